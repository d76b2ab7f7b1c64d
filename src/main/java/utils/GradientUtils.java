package utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public final class GradientUtils {
    private GradientUtils() {
    }

    /** A gradient from the bottom colour up to the top colour, both "#RRGGBB". */
    public static GradientDrawable createGradient(String bottomColor, String topColor) {
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor(bottomColor), Color.parseColor(topColor)});
    }
}
