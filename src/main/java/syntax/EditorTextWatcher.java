package syntax;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;

/**
 * Shows each typed tab as a TabWidthSpan and, unless the change came from highlighting itself,
 * runs the editor's highlight task once typing has paused for its update delay.
 */
public class EditorTextWatcher implements TextWatcher {
    public final CodeHighlighterEditText editText;
    public int start;
    public int count;

    public EditorTextWatcher(CodeHighlighterEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The changed range is kept so that afterTextChanged scans only the inserted characters.
        this.start = start;
        this.count = count;
    }

    @Override
    public void afterTextChanged(Editable e) {
        // The pending highlight is dropped, so it runs once, after the last change of a burst.
        editText.handler.removeCallbacks(editText.highlightTask);
        // A width of zero or less leaves tabs at their default width.
        if (editText.tabWidthPx > 0) {
            for (int i = start; i < start + count; i++) {
                if (e.charAt(i) == '\t') {
                    // Each tab gets its own one-character span, so text typed beside it isn't
                    // drawn with the tab's width.
                    e.setSpan(editText.new TabWidthSpan(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Highlighting's own edits still get tab spans, but they don't schedule another highlight,
        // which would loop.
        if (!editText.modified) {
            return;
        }
        editText.handler.postDelayed(editText.highlightTask, editText.updateDelay);
    }
}
