package dash.segment;

/**
 * The representation being played, whose id and bandwidth fill a URL template.
 */
public final class PlaybackInfo {
    public final Representation representation;

    public PlaybackInfo(Representation representation) {
        this.representation = representation;
    }

    /**
     * A URL template fills its representation identifier from representationId and its bandwidth
     * identifier from bandwidth, as v1 and 128000 in the tests.
     */
    public static final class Representation {
        public final String representationId;
        public final int bandwidth;

        public Representation(String representationId, int bandwidth) {
            this.representationId = representationId;
            this.bandwidth = bandwidth;
        }
    }
}
