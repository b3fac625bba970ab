package extractor;

/**
 * The format of an indexed stream.
 */
public final class Format {
}
