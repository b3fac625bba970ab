/*
 * Checks Pair's equals and hashCode with Rect parts. Pairs are compared by the value of each part
 * in order, nulls included. The hash must agree for equal pairs and comes out 0 for a pair of two
 * nulls.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;

import org.junit.Test;

public class PairTest {
    private final Rect a = new Rect(1, 2, 3, 4);
    private final Rect b = new Rect(5, 6, 7, 8);

    @Test
    public void equalPairsHaveEqualHashes() {
        Pair<Rect, Rect> pair = new Pair<>(a, b);
        // Copies of the Rects, so equality has to come from Rect.equals rather than from reference
        // identity.
        Pair<Rect, Rect> same = new Pair<>(new Rect(a), new Rect(b));
        assertEquals(pair, same);
        assertEquals(pair.hashCode(), same.hashCode());
    }

    @Test
    public void equals_differentSwappedNullAndOtherTypes() {
        Pair<Rect, Rect> pair = new Pair<>(a, b);
        Pair<Rect, Rect> swapped = new Pair<>(b, a);
        assertNotEquals(pair, swapped);
        // The hash ignores order: the swapped pair is unequal yet hashes the same.
        assertEquals(pair.hashCode(), swapped.hashCode());
        assertNotEquals(pair, new Pair<Rect, Rect>(a, null));
        assertFalse(pair.equals(null));
        assertFalse(pair.equals(a));
        assertEquals(new Pair<Rect, Rect>(null, null), new Pair<Rect, Rect>(null, null));
        assertEquals(0, new Pair<Rect, Rect>(null, null).hashCode());
    }
}
