/*
 * Keeps one field, buffer, whose runtime type is set by the constructor used: an Object[] pool for
 * acquire and release, a long[] list for push and getLong, or a ParsableByteArray scratch for
 * readVint. size counts pool entries, list entries or bytes read, and calling a method on the
 * wrong layout fails with ClassCastException.
 */
package app.util;

import java.io.IOException;
import java.util.Arrays;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.decoder.Buffer;

import androidx.media3.extractor.ExtractorInput;

/**
 * Depending on the constructor, holds an Object[] pool, a growable long[] or a
 * scratch buffer for reading variable-length integers.
 */
public final
class ObjectPool {
	public Object buffer;
	public int size;

	public
	ObjectPool(int size) {
		if (size != 4)
			buffer = new ParsableByteArray(8);
		else
			buffer = new long[16 * 2];
	}

	public
	long readVint(ExtractorInput input)
			throws IOException {
		ParsableByteArray scratch = (ParsableByteArray) buffer;
		input.readFully(scratch.getData(), 0, 1, false);

		// Determine vint length from first byte.
		int firstByte = scratch.getData()[0] & 0xFF;
		if (firstByte == 0) {
			// Element ID has length > 8 bytes; not supported.
			return Long.MIN_VALUE;
		}
		int length = 0;
		int mask = 0x80;
		// Each leading zero bit adds one more byte to read; a first byte of 0x41 stops with mask
		// 0x40 and length 1, and clearing the marker bit then leaves 0x01.
		while ((firstByte & mask) == 0) {
			mask >>= 1;
			length++;
		}
		firstByte &= ~mask;

		// Read remainder of vint and determine ID value.
		input.readFully(scratch.getData(), 1, length, false);
		int id = firstByte;
		for (int i = 0; i < length; i++) {
			id = (id << 8) + (scratch.getData()[i + 1] & 0xFF);
		}

		// size totals the bytes consumed across calls, adding 2 for the 0x41 example.
		size += 1 + length;
		return id;
	}


	public
	void release(Object obj) {
		boolean alreadyInPool = false;
		for (int i = 0; i < size; i++) {
			if (((Object[]) buffer)[i] == obj) {
				alreadyInPool = true;
				break;
			}
		}
		if (alreadyInPool) {
			throw new IllegalStateException("Already in the pool!");
		}
		// A duplicate has already thrown above; when the pool is full, obj is dropped without
		// error.
		Object[] array = (Object[]) buffer;
		if (size < array.length) {
			array[size] = obj;
			size++;
		}
	}

	public
	ObjectPool(int buf, int size) {
		if (size != 4) {
			if (buf <= 0) {
				throw new IllegalArgumentException("The max pool size must be > 0");
			}
			buffer = new Object[buf];
		}
		else
			buffer = new long[buf];
	}

	public
	ObjectPool(int completedIntegers, Buffer outputBuffer) {
		size = completedIntegers;
		buffer = outputBuffer;
	}

	public
	Object acquire() {
		Object obj = null;
		if (size > 0) {
			size--;
			// The last object released is the first acquired, its slot is nulled, and null is
			// returned when the pool is empty.
			obj = ((Object[]) buffer)[size];
			((Object[]) buffer)[size] = null;
		}
		return obj;
	}

	public
	void push(long value) {
		// Capacity doubles when full, so the 32-slot list from ObjectPool(4) grows to 64.
		if (size == ((long[]) buffer).length) {
			buffer = Arrays.copyOf((long[]) buffer, 2 * size);
		}
		((long[]) buffer)[size++] = value;
	}

	public
	long getLong(int index) {
		if ((index < 0) || (index >= size)) {
			throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
		}
		return (((long[]) buffer)[index]);
	}
}
