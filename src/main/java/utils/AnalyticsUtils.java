package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torlania.java.PhApplication;

import java.util.Collections;

/**
 * Static helpers over one private preferences file, Remote Config and analytics; every call goes
 * through PhApplication.instance, so the application must be created before any of them run.
 */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static SharedPreferences getPreferences() {
        // Every key below lives in this one file, which MODE_PRIVATE keeps to this app.
        return PhApplication.instance.getSharedPreferences("app.preferences", Context.MODE_PRIVATE);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(PhApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the user has bought the premium membership. */
    public static boolean isPro() {
        return getPreferences().getBoolean("is.premium", false);
    }

    /** Sets the membership bought (or, for a test purchase consumed, not). */
    public static void setPremium(boolean premium) {
        getPreferences().edit().putBoolean("is.premium", premium).apply();
    }

    /** Whether purchases are test purchases, consumed so that they can be bought again. */
    public static boolean isTestMode() {
        return getPreferences().getBoolean("is.test.mode", false);
    }

    /** Keeps a guest's purchase, as JSON, until it can be sent for the account that signs up. */
    public static void savePurchaseJson(String json) {
        getPreferences().edit().putString("purchase.json", json).apply();
    }

    /** The guest's kept purchase, as JSON, or null. */
    public static String getPurchaseJson() {
        return getPreferences().getString("purchase.json", null);
    }

    /** Forgets the membership and the kept purchase, once a test purchase is consumed. */
    public static void resetPurchase() {
        // Both keys go in one edit so they are applied together; "is.test.mode" is left as it was.
        getPreferences().edit().remove("is.premium").remove("purchase.json").apply();
    }

    public static void setDiscountTriggered(boolean triggered) {
        getPreferences().edit().putBoolean("discount.trigger", triggered).apply();
    }

    /** Whether Remote Config has an offer running. */
    public static boolean isOfferEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_offer_enabled");
    }

    public static boolean isFreeTrialAvailable() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_free_trial_available");
    }

    /** Keeps the course bundle's JSON and the content version that it is up to date with. */
    public static void saveLanguageData(String json) {
        // The narrowing cast keeps only the low 32 bits of the Remote Config long. The bundle and
        // its version are written in one apply, so they stay together.
        getPreferences().edit().putString("language.data", json)
                .putInt("contentUpdateVersion", (int) FirebaseRemoteConfig.getInstance().getLong("content_update_version")).apply();
    }

    public static Object getProStatus() {
        // The boolean comes back boxed, as a Boolean.
        return isPro();
    }

    public static Object getUserType() {
        return isPro() ? "Pro" : "Free";
    }

    public static void logSignIn(String method) {
        // The event carries a single parameter, "Method", set to the given value.
        PhApplication.instance.analytics.logEvent("SignIn", Collections.singletonMap("Method", method));
    }

    /** Reports a purchase that the server could not verify. */
    public static void onVerifyFailed() {
        PhApplication.instance.analytics.logEvent("PurchaseVerifyFailed", Collections.emptyMap());
    }

    /** The avatar chosen on the profile (0 to 2); the first when none was chosen. */
    public static int getAvatarPosition() {
        return getPreferences().getInt("avatar.position", 0);
    }

    /** The user's profile picture, or null when there is none. */
    public static Uri getProfileImage() {
        String image = getPreferences().getString("profile.image", null);
        // Null only when the key was never stored; a stored string is parsed as it is, with no
        // check.
        return image == null ? null : Uri.parse(image);
    }

    /** When the server last stored the user's progress. */
    public static void setLastSyncTime(long time) {
        getPreferences().edit().putLong("last.sync.time", time).apply();
    }
}
