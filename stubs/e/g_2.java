// Stand-in for the AndroidX ComponentActivity base (obfuscated e.g_2): a plain Activity with the
// request counter `i` and the activity-result registry `j_4` that MainActivity uses.
package e;

import android.app.Activity;
import callback.ResultCallback;
import c.c_2;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class g_2 extends Activity {
    public final AtomicInteger i = new AtomicInteger();
    public final Registry j_4 = new Registry();

    /** Activity-result registry: keeps each callback under its key. */
    public static final class Registry {
        public final Map<String, ResultCallback> callbacks = new HashMap<>();

        public Launcher c(String key, Activity activity, c_2 contract, ResultCallback callback) {
            callbacks.put(key, callback);
            return new Launcher(activity, contract, key.hashCode() & 0xffff);
        }
    }

    /** Launches the contract's permission request on the activity. */
    public static final class Launcher {
        final Activity activity;
        final c_2 contract;
        final int requestCode;

        Launcher(Activity activity, c_2 contract, int requestCode) {
            this.activity = activity;
            this.contract = contract;
            this.requestCode = requestCode;
        }

        public void l() {
            activity.requestPermissions(new String[]{contract.permission}, requestCode);
        }
    }
}
