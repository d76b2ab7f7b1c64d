package com.torlania.java.models.language;

import java.util.List;

/**
 * One group of the course bundle: its courses.
 */
public class ModelLanguageData {
    /**
     * Null unless the group's data sets it; check it before iterating.
     */
    public List<ModelLanguage> courses;

    public List<ModelLanguage> getCourses() {
        return courses;
    }
}
