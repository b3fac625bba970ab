/*
 * Immutable pair that can only be built from two Rects; equality and hash compare both values and
 * tolerate nulls.
 */
package app.util;

import android.graphics.Rect;

import java.util.Objects;

public final
class Pair<F, S> {
	public final F first;
	public final S second;

	public
	Pair(Rect o1, Rect o2) {
		first = (F) o1;
		second = (S) o2;
	}

	@Override
	public
	boolean equals(Object o) {

		if (!(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> p = (Pair<?, ?>) o;
		return Objects.equals(p.first, first) && Objects.equals(p.second, second);
	}

	@Override
	public
	int hashCode() {
		// XOR gives (a, b) and (b, a) the same hash.
		return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
	}

	@Override
	public
	String toString() {
		return "Pair{" + first + " " + second + "}";
	}
}
