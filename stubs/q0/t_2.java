// Stand-in for the media player's builder (obfuscated q0.t_2): only its used-once flag r.
package q0;

import android.content.Context;

public final class t_2 {
    public boolean r;

    public t_2(Context context) {
    }
}
