package text;

import android.text.Html;
import android.text.Spanned;

/**
 * Parses the app's coloured labels on API 24 and above.
 */
public final class HtmlUtil {

    public static Spanned fromHtml(String html) {
        // Legacy mode parses like the one-argument fromHtml used below API 24.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
