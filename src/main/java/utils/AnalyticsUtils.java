package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlania.java.PhApplication;

public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static SharedPreferences getPreferences() {
        return PhApplication.instance.getSharedPreferences("app.preferences", Context.MODE_PRIVATE);
    }
}
