package common;

public final class ParsableByteArray {
    public final byte[] data;

    public ParsableByteArray(int size) {
        data = new byte[size];
    }
}
