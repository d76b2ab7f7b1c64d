package com.torlania.java.models.response.billing;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.List;

/**
 * The pro screens' and offers' data, which Remote Config holds as JSON under "extra_pro_data".
 */
public class ExtraProData {
    /**
     * BannerPagerAdapter shows the offer slide only when this is non-null and offers are enabled.
     */
    public Offer offer;
    /**
     * Boolean, not boolean: it is null when the JSON leaves it out, so unboxing it directly
     * throws.
     */
    public Boolean isLifetimeOfferEnabled;
    public LifetimeOffer lifetimeOffer;
    public List<ProBgImage> proBgImages;

    /**
     * Parses the Remote Config string anew on every call; callers that need it often can keep the
     * result.
     */
    public static ExtraProData getInstance() {
        ExtraProData data = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("extra_pro_data"), ExtraProData.class);
        // When fromJson gives null, an empty instance is returned, so this never returns null.
        // Every field may still be null, and callers check each one.
        return data == null ? new ExtraProData() : data;
    }

    public Offer getOffer() {
        return offer;
    }

    public Boolean getIsLifetimeOfferEnabled() {
        return isLifetimeOfferEnabled;
    }

    public LifetimeOffer getLifetimeOffer() {
        return lifetimeOffer;
    }

    /** The pro banner's backgrounds, one per slide after the offer's. */
    public List<ProBgImage> getProBgImages() {
        return proBgImages;
    }

    /** The lifetime offer: its intro video and its purchase screen. */
    public static class LifetimeOffer {
        public OfferDetails offerDetails;
        public OfferVideo offerVideo;

        public OfferDetails getOfferDetails() {
            return offerDetails;
        }

        public OfferVideo getOfferVideo() {
            return offerVideo;
        }
    }

    /** A discount offer: its promo code and how the home screen shows it. */
    public static class Offer {
        public String promocode;
        public Home home;
        /**
         * The pro screen's look of the offer: its slide's background.
         */
        public ProScreen proScreen;

        public String getPromocode() {
            return promocode;
        }

        public ProScreen getProScreen() {
            return proScreen;
        }

        public Home getHome() {
            return home;
        }
    }

    /**
     * How the home screen shows the offer: its slider, the bottom panel and the offer card.
     */
    public static class Home {
        public String slider;
        public BottomIllustration bottomIllustration;
        public OfferCard offerCard;

        public String getSlider() {
            return slider;
        }

        public BottomIllustration getBottomIllustration() {
            return bottomIllustration;
        }

        public OfferCard getOfferCard() {
            return offerCard;
        }
    }

    /** The pro panel at the bottom of the home screen; colours are "#RRGGBB". */
    public static class BottomIllustration {
        /**
         * Colours are "#RRGGBB" text and are parsed by whoever draws the panel; an empty or
         * malformed value is not caught here.
         */
        public String bottomColor;
        public String topColor;
        public String buttonText;
        public String buttonTextColor;
        public String buttonImage;
        public String bgImgUrl;
        public String title;
        public String subtitle;
        public String textColor;

        public String getBottomColor() {
            return bottomColor;
        }

        public String getTopColor() {
            return topColor;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonTextColor() {
            return buttonTextColor;
        }

        public String getButtonImage() {
            return buttonImage;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    /**
     * The image shown on the home screen's offer card.
     */
    public static class OfferCard {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** How the pro screen shows the offer: the background image of its slide. */
    public static class ProScreen {
        public String offerImageBg;

        public String getOfferImageBg() {
            return offerImageBg;
        }
    }
}
