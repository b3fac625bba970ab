// Stand-in for the media library's assertion helper (obfuscated p2.a_2, checkState).
package p2;

public final class a_2 {
    public static void h(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
