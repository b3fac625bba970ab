// Stand-in for the AndroidX request-permission contract (obfuscated c.c_2). The launcher takes no
// input, so the contract names the one permission the app requests: notification-policy access.
package c;

import android.Manifest;

public final class c_2 {
    public final String permission = Manifest.permission.ACCESS_NOTIFICATION_POLICY;
}
