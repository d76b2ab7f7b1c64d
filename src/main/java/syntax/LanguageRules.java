/*
 * Each instance builds a map from language name to an ordered array of HighlightRule. The same
 * line, number and string rule objects are reused across languages.
 */
package syntax;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Highlight rules by language name, looked up without regard to case. Rule 0 of each language
 * matches one line at a time and marks error lines; the others color keywords, numbers, strings
 * and comments, later rules painting over earlier ones.
 */
public class LanguageRules {
    /**
     * Because of CASE_INSENSITIVE_ORDER, "Java", "JAVA" and "java" find the same rules.
     */
    public final Map<String, HighlightRule[]> rules = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public LanguageRules() {
        // With MULTILINE, ^ matches at every line start, so each match is one line plus its
        // newline.
        HighlightRule line = new HighlightRule("^.*\\n?", R.color.syntaxError, R.color.syntaxErrorDark);
        // Matches 42, 3.14, 3.14f or 10L; the word boundaries keep the digit in a name such as x2
        // from matching.
        HighlightRule number = new HighlightRule("\\b\\d+(\\.\\d+)?[fFdDlL]?\\b", R.color.syntaxNumber, R.color.syntaxNumberDark);
        // Matches a double-quoted string with escapes that does not cross a newline, or a single
        // quoted character or escape such as 'a' or '\n'.
        HighlightRule string = new HighlightRule("\"(\\\\.|[^\"\\\\\\n])*\"|'(\\\\.|[^'\\\\\\n])'", R.color.syntaxString, R.color.syntaxStringDark);
        HighlightRule comment = new HighlightRule("//.*|/\\*[\\s\\S]*?\\*/", R.color.syntaxComment, R.color.syntaxCommentDark);
        rules.put("java", new HighlightRule[]{line,
                keywords("abstract|boolean|break|byte|case|catch|char|class|continue|default|do|double|else|enum|"
                        + "extends|false|final|finally|float|for|if|implements|import|instanceof|int|interface|long|new|"
                        + "null|package|private|protected|public|return|short|static|super|switch|this|throw|throws|true|"
                        + "try|void|while"),
                number, string, comment});
        rules.put("kotlin", new HighlightRule[]{line,
                keywords("as|break|class|continue|do|else|false|for|fun|if|in|interface|is|null|object|package|"
                        + "return|super|this|throw|true|try|typealias|val|var|when|while|import|override|private|"
                        + "public|open|data|companion|lateinit"),
                number, string, comment});
        rules.put("xml", new HighlightRule[]{line,
                new HighlightRule("</?[\\w:.]+|/?>", R.color.syntaxKeyword, R.color.syntaxKeywordDark),
                string,
                new HighlightRule("<!--[\\s\\S]*?-->", R.color.syntaxComment, R.color.syntaxCommentDark)});
    }

    private static HighlightRule keywords(String words) {
        // The boundaries keep whole words only: int is not colored inside interval, and interface
        // still matches in full.
        return new HighlightRule("\\b(" + words + ")\\b", R.color.syntaxKeyword, R.color.syntaxKeywordDark);
    }
}
