package syntax;

import android.text.InputFilter;
import android.text.Spanned;

import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;

/**
 * Indents a typed newline like the line it ends, one tab deeper after an opening brace. Input
 * that comes while the editor is highlighting (modified false) passes unchanged.
 */
public class EditorInputFilter implements InputFilter {
    public final CodeHighlighterEditText editText;

    public EditorInputFilter(CodeHighlighterEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // null lets the input through unchanged. Only a single typed newline is indented; pasted
        // text and highlighting edits are not.
        if (!editText.modified || end - start != 1 || source.charAt(start) != '\n') {
            return null;
        }
        int lineStart = dstart;
        // Walks back to the start of the line the newline ends.
        while (lineStart > 0 && dest.charAt(lineStart - 1) != '\n') {
            lineStart--;
        }
        int indentEnd = lineStart;
        // Copies the line's leading spaces and tabs, never reading past the cursor.
        while (indentEnd < dstart && (dest.charAt(indentEnd) == ' ' || dest.charAt(indentEnd) == '\t')) {
            indentEnd++;
        }
        String indent = "\n" + dest.subSequence(lineStart, indentEnd);
        // Only a brace right before the cursor adds a tab. For example, "    if (x) {" gives a
        // newline, four spaces and a tab.
        return dstart > 0 && dest.charAt(dstart - 1) == '{' ? indent + "\t" : indent;
    }
}
