package data;

import com.torlania.java.PhApplication;
import com.torlania.java.models.course.ModelCourse;
import com.torlania.java.models.course.ModelSubtopic;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Reads the stored courses: a language's courses in order, and where a course or subtopic stands
 * in its order.
 */
public class CourseHelper {

    /**
     * Sorted by sequence ascending, so list order is course order within the language.
     */
    public RealmResults<ModelCourse> getCourses(int languageId) {
        try (Realm realm = open()) {
            RealmQuery<ModelCourse> query = realm.where(ModelCourse.class);
            query.equalTo("languageId", languageId);
            query.sort(new String[]{"sequence"}, new Sort[]{Sort.ASCENDING});
            return query.findAll();
        }
    }

    /** The sequence of the course with the uri, or 0 when there is none. */
    public int getCourseSequence(String courseUri) {
        try (Realm realm = open()) {
            // Scans the courses of every language and returns the first match, so a uri key is
            // taken to name one course.
            for (ModelCourse course : realm.where(ModelCourse.class).findAll()) {
                if (course.getUriKey().equals(courseUri)) {
                    return course.getSequence();
                }
            }
        }
        return 0;
    }

    /** The sequence of the subtopic with the uri, or 0 when there is none. */
    public int getSubtopicSequence(String subtopicUri) {
        try (Realm realm = open()) {
            for (ModelCourse course : realm.where(ModelCourse.class).findAll()) {
                // Walks every course's subtopics in turn; the first subtopic with the uri wins.
                for (ModelSubtopic subtopic : course.getModelSubtopics()) {
                    if (subtopic.getUriKey().equals(subtopicUri)) {
                        return subtopic.getSequence();
                    }
                }
            }
        }
        return 0;
    }

    private static Realm open() {
        // Realm must be initialised before getInstance; every open uses the default configuration,
        // so all reads share one database.
        Realm.init(PhApplication.instance);
        return Realm.getInstance(new RealmConfiguration.Builder().build());
    }
}
