package com.torlania.java.models;

import io.realm.annotations.PrimaryKey;

/**
 * Where the user is in a language, stored in the local database: the current course and subtopic.
 */
public class ModelProgress {
    /**
     * The primary key, so each language has at most one stored progress.
     */
    @PrimaryKey
    public int languageId;
    public String courseUri;
    public String subtopicUri;

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getCourseUri() {
        return courseUri;
    }

    public void setCourseUri(String courseUri) {
        this.courseUri = courseUri;
    }

    public String getSubtopicUri() {
        return subtopicUri;
    }

    public void setSubtopicUri(String subtopicUri) {
        this.subtopicUri = subtopicUri;
    }
}
