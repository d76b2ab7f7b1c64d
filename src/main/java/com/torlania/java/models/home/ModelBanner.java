package com.torlania.java.models.home;

/**
 * A home banner page: type 1 shows its title on its image and background, type 2 the offer slide.
 */
public class ModelBanner {
    public final String title;
    /**
     * Resource ids; type 1 shows the title over these.
     */
    public final int imageRes;
    public final int bgRes;
    public final int type;

    public ModelBanner(String title, int imageRes, int bgRes, int type) {
        this.title = title;
        this.imageRes = imageRes;
        this.bgRes = bgRes;
        this.type = type;
    }
}
