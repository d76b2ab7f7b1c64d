package com.torlania.java.modules.pro;

import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ActivityProOffer1Binding;

import base.BaseActivity;

/** A pro offer shown as an image; OfferImageLoadListener puts in the placeholder when it fails. */
public class ProOffer1Activity extends BaseActivity {
    public ActivityProOffer1Binding binding;

    @Override
    public void setupContent() {
        // DataBindingUtil sets the content view and returns the binding, so no separate
        // setContentView is needed.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro_offer1);
    }
}
