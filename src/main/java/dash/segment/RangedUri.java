package dash.segment;

/**
 * A URL with the byte range to load from it; a length of -1 means up to the end.
 */
public final class RangedUri {
    /**
     * Offset of the first byte to load. Built initialization URIs use 0 with length -1.
     */
    public final long start;
    public final long length;
    public final String url;

    public RangedUri(long start, long length, String url) {
        this.start = start;
        this.length = length;
        this.url = url;
    }
}
