/*
 * Robolectric tests for CodeHighlighterEditText, built from an attribute set that passes the
 * darkTheme and showLineNumbers flags as strings. Highlighting and saving are deferred. The first
 * test finds no colour spans right after setText, so checks on colours, saved text and error
 * backgrounds come after a 100 ms advance of the main looper. Other cases check that a new line
 * copies the indent as tab characters with fixed-width spans, and that drawing sizes a line-number
 * gutter and turns it into left padding.
 */
package com.torlania.java.components.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsHolder;
import settings.SettingsKey;
import utils.AnalyticsUtils;

@RunWith(RobolectricTestRunner.class)
public class CodeHighlighterEditTextTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Sets the theme and line-number options as XML-style attributes, so the constructor's
     * attribute parsing is what applies them.
     */
    private CodeHighlighterEditText editor(boolean dark, boolean lineNumbers) {
        return new CodeHighlighterEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.darkTheme, String.valueOf(dark))
                .addAttribute(R.attr.showLineNumbers, String.valueOf(lineNumbers)).build());
    }

    /**
     * Returns the colour of the last foreground span that covers the character at index at. Where
     * spans overlap, the later one in the returned array decides. With no span the index is -1,
     * which throws ArrayIndexOutOfBoundsException.
     */
    private static int foreground(Editable e, int at) {
        ForegroundColorSpan[] spans = e.getSpans(at, at + 1, ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    /**
     * Runs every main-looper task due within the next 100 ms, which covers the editor's deferred
     * update in these tests.
     */
    private static void waitUpdateDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void typedCodeIsColouredAndSavedAfterTheDelay() {
        CodeHighlighterEditText editor = editor(false, false);
        editor.setLanguage("Java");
        editor.setOnTextChangedListener(new SettingsHolder(new SettingsKey("code.java")));
        // Offsets checked below: 0 is in "int", 8 is the digit 5, 12 is inside the "//" comment,
        // and 30 is the opening quote of "x" on the second line, which starts at index 19.
        editor.setText("int a = 5; // five\nString s = \"x\";");
        Editable text = editor.getText();
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);

        waitUpdateDelay();
        // Once the delay has passed, the listener stores the full text in the shared preferences
        // under "code.java".
        assertEquals(text.toString(), AnalyticsUtils.getPreferences().getString("code.java", null));
        assertEquals(activity.getColor(R.color.syntaxKeyword), foreground(text, 0));
        assertEquals(activity.getColor(R.color.syntaxNumber), foreground(text, 8));
        assertEquals(activity.getColor(R.color.syntaxComment), foreground(text, 12));
        assertEquals(activity.getColor(R.color.syntaxString), foreground(text, 30));
    }

    @Test
    public void darkThemeUsesDarkColoursAndErrorLinesGetABackground() {
        CodeHighlighterEditText editor = editor(true, false);
        editor.setLanguage("kotlin");
        editor.setText("val a = 1\nval b = 2\nval c = 3");
        waitUpdateDelay();
        Editable text = editor.getText();
        assertEquals(activity.getColor(R.color.syntaxKeywordDark), foreground(text, 0));
        // With no error line set, the text has no background spans.
        assertEquals(0, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);

        // Each line, with its newline, is 10 characters long, so the two marks asserted below
        // cover 20 characters from the first mark's start to the second mark's end.
        editor.setErrorLine(2);
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(2, marks.length);
        assertEquals(activity.getColor(R.color.syntaxErrorDark), marks[0].getBackgroundColor());
        assertEquals(20, text.getSpanEnd(marks[1]) - text.getSpanStart(marks[0]));
        // Passing 0 removes every error background.
        editor.setErrorLine(0);
        assertEquals(0, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void tabsTakeTheTabWidthAndNewLinesKeepTheIndent() {
        CodeHighlighterEditText editor = editor(false, false);
        editor.setText("if (a) {");
        // A newline after an opening brace inserts one tab. A newline after an indented line
        // repeats that line's tab, as the second assertion shows.
        editor.getText().append("\n");
        assertEquals("if (a) {\n\t", editor.getText().toString());
        editor.getText().append("x;");
        editor.getText().append("\n");
        assertEquals("if (a) {\n\tx;\n\t", editor.getText().toString());

        // There is one TabWidthSpan per tab character. The first tab sits at index 9, right after
        // "if (a) {\n".
        CodeHighlighterEditText.TabWidthSpan[] tabs = editor.getText().getSpans(0, editor.length(),
                CodeHighlighterEditText.TabWidthSpan.class);
        assertEquals(2, tabs.length);
        assertTrue(editor.tabWidthPx > 0);
        // Measured over that single tab, the span reports the editor's tabWidthPx as its width.
        assertEquals(editor.tabWidthPx, tabs[0].getSize(editor.getPaint(), editor.getText(), 9, 10, null));
    }

    @Test
    public void lineNumbersSetTheGutterAndAreDrawn() {
        CodeHighlighterEditText editor = editor(false, true);
        editor.setText("a\nb\nc");
        // The first draw sets the gutter padding, which lays the text out again before the next.
        for (int pass = 0; pass < 2; pass++) {
            editor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            editor.layout(0, 0, 400, 400);
            editor.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        }
        // After the second pass the gutter is positive and equals the left padding. Index 2 of
        // lineNumberTexts holds "3", so the labels count from 1.
        assertTrue(editor.gutterWidth > 0);
        assertEquals(editor.gutterWidth, editor.getPaddingLeft());
        assertEquals("3", editor.lineNumberTexts.get(2));
    }
}
