package app.settings.fragments;

/**
 * A row of the beta links list: its title, text, drawable resource and link.
 */
public final class BetaListItem {
    public final String title;
    public final String text;
    /**
     * A drawable resource id, not an image.
     */
    public final int image;
    /**
     * Stored as given, unchecked.
     */
    public final String url;

    public BetaListItem(String title, String text, int image, String url) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.url = url;
    }
}
