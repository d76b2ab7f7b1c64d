/*
 * Gson fills these fields by name from the lifetimeOffer object in the extra_pro_data Remote
 * Config JSON, which ExtraProData.getInstance parses. Any key missing from that JSON leaves its
 * field null.
 */
package com.torlania.java.models.response.billing;

/** The lifetime offer's purchase screen: its animation, background, texts and card. */
public class OfferDetails {
    public String lottieAnimUrl;
    public String backgroundImageUrl;
    public String topText;
    public String bottomText;
    public String buttonText;
    /**
     * This is null when the JSON has no offerCard object, so check getOfferCard before reading the
     * card's product ids.
     */
    public LifetimeOfferCard offerCard;

    public String getLottieAnimUrl() {
        return lottieAnimUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getTopText() {
        return topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public LifetimeOfferCard getOfferCard() {
        return offerCard;
    }
}
