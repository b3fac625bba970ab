package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Small helpers that join a prefix with a value: markup below API 24, toasts and saved levels.
 */
public final class ToastUtil {

    /** The markup of the three parts, for releases below API 24. */
    public static Spanned buildHtml(StringBuilder prefix, String middle, String suffix) {
        // Appends to prefix, so the caller's builder still holds the joined text afterwards.
        return Html.fromHtml(prefix.append(middle).append(suffix).toString());
    }

    /** Shows a toast of the two parts for the given duration. */
    public static void showToast(StringBuilder prefix, String text, Context context, int duration) {
        // Also appends to prefix, so reusing one builder repeats the earlier text.
        Toast.makeText(context, prefix.append(text).toString(), duration).show();
    }

    /** Puts the level, after the prefix, as a string under the key. */
    public static void saveLevel(String prefix, int level, SharedPreferences.Editor editor, String key) {
        editor.putString(key, prefix + level);
    }
}
