package extractor;

import java.io.IOException;

/**
 * The input an extractor reads from.
 */
public interface ExtractorInput {

    /**
     * Reads length bytes into target from offset. Returns false if allowEndOfInput is set and the
     * input ended before the first byte; ending anywhere else throws EOFException.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;
}
