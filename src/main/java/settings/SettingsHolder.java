package settings;

import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;

/**
 * Holds the setting that an editor's text is saved to.
 */
public class SettingsHolder implements CodeHighlighterEditText.TextChangeListener {
    /**
     * Each holder is bound to one setting, fixed when it is made.
     */
    public final SettingsKey item;

    public SettingsHolder(SettingsKey item) {
        this.item = item;
    }
}
