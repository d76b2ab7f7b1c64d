package com.torlania.java.models.course;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

/**
 * A course of a language, stored in the local database: its place in the language and its
 * subtopics in order.
 */
public class ModelCourse {
    /**
     * The primary key, so a course's uri must be unique across all languages.
     */
    @PrimaryKey
    public String uriKey;
    public int languageId;
    /**
     * The course's place among its language's courses.
     */
    public int sequence;
    public RealmList<ModelSubtopic> modelSubtopics;

    public String getUriKey() {
        return uriKey;
    }

    public int getSequence() {
        return sequence;
    }

    public RealmList<ModelSubtopic> getModelSubtopics() {
        return modelSubtopics;
    }
}
