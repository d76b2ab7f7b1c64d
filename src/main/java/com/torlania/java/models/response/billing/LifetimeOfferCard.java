package com.torlania.java.models.response.billing;

/**
 * The lifetime offer's card. showPrice and cutPrice are the store's product ids of the offer
 * price and of the full price shown struck through.
 */
public class LifetimeOfferCard {
    public String bestValueBadgeText;
    public String subtitle;
    public String discountText;
    /**
     * Product ids, not prices: look each one up in the store's product details to get the text to
     * show.
     */
    public String showPrice;
    public String cutPrice;

    public String getBestValueBadgeText() {
        return bestValueBadgeText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }
}
