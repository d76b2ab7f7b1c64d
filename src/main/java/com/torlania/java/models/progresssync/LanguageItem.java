package com.torlania.java.models.progresssync;

/**
 * A language's progress as the server keeps it: the current course and subtopic (uri and place),
 * whether it is pursued and completed (1 or 0), and whether the user was Pro.
 */
public class LanguageItem {
    public int languageId;
    /**
     * Sequence and uri describe the same course and should be set together; the same holds for the
     * subtopic pair.
     */
    public int currentCourseSequence;
    public String currentCourseUri;
    public int currentSubtopicSequence;
    public String currentSubtopicUri;
    /**
     * These flags are ints, 1 or 0, not booleans; one never set is sent as 0.
     */
    public int languagePursuing;
    public int courseCompleted;
    public int wasPro;

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setCurrentCourseSequence(int currentCourseSequence) {
        this.currentCourseSequence = currentCourseSequence;
    }

    public void setCurrentCourseUri(String currentCourseUri) {
        this.currentCourseUri = currentCourseUri;
    }

    public void setCurrentSubtopicSequence(int currentSubtopicSequence) {
        this.currentSubtopicSequence = currentSubtopicSequence;
    }

    public void setCurrentSubtopicUri(String currentSubtopicUri) {
        this.currentSubtopicUri = currentSubtopicUri;
    }

    public void setLanguagePursuing(int languagePursuing) {
        this.languagePursuing = languagePursuing;
    }

    public void setCourseCompleted(int courseCompleted) {
        this.courseCompleted = courseCompleted;
    }

    public void setWasPro(int wasPro) {
        this.wasPro = wasPro;
    }
}
