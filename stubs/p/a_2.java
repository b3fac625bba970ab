// Stand-in for the AndroidX ContextCompat permission check (obfuscated p.a_2).
package p;

import android.content.Context;

public final class a_2 {
    /** The checkSelfPermission result: 0 when granted, -1 when not. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
