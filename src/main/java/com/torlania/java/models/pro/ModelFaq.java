package com.torlania.java.models.pro;

/** A question of the pro screen's FAQ, with its answer. */
public class ModelFaq {
    public final String question;
    public final String answer;

    /**
     * Both fields are final; make a new one to change the text.
     */
    public ModelFaq(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
