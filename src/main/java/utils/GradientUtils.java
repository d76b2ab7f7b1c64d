package utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/** Gradients between two colour resources. */
public final class GradientUtils {
    private GradientUtils() {
    }

    /** A top-to-bottom gradient. */
    public static GradientDrawable createGradient(Context context, int startColor, int endColor) {
        return createGradient(context, startColor, endColor, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static GradientDrawable createGradient(Context context, int startColor, int endColor,
                                                  GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, new int[]{
                ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor)});
    }
}
