package util;

import android.content.SharedPreferences;
import android.os.Build;

import utils.AnalyticsUtils;

public final class AppUtils {
    private AppUtils() {
    }

    public static SharedPreferences getPreferences() {
        // The same preferences that AnalyticsUtils uses.
        return AnalyticsUtils.getPreferences();
    }

    /** The device and Android version, sent with feedback and help messages. */
    public static String getDeviceInfo() {
        // Reads as the manufacturer, the model, then ", Android " and the release.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}
