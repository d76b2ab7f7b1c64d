package settings;

import utils.AnalyticsUtils;

public final class SettingsStore {
    private SettingsStore() {
    }

    public static void putBoolean(String key, boolean value) {
        AnalyticsUtils.getPreferences().edit().putBoolean(key, value).apply();
    }
}
