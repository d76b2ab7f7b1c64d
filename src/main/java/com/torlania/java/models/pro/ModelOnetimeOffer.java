package com.torlania.java.models.pro;

import android.util.Pair;

/** A one-time offer: the colours of its gradient, its text and its image. */
public class ModelOnetimeOffer {
    public final Pair<Integer, Integer> colorPairs;
    public final String description;
    /**
     * An Object, so callers must check whether it is a String URL or an Integer resource before
     * loading it.
     */
    public final Object image;

    public ModelOnetimeOffer(Pair<Integer, Integer> colorPairs, String description, Object image) {
        this.colorPairs = colorPairs;
        this.description = description;
        this.image = image;
    }

    /** The gradient's colour resources, top then bottom. */
    public Pair<Integer, Integer> getColorPairs() {
        return colorPairs;
    }

    public String getDescription() {
        return description;
    }

    /** A URL or a drawable resource. */
    public Object getImage() {
        return image;
    }
}
