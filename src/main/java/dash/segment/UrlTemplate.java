/*
 * Builds a segment URL by interleaving literal pieces with values chosen by each piece's type:
 * representation id, segment number, time or bandwidth.
 */
package dash.segment;

import java.util.Locale;

public final class UrlTemplate {
    public static final int TEMPLATE_REPRESENTATION = 1;
    public static final int TEMPLATE_NUMBER = 2;
    public static final int TEMPLATE_TIME = 4;
    public final String[] urlPieces;
    public final int[] pieceTypes;
    public final int pieceCount;
    public final String[] pieceFormats;
    public static final int TEMPLATE_BANDWIDTH = 3;

    public UrlTemplate(String[] urlPieces, int[] pieceTypes, String[] pieceFormats, int pieceCount) {
        this.urlPieces = urlPieces;
        this.pieceTypes = pieceTypes;
        this.pieceFormats = pieceFormats;
        this.pieceCount = pieceCount;
    }

    /**
     * urlPieces needs pieceCount + 1 entries because the trailing literal is appended after the
     * loop. Pieces "seg-" and ".m4s" with TEMPLATE_NUMBER, format %05d and number 42 give
     * seg-00042.m4s. An unknown type adds only its literal, and Locale.US keeps the digits ASCII.
     */
    public final String buildUrl(String representationId, long segmentNumber,
                                 long time, int bandwidth) {
        StringBuilder url = new StringBuilder();
        for (int i = 0; i < pieceCount; i++) {
            url.append(urlPieces[i]);
            switch (pieceTypes[i]) {
                case TEMPLATE_REPRESENTATION:
                    url.append(representationId);
                    break;
                case TEMPLATE_NUMBER:
                    url.append(String.format(Locale.US, pieceFormats[i], segmentNumber));
                    break;
                case TEMPLATE_TIME:
                    url.append(String.format(Locale.US, pieceFormats[i], time));
                    break;
                case TEMPLATE_BANDWIDTH:
                    url.append(String.format(Locale.US, pieceFormats[i], bandwidth));
                    break;
                default:
                    break;
            }
        }
        url.append(urlPieces[pieceCount]);
        return url.toString();
    }
}
