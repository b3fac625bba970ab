package extractor;

public interface SeekMap {

    /**
     * The seek points around a time: the one at or before it, and the one after it (or the same
     * point again when the time is exact or past the last).
     */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
