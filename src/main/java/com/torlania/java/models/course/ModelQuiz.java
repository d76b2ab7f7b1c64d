package com.torlania.java.models.course;

import io.realm.annotations.PrimaryKey;

/**
 * A language's quiz, stored in the local database: its status (1 when passed).
 */
public class ModelQuiz {
    /**
     * The primary key: one quiz per language.
     */
    @PrimaryKey
    public int languageId;
    /**
     * Any value other than 1 means not passed.
     */
    public int quizStatus;

    public int getQuizStatus() {
        return quizStatus;
    }
}
