package settings;

import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;

/**
 * Holds the setting that an editor's text is saved to; item is a SettingsKey.
 */
public class SettingsHolder implements CodeHighlighterEditText.TextChangeListener {
    public final Object item;

    public SettingsHolder(Object item) {
        this.item = item;
    }
}
