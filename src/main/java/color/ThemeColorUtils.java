package color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    /** The theme color of attr in the view's context. */
    public static int getColor(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /** foreground at alpha over background. */
    public static int layer(float alpha, int background, int foreground) {
        return MaterialColors.layer(background, foreground, alpha);
    }
}
