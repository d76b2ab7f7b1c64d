package offers;

/** What the pro screen was opened for: the entry point and the course language, if any. */
public class ProViewModel {
    /**
     * Both fields start null until the opener sets them.
     */
    public String language;
    public String source;
}
