package utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/** Gradients between two colours. */
public final class GradientUtils {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private GradientUtils() {
    }

    /** A gradient from the bottom colour up to the top colour, both "#RRGGBB". */
    public static GradientDrawable createGradient(String bottomColor, String topColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The first
        // array entry is the bottom colour.
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor(bottomColor), Color.parseColor(topColor)});
    }

    /** A top-to-bottom gradient between two colour resources. */
    public static GradientDrawable createGradient(Context context, int startColor, int endColor) {
        // startColor goes at the top and endColor at the bottom.
        return createGradient(context, startColor, endColor, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    /**
     * startColor and endColor are colour resource ids, not colour values; they are resolved
     * through the context.
     */
    public static GradientDrawable createGradient(Context context, int startColor, int endColor,
                                                  GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, new int[]{
                ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor)});
    }
}
