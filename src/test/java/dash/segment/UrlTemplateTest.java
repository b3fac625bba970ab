/*
 * Checks UrlTemplate.buildUrl(representationId, number, time, bandwidth). The URL pieces alternate
 * with the identifiers: each identifier is written with its printf-style format, and the final
 * piece trails the last one. An identifier type the template does not know adds nothing.
 */
package dash.segment;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class UrlTemplateTest {

    @Test
    public void buildUrl_fillsRepresentationAndNumber() {
        UrlTemplate template = new UrlTemplate(new String[] {"seg-", "-", ".m4s"},
                new int[] {UrlTemplate.TEMPLATE_REPRESENTATION, UrlTemplate.TEMPLATE_NUMBER},
                new String[] {null, "%05d"}, 2);
        // 42 with %05d gives 00042.
        assertEquals("seg-v1-00042.m4s", template.buildUrl("v1", 42, 0, 0));
    }

    @Test
    public void buildUrl_timeBandwidthUnknownAndTrailingPieces() {
        UrlTemplate template = new UrlTemplate(new String[] {"t", "/b", "/x", "/end"},
                new int[] {UrlTemplate.TEMPLATE_TIME, UrlTemplate.TEMPLATE_BANDWIDTH, 9},
                new String[] {"%d", "%08d", "%d"}, 3);
        // Time 90000 fills the first slot and bandwidth 128000 with %08d gives 00128000. Type 9 is
        // unknown, so "/x" is followed directly by "/end".
        assertEquals("t90000/b00128000/x/end", template.buildUrl("v1", 7, 90000, 128000));
        // With no identifiers only the trailing literal is left.
        assertEquals("plain.mp4", new UrlTemplate(new String[] {"plain.mp4"}, new int[0],
                new String[0], 0).buildUrl("v1", 1, 2, 3));
        Locale saved = Locale.getDefault();
        // Under this default locale String.format may write non-ASCII digits, yet the expected URL
        // keeps ASCII digits. The null format belongs to the unknown type, which writes nothing.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertEquals("t00012/b00000007/x/end", new UrlTemplate(template.urlPieces,
                    template.pieceTypes, new String[] {"%05d", "%08d", null}, 3)
                    .buildUrl("v1", 0, 12, 7));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
