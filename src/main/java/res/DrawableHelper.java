package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable for the given theme.
 */
public final class DrawableHelper {

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        // The theme resolves theme attributes inside the drawable. This overload needs API 21.
        return resources.getDrawable(id, theme);
    }
}
