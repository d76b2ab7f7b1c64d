package offers;

/** Where the lifetime offer was opened from, sent with its purchase events. */
public class TrackingInfo {
    /**
     * Both fields start null until the opener sets them.
     */
    public String source;
    public String language;
}
