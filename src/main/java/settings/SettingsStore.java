package settings;

import app.signin.UserManager;

import utils.AnalyticsUtils;

public final class SettingsStore {
    private SettingsStore() {
    }

    public static void putBoolean(String key, boolean value) {
        // apply reads back at once from these preferences but writes to disk in the background.
        AnalyticsUtils.getPreferences().edit().putBoolean(key, value).apply();
    }

    /** The signed-in user's id, or null when signed out. */
    public static String getUserId() {
        // Goes by the user that UserManager holds at the time of the call.
        return UserManager.getInstance().getUser().getUserid();
    }

    /** The token that names the signed-in user to the server: the user's id. */
    public static String getUserToken() {
        return getUserId();
    }
}
