package com.torlania.java.models.language;

import java.util.Objects;

import io.realm.annotations.PrimaryKey;

/**
 * A course language, stored in the local database; two are equal when all their data is.
 */
public class ModelLanguage {
    @PrimaryKey
    public int languageId;
    public String name;
    public boolean learning;
    /** How much of the language's course is done, in percent. */
    public int progress;

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getName() {
        return name;
    }

    public boolean isLearning() {
        return learning;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Every field takes part, so a language whose progress or learning flag changed no longer
     * equals its old copy. The instanceof check means a subclass instance with the same data also
     * counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModelLanguage)) {
            return false;
        }
        ModelLanguage other = (ModelLanguage) o;
        // Objects.equals lets two null names count as equal.
        return languageId == other.languageId && learning == other.learning && progress == other.progress
                && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals, or hashed sets and maps stop finding entries.
        return Objects.hash(languageId, name, learning, progress);
    }
}
