package ui;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window styling every screen applies on API 21 to 34: black status and navigation bars.
 */
public final class WindowStyler {

    public static void apply(Window window) {
        // Without this flag the window does not draw the bar colours set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }
}
