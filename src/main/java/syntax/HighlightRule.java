package syntax;

import java.util.regex.Pattern;

/**
 * A pattern with the color resources for its matches in the light and the dark theme.
 */
public class HighlightRule {
    public final Pattern pattern;
    public final int color;
    public final int darkColor;

    public HighlightRule(String regex, int color, int darkColor) {
        // MULTILINE makes ^ and $ match at every line, which the line rule needs.
        this.pattern = Pattern.compile(regex, Pattern.MULTILINE);
        // The colors are resource ids, not color values.
        this.color = color;
        this.darkColor = darkColor;
    }
}
