package stream;

/**
 * An output buffer handed to an ObjectPool.
 */
public final class Buffer {
}
