package com.torlania.java.modules.course;

import android.widget.TextView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;

/**
 * Congratulates the user on finishing the whole course of the intent's language (currTitle).
 */
public class FullCourseCompletionActivity extends BaseActivity {

    @Override
    public void setupContent() {
        // A plain TextView built in code; no layout file is used.
        TextView message = new TextView(this);
        // Padding is in pixels, so it looks smaller on denser screens.
        message.setPadding(48, 48, 48, 48);
        message.setText(getString(R.string.msg_course_completed, getIntent().getStringExtra("currTitle")));
        setContentView(message);
    }
}
