/*
 * Opens the local store and merges newly fetched courses into it, keyed by language id.
 */
package app.home;

import com.torlania.java.PhApplication;
import com.torlania.java.models.language.ModelLanguage;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The courses in the local store.
 */
public final class LanguageRepository {

    public Realm getRealm() {
        Realm.init(PhApplication.instance);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // Allows writes on the main thread under an otherwise default configuration.
        configBuilder.allowWritesOnUiThread(true);
        return Realm.getInstance(configBuilder.build());
    }

    /** Stores the server's courses; a course already stored keeps whether it is being learnt. */
    public void updateCourses(Realm realm, List<ModelLanguage> courses) {
        Map<Integer, ModelLanguage> stored = new HashMap<>();
        for (ModelLanguage language : realm.where(ModelLanguage.class).findAll()) {
            // If two stored rows share an id, the later one replaces the earlier one in the map.
            stored.put(language.languageId, language);
        }
        for (ModelLanguage course : courses) {
            if (stored.containsKey(course.languageId)) {
                course.learning = stored.get(course.languageId).learning;
            }
        }
        // Copies or updates each course by its primary key; Realm requires this call to run inside
        // a write transaction.
        realm.copyToRealmOrUpdate(courses);
    }
}
