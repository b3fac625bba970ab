/*
 * Exercises three uses of ObjectPool, each chosen by its constructor: an EBML-style
 * variable-length integer reader that counts consumed bytes in size, a bounded LIFO pool of
 * objects, and a growable list of longs. Input comes from byte arrays wrapped in a
 * DefaultExtractorInput of unknown length, so a read past the end surfaces as EOFException.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

import androidx.media3.common.C;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;

public class ObjectPoolTest {

    /**
     * Each int is narrowed to a byte, so values such as 0x86 become negative bytes yet keep their
     * bit pattern.
     */
    private static ExtractorInput input(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        return new DefaultExtractorInput(new ByteArrayInputStream(data)::read, 0, C.LENGTH_UNSET);
    }

    @Test
    public void readVintPoolAndLongList() throws IOException {
        ObjectPool reader = new ObjectPool(0);
        // 0x42 has its first set bit in the second position, giving a two-byte integer. That
        // marker is dropped, leaving 0x02, and 0x86 is appended: 0x0286. Both bytes are counted in
        // size.
        assertEquals(0x286, reader.readVint(input(0x42, 0x86)));
        assertEquals(2, reader.size);
        ObjectPool pool = new ObjectPool(2, 0);
        Object item = new Object();
        pool.release(item);
        assertSame(item, pool.acquire());
        ObjectPool longs = new ObjectPool(4);
        longs.push(7L);
        assertEquals(7L, longs.getLong(0));
    }

    @Test
    public void readVint_lengthsZeroByteAndShortInput() throws IOException {
        ObjectPool reader = new ObjectPool(0);
        // The bytes hold three integers and a fragment: 0x81 (one byte, value 1), then 0x1A 0x45
        // 0xDF 0xA3 (four bytes, marker removed, 0x0A45DFA3), then a 0x00 byte, then 0x40.
        ExtractorInput in = input(0x81, 0x1A, 0x45, 0xDF, 0xA3, 0x00, 0x40);
        assertEquals(1, reader.readVint(in));
        assertEquals(0x0A45DFA3, reader.readVint(in));
        // size accumulates across reads: 1 + 4 = 5.
        assertEquals(5, reader.size);
        // A zero first byte has no length bit. It yields Long.MIN_VALUE and adds nothing to size,
        // but it is consumed, because the next call starts at 0x40.
        assertEquals(Long.MIN_VALUE, reader.readVint(in));
        assertEquals(5, reader.size);
        // 0x40 announces two bytes while only one remains.
        assertThrows(EOFException.class, () -> reader.readVint(in));
    }

    @Test
    public void pool_lifoDoubleReleaseAndFull() {
        ObjectPool pool = new ObjectPool(2, 0);
        assertNull(pool.acquire());
        Object a = new Object();
        Object b = new Object();
        pool.release(a);
        // Releasing an object that is already pooled is rejected.
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        pool.release(b);
        // The pool already holds its two objects, so a third release is dropped without error and
        // size stays 2.
        pool.release(new Object());
        assertEquals(2, pool.size);
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        // A pool of zero capacity is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0, 0));
    }

    @Test
    public void longList_growsAndRejectsBadIndex() {
        ObjectPool longs = new ObjectPool(4);
        for (int i = 0; i < 40; i++) {
            longs.push(i * 10L);
        }
        // Starting from 4 slots, 40 pushes double the buffer through 8, 16, 32 and 64.
        assertEquals(64, ((long[]) longs.buffer).length);
        assertEquals(390L, longs.getLong(39));
        assertEquals(0L, longs.getLong(0));
        // Bounds are checked against the 40 pushed values, not the 64-slot buffer.
        assertThrows(IndexOutOfBoundsException.class, () -> longs.getLong(40));
        // The thrown class must be IndexOutOfBoundsException itself, not a subclass such as
        // ArrayIndexOutOfBoundsException.
        assertEquals(IndexOutOfBoundsException.class,
                assertThrows(IndexOutOfBoundsException.class, () -> longs.getLong(-1)).getClass());
        ObjectPool sized = new ObjectPool(1, 4);
        sized.push(5L);
        sized.push(6L);
        assertEquals(6L, sized.getLong(1));
    }
}
