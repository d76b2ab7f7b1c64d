package com.torlania.java.modules.pro;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;

import binding.ActivityProBenefitsBinding;

public class ProBenefitsActivity extends BaseActivity {

    public ActivityProBenefitsBinding binding;

    /**
     * Back is swallowed here; this screen closes only through its buttons.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 5894 is the combined value of the immersive-sticky, hide-navigation, fullscreen and
        // layout flags, so the system bars stay hidden. It is set again on every resume because
        // the bars come back after the app is left.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public final void setupContent() {
        binding=DataBindingUtil.setContentView(this, R.layout.activity_pro_benefits);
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
            logEvent("ProMemberBenefits", null);
            finish();
        }
    }
}
