/*
 * Gson fills these fields by name from the offerVideo object inside the lifetime offer in the
 * extra_pro_data JSON. Keys missing there stay null, so any getter may return null.
 */
package com.torlania.java.models.response.billing;

/** The lifetime offer's intro: its background, action image, texts and video. */
public class OfferVideo {
    public String backgroundImageUrl;
    public String actionImageUrl;
    public String title;
    public String actionText;
    public String videoUrl;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getActionImageUrl() {
        return actionImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getActionText() {
        return actionText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
