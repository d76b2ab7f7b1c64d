/*
 * Builds a horizontal strip of square buttons, one for each symbol in a fixed list of 29 labels
 * starting with TAB. Each button is labelled with its symbol and gets a click handler that
 * receives this view and the label. The constructor does all of this work. setAccessoryListener
 * only stores a callback in the public listener field, whose interface takes a symbol string.
 */
package com.torlania.java.components.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

import listeners.KeySymbolClickListener;

public class AccessoryView extends LinearLayout {
    public TypedValue backgroundValue;
    public AccessoryListener listener;

    public AccessoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        removeAllViews();
        
        backgroundValue = new TypedValue();
        // Resolves the theme's borderless selectable-item background so its resource id can be
        // applied to each button; passing true follows attribute references through to the final
        // resource.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, backgroundValue, true);

        String[] buttons = {"TAB", "{", "}", "(", ")", "\"", ".", ";", "/", "<", ">", "!", "=", "[", "]", "&", "|", "#", "*", "+", "-",":", "%", ",", "_", "@", "?", "^", "'"};

        for (String label : buttons) {
            // Converts 50 dp to pixels as densityDpi over the 160 dpi baseline; at 480 dpi this
            // gives 50 * 480 / 160 = 150 px for both width and height.
            int buttonDimension = (int) (50.0f * getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
            Button button = new Button(getContext());
            button.setLayoutParams(new LinearLayout.LayoutParams(buttonDimension, buttonDimension));
            button.setGravity(Gravity.CENTER);
            button.setText(label);
            button.setTextSize(15.0f);
            button.setAllCaps(true);
            button.setTextColor(ContextCompat.getColor(getContext(),
                    application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.color.colorGrayBlueDarkerDN));
            button.setClickable(true);
            // Each button gets its own handler instance holding this view and that button's label,
            // so one handler class serves every symbol.
            button.setOnClickListener(new KeySymbolClickListener(this, label));
            button.setBackgroundResource(backgroundValue.resourceId);
            button.setBackgroundColor(ContextCompat.getColor(getContext(),
                    application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.color.colorWhitePageBg));
            addView(button);
        }
        
        // Runs after every button is added, so colorWhiteBlueLightestDN replaces the
        // colorWhitePageBg set above and is the background left in place; the cast holds because
        // the constructor itself adds all the children, and each one is a Button.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(getResources().getColor(
                    application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.color.colorWhiteBlueLightestDN));
            ((Button) getChildAt(i)).setTextColor(getResources().getColor(
                    application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.color.colorGrayBlueDarkerDN));
        }
    }

    public void setAccessoryListener(AccessoryListener listener) {
        this.listener = listener;
    }

    public interface AccessoryListener {
        void onSymbolClicked(String symbol);
    }
}
