package app.home;

import androidx.lifecycle.ViewModel;

import com.torlania.java.models.language.ModelLanguageData;

import java.util.Map;

/**
 * The home screen's data, kept for as long as its activity: the course groups shown, and the
 * local store that their courses are written to.
 */
public class HomeViewModel extends ViewModel {
    /**
     * Null until assigned.
     */
    public Map<String, ModelLanguageData> languages;
    public final LanguageCache cache = new LanguageCache();
    public final LanguageRepository languageRepository = new LanguageRepository();

    /** The course groups last shown; the callback, if any, runs once they are kept. */
    public static final class LanguageCache {
        public Map<String, ModelLanguageData> groups;

        /**
         * Replaces the groups rather than merging; the callback may be null and runs after the
         * groups are set, on the caller's thread.
         */
        public void update(Map<String, ModelLanguageData> groups, Runnable callback) {
            this.groups = groups;
            if (callback != null) {
                callback.run();
            }
        }
    }
}
