package settings;

/**
 * A preferences key under which a setting is stored.
 */
public class SettingsKey {
    /**
     * Fixed when made; the same key reads and writes the setting.
     */
    public final String key;

    public SettingsKey(String key) {
        this.key = key;
    }
}
