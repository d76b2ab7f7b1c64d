package attributes;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class EditorStyleables {
    /** Index 0 is darkTheme, index 1 is showLineNumbers. */
    public static final int[] CODE_HIGHLIGHTER_EDIT_TEXT = R.styleable.CodeHighlighterEditText;

    private EditorStyleables() {
    }
}
