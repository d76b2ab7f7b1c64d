/*
 * Code editor field that colours its text with regex rules chosen by language name and can draw a
 * gutter of line numbers. applyHighlighting removes the existing colour and background spans and
 * reapplies them from activeRules, picking each rule's dark or light colour by the darkTheme
 * attribute. setErrorLine calls it directly, and HighlightTask calls it after storing the text in
 * preferences. The constructor reads the showLineNumbers and darkTheme attributes, hands this
 * instance to an input filter and a text watcher, and sets the colours. onDraw and setTextSize
 * keep the gutter width in step with the line count and the text size.
 */
package com.torlania.java.components.common.views.codehighlighter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import java.util.regex.Matcher;

import settings.SettingsHolder;

import utils.AnalyticsUtils;

import syntax.EditorInputFilter;
import syntax.EditorTextWatcher;
import syntax.HighlightRule;
import syntax.LanguageRules;


public class CodeHighlighterEditText extends AppCompatEditText {

    public TextChangeListener textChangeListener;
    /**
     * Not a line index: applyHighlighting gives a background colour to this many leading matches
     * of the first rule, and a value of 0 or below marks none.
     */
    public int errorLine = 0;
    /**
     * tabWidthChars is the tab width in characters and tabWidthPx is that width in pixels;
     * setTabWidth sets both together, and TabWidthSpan reports tabWidthPx as its size.
     */
    public int tabWidthChars = 0;
    public int tabWidthPx = 0;
    /**
     * False only while applyHighlighting runs; it is set back to true at the end, including after
     * a caught IllegalStateException.
     */
    public boolean modified = true;
    public boolean showLineNumbers = false;
    public final Handler handler = new Handler();
    /**
     * Defaults to 1000, but the constructor changes it to 100 through setUpdateDelay.
     */
    public int updateDelay = 1000;
    public boolean darkTheme = false;
    public HighlightRule[] activeRules = null;
    public final LanguageRules languageRules = new LanguageRules();
    public final Paint paint = new Paint();
    public int gutterPadding;
    public int gutterWidth;
    /**
     * gutterRect and lineBoundsRect are created only when showLineNumbers is set, and every use of
     * them sits behind the same flag.
     */
    public Rect gutterRect;
    public Rect lineBoundsRect;
    /**
     * Maps a visual line index to the logical line number drawn beside it. It is rebuilt on each
     * draw, and visual lines with no entry, such as wrapped continuations, get no number.
     */
    public final SparseArray<String> lineNumberTexts = new SparseArray<>();

    public final HighlightTask highlightTask = new HighlightTask();

    /**
     * Takes up tabWidthPx pixels whatever text it covers and draws nothing, so the covered range
     * shows as blank space of that width.
     */
    public final class TabWidthSpan extends ReplacementSpan {
        @Override
        public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            return tabWidthPx;
        }

        @Override
        public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }

    /**
     * Saves the text to preferences under the listener's key, then re-highlights. The listener
     * must be a SettingsHolder, or the cast throws ClassCastException.
     */
    public final class HighlightTask implements Runnable {
        HighlightTask() {
        }

        @Override
        public final void run() {
            Editable text = getText();
            TextChangeListener listener = textChangeListener;
            // Saving is skipped when there is no listener or no text, but applyHighlighting is
            // called either way.
            if (!(listener == null || text == null)) {
                String textString = text.toString();
                SettingsHolder settingsHolder = (SettingsHolder) listener;
                AnalyticsUtils.getPreferences().edit().putString(settingsHolder.item.key, textString).apply();
            }
            applyHighlighting(text);
        }
    }

    public CodeHighlighterEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes left unset fall back to the field defaults, which are both false; the array
        // is recycled as soon as both values are read.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.CodeHighlighterEditText);
        showLineNumbers = attributes.getBoolean(R.styleable.CodeHighlighterEditText_showLineNumbers, showLineNumbers);
        darkTheme = attributes.getBoolean(R.styleable.CodeHighlighterEditText_darkTheme, darkTheme);
        attributes.recycle();

        setHorizontallyScrolling(false);
        setFilters(new InputFilter[]{new EditorInputFilter(this)});
        addTextChangedListener(new EditorTextWatcher(this));
        setUpdateDelay(100);
        // Takes effect because tabWidthChars starts at 0, and it measures the width with the text
        // paint at its current size.
        setTabWidth(2);

        // Setup line-numbers if enabled
        if (showLineNumbers) {
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setAntiAlias(true);
            // Gutter numbers use 85% of the editor's text size, the same ratio that setTextSize
            // keeps later.
            paint.setTextSize(getTextSize() * 0.85f);
            gutterRect = new Rect();
            lineBoundsRect = new Rect();
            // The factor is zero, so gutterPadding is always 0 and the gutter width depends only
            // on the digit count and the text sizes.
            gutterPadding = (int) (0.0f * context.getResources().getDisplayMetrics().density);
        }

        //Choose light/dark theme
        if (darkTheme) {
            // Background and text colours swap between the two themes; paint, which draws the
            // gutter numbers and divider, takes its own shade for each theme.
            setBackgroundColor(getResources().getColor(R.color.colorGrayBlueDN));
            setTextColor(getResources().getColor(R.color.colorWhiteDarkPageBg));
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorGrayBlueLighterDN));
        } else {
            setBackgroundColor(getResources().getColor(R.color.colorWhiteDarkPageBg));
            setTextColor(getResources().getColor(R.color.colorGrayBlueDN));
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorGrayBlue));
        }
    }

    public interface TextChangeListener {
    }

    public void setUpdateDelay(int delay) {
        updateDelay = delay;
    }

    /**
     * Re-highlights immediately, so the new count of marked matches shows without waiting for an
     * edit.
     */
    public void setErrorLine(int line) {
        errorLine = line;
        applyHighlighting(getText());
    }

    /**
     * Recomputes the pixels only when the character count changes; with 2 characters and an "m"
     * measuring 18 px, tabWidthPx becomes 36.
     */
    public void setTabWidth(int width) {
        if (tabWidthChars != width) {
            tabWidthChars = width;
            tabWidthPx = Math.round(getPaint().measureText("m") * ((float) width));
        }
    }

    public void setOnTextChangedListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * Replaces the rule set but does not re-highlight. If the lookup yields null, later calls to
     * applyHighlighting only clear spans.
     */
    public void setLanguage(String name) {
        activeRules = languageRules.rules.get(name);
    }

    public final void applyHighlighting(Editable e) {
        modified = false;
        try {
            // The colors are removed from the end backwards, then the error backgrounds.
            ForegroundColorSpan[] spans = e.getSpans(0, e.length(), ForegroundColorSpan.class);
            for (int i = spans.length; i > 0; i--) {
                e.removeSpan(spans[i - 1]);
            }
            for (BackgroundColorSpan span : e.getSpans(0, e.length(), BackgroundColorSpan.class)) {
                e.removeSpan(span);
            }
            // Empty text or no rules leaves the text with no colour spans at all.
            if (e.length() != 0 && activeRules != null) {
                int length = activeRules.length;
                // The two branches match except that dark uses rule.darkColor and light uses
                // rule.color.
                if (darkTheme) {
                    for (int i = 0; i < length; i++) {
                        HighlightRule rule = activeRules[i];
                        Matcher matcher = rule.pattern.matcher(e);
                        if (i == 0) {
                            // The first rule marks up to errorLine matches with a background color
                            int remaining = errorLine;
                            // Example: with errorLine 2 and three matches of the first rule, the
                            // first two matches get a background and the third stays plain,
                            // because the counter drops by one per match.
                            while (remaining > 0 && matcher.find()) {
                                if (matcher.start() >= 0) {
                                    // Text typed at either edge is not colored.
                                    e.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), rule.darkColor)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                remaining--;
                            }
                        } else {
                            // Every match of each later rule gets a foreground span, applied in
                            // array order, so a range matched by several rules carries several
                            // spans.
                            while (matcher.find()) {
                                if (matcher.start() >= 0) {
                                    e.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), rule.darkColor)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < length; i++) {
                        HighlightRule rule = activeRules[i];
                        Matcher matcher = rule.pattern.matcher(e);
                        if (i == 0) {
                            int remaining = errorLine;
                            while (remaining > 0 && matcher.find()) {
                                if (matcher.start() >= 0) {
                                    e.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), rule.color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                remaining--;
                            }
                        } else {
                            while (matcher.find()) {
                                if (matcher.start() >= 0) {
                                    e.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), rule.color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IllegalStateException ex) {
            // An IllegalStateException stops highlighting part-way and leaves the spans already
            // set; the trace is printed and execution continues to reset modified.
            ex.printStackTrace();
        }
        modified = true;
    }

    /**
     * Width is the number of digits in the line count times the number text size, plus padding and
     * the editor text size. Example: 120 lines gives floor(2.08) + 1 = 3 digits; with 34 px
     * numbers and 40 px text, 3 * 34 + 0 + 40 = 142 px.
     */
    public final void updateGutterWidth(float textSize) {
        if (showLineNumbers) {
            int numOfDigits = (int) (Math.floor(Math.log10(getLineCount())) + 1.0d);
            float newWidth = paint.getTextSize() * ((float) numOfDigits);
            int padding = gutterPadding;
            int newGutterWidth = (int) (newWidth + padding + textSize);
            // Padding is reset only when the width changes, because setPadding requests a new
            // layout and this method runs from onDraw.
            if (gutterWidth != newGutterWidth) {
                gutterWidth = newGutterWidth;
                setPadding(newGutterWidth - padding, padding, padding, padding);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLineNumbers) {
            int lineCount = getLineCount();
            updateGutterWidth(getTextSize());
            // The drawing rect includes the scroll offset, so gutterRect covers the visible region
            // in content coordinates.
            getDrawingRect(gutterRect);
            Layout layout = getLayout();
            if (layout != null) {
                lineNumberTexts.clear();
                lineNumberTexts.put(0, Integer.toString(1));
                int offset = 1;
                // A space after each newline makes every piece after the first one character
                // longer than its line, which counts the newline in offset, and it keeps trailing
                // empty lines that split would drop. Example: "ab\ncd" splits to "ab" and " cd",
                // and offsets 1 then 3 fall on b and c.
                String[] split = getText().toString().replace("\n", "\n ").split("\n");
                int index = 0;
                while (index < split.length) {
                    String str = split[index];
                    lineNumberTexts.put(layout.getLineForOffset(offset), Integer.toString(index + 1));
                    offset += str.length();
                    index++;
                }
            }
            // The divider sits one editor text size left of the gutter's right edge, which leaves
            // that gap before the code.
            int xLocation = (int) (((float) gutterRect.left + ((float) gutterWidth)) - getTextSize());
            getLineBounds(0, lineBoundsRect);
            int bottom = lineBoundsRect.bottom;
            int top = lineBoundsRect.top;
            getLineBounds(lineCount - 1, lineBoundsRect);
            int bottom2 = lineBoundsRect.bottom;
            int top2 = lineBoundsRect.top;
            int firstLine = 0;
            int endLine = lineCount;
            // Limit drawing to the lines that fall inside the visible area
            if (lineCount > 1 && bottom2 > bottom && top2 > top) {
                firstLine = Math.max(0, ((gutterRect.top - bottom) * (lineCount - 1)) / (bottom2 - bottom));
                endLine = Math.min(lineCount, (((gutterRect.bottom - top) * (lineCount - 1)) / (top2 - top)) + 1);
            }
            for (int i = firstLine; i < endLine; i++) {
                // getLineBounds returns the line's baseline, so each number sits on the same
                // baseline as its text.
                int baseline = getLineBounds(i, lineBoundsRect);
                if (lineNumberTexts.get(i) != null) {
                    canvas.drawText(lineNumberTexts.get(i), (float) (gutterRect.left + gutterPadding), (float) baseline, paint);
                    float f = (float) xLocation;
                    canvas.drawLine(f, (float) gutterRect.top, f, (float) gutterRect.bottom, paint);
                }
            }
            getLineBounds(lineCount - 1, lineBoundsRect);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void setTextSize(int unit, float size) {
        // Keeps the gutter paint at 85% of the new size and resizes the gutter before the
        // superclass applies the size.
        paint.setTextSize(size * 0.85f);
        updateGutterWidth(size);
        super.setTextSize(unit, size);
    }
}
