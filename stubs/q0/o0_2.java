// Stand-in for the media player's media item (obfuscated q0.o0_2) and its builder a_2.
package q0;

import android.net.Uri;

public final class o0_2 {
    public final Uri b;

    o0_2(Uri uri) {
        b = uri;
    }

    public static final class a_2 {
        public Uri b;

        public o0_2 a() {
            return new o0_2(b);
        }
    }
}
