/*
 * Full-screen benefits page where the back key does nothing and both the close and membership
 * buttons finish the activity.
 */
package com.torlania.java.modules.pro;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;

import binding.ActivityProBenefitsBinding;

public class ProBenefitsActivity extends BaseActivity {

    public ActivityProBenefitsBinding binding;

    /**
     * Back is swallowed, so only the two buttons leave this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The system bars stay hidden. The flags are set again on every resume because the bars
        // come back after the app is left.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public final void setupContent() {
        binding=DataBindingUtil.setContentView(this, R.layout.activity_pro_benefits);
        // The layout's click bindings route to onClick through this handler.
        binding.setHandler(this);
    }

    @Override
    public final void onRefresh() {    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.closeButton) {
            finish();
        } else if (v == binding.membershipButton) {
            // The membership button logs "ProMemberBenefits" with no properties before finishing.
            logEvent("ProMemberBenefits", null);
            finish();
        }
    }
}
