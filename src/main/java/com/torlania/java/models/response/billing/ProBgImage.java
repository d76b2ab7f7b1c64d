package com.torlania.java.models.response.billing;

/** The background image of one slide of the pro banner. */
public class ProBgImage {
    /**
     * An image link; the first item backs the first slide after the offer's, and so on.
     */
    public String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
