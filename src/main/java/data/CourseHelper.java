package data;

import com.torlania.java.models.course.ModelCourse;
import com.torlania.java.models.course.ModelSubtopic;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Reads the stored courses: a language's courses in order, and where a course or subtopic stands
 * in its order.
 */
public class CourseHelper {

    public RealmResults<ModelCourse> getCourses(int languageId) {
        try (Realm realm = open()) {
            RealmQuery<ModelCourse> query = realm.U(ModelCourse.class);
            query.g("languageId", languageId);
            query.m(new String[]{"sequence"}, new int[]{1});
            return query.i();
        }
    }

    /** The sequence of the course with the uri, or 0 when there is none. */
    public int getCourseSequence(String courseUri) {
        try (Realm realm = open()) {
            for (ModelCourse course : realm.U(ModelCourse.class).i()) {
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
            for (ModelCourse course : realm.U(ModelCourse.class).i()) {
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
        Realm.J();
        return Realm.N(new RealmConfiguration.Builder().a());
    }
}
