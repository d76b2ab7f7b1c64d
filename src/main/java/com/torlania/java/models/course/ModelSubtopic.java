package com.torlania.java.models.course;

/**
 * A subtopic of a course: its place in the course.
 */
public class ModelSubtopic {
    /**
     * Unlike ModelCourse there is no primary key, so two subtopics may share a uri.
     */
    public String uriKey;
    public int sequence;

    public String getUriKey() {
        return uriKey;
    }

    public int getSequence() {
        return sequence;
    }
}
