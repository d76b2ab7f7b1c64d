/*
 * Vertical, vertically centred container that inflates comp_child_output_view into itself from
 * either constructor; setOutputText then writes into the text_output TextView inside that inflated
 * layout.
 */
package com.torlania.java.components.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public class OutputView extends LinearLayout {
    public OutputView(Context context) {
        super(context);
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.comp_child_output_view, this);
    }

    /**
     * Looks the TextView up again on each call instead of keeping a reference, so it relies on the
     * inflated layout still holding a view with that id.
     */
    public final void setOutputText(String text) {
        ((TextView) findViewById(R.id.text_output)).setText(text);
    }

    public OutputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.comp_child_output_view, this);
    }
}
