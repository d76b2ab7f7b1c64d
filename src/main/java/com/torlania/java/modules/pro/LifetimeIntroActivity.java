/*
 * Shows an intro screen for a lifetime offer when the offer flag allows it, and closes at once
 * otherwise. onCreate reads offer video data from the ExtraProData singleton, fills the greeting,
 * title, action text and images, and builds an intent to LifetimeOfferActivity carrying this
 * activity's extras. onStart points the video view at the offer video URL and attaches listener
 * objects, and onStop stops playback. refreshContent reveals the content, controls and video only
 * when a network is available; otherwise it shows a message whose action retries it.
 */
package com.torlania.java.modules.pro;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ActivityLifetimeIntroBinding;
import home.LottieFailureListener;
import home.LottieSuccessListener;
import offers.VideoCompletionListener;
import offers.VideoErrorListener;
import offers.VideoPreparedListener;
import app.signin.UserManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.torlania.java.models.response.billing.ExtraProData;
import com.torlania.java.models.response.billing.OfferVideo;

import target.CustomDrawableTarget;

import base.BaseActivity;


import utils.DialogHelper;
import utils.GradientUtils;

public class LifetimeIntroActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public ActivityLifetimeIntroBinding binding;
    public OfferVideo offerVideo;
    public Intent offerIntent;

    @Override
    public final void onCreate() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lifetime_intro);

        // A null Boolean from the getter counts as false, which avoids an unboxing
        // NullPointerException.
        boolean isEnabled = ExtraProData.getInstance().getIsLifetimeOfferEnabled() != null ? ExtraProData.getInstance().getIsLifetimeOfferEnabled() : false;
        if (DialogHelper.isLifetimeEnabled(isEnabled)) {
            // Clicks bound in the layout are dispatched to onClick
            binding.setClickListener(LifetimeIntroActivity.this);
            // Copies the launch extras, when there are any, so the offer screen gets the same
            // extras this screen was started with.
            offerIntent = new Intent(LifetimeIntroActivity.this, LifetimeOfferActivity.class);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                offerIntent.putExtras(extras);
            }

            offerVideo = ExtraProData.getInstance().getLifetimeOffer().getOfferVideo();

            // TextUtils.isEmpty covers both null and empty names, which leave the layout's
            // greeting text in place. Only the first space-separated word is used, so "Ada
            // Lovelace" becomes "Hi Ada,".
            if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getName()))
                binding.greetingText.setText(String.format("Hi %s,", UserManager.getInstance().getUser().getName().split(" ")[0]));
            // The gradient shows until the Glide image below finishes loading and replaces it.
            binding.backgroundView.setBackground(GradientUtils.createGradient(LifetimeIntroActivity.this, R.color.color21, R.color.color22));

            Glide.with(LifetimeIntroActivity.this).load(offerVideo.getBackgroundImageUrl()).into(new CustomDrawableTarget<Drawable>() {
                @Override
                public final void onResourceReady(@NonNull Drawable resource) {
                    binding.backgroundView.setBackground(resource);
                }

                // Clearing does nothing, so the last background stays on screen.
                @Override
                public final void onLoadCleared(@Nullable Drawable drawable) {}
            });

            // The loader is chosen by substring in the URL, tested in order png, gif, json, so
            // "a.gif.png" takes the png branch. A URL matching none leaves the action image
            // unchanged.
            if (offerVideo.getActionImageUrl().contains("png")) {
                Glide.with(this)
                        .load(offerVideo.getActionImageUrl())
                        .into(binding.actionImage);
            } else if (offerVideo.getActionImageUrl().contains("gif")) {
                Glide.with(this)
                        .asGif()
                        .load(offerVideo.getActionImageUrl())
                        .into(binding.actionImage);
            } else if (offerVideo.getActionImageUrl().contains("json")) {
                // The Lottie animation is fetched only when online and the URL is valid; otherwise
                // a static play icon is shown instead.
                if (DialogHelper.isNetworkAvailable(this) && URLUtil.isValidUrl(offerVideo.getActionImageUrl())) {
                    LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(this, offerVideo.getActionImageUrl());
                    task.addListener(new LottieSuccessListener(this));
                    task.addFailureListener(new LottieFailureListener(this));
                } else {
                    binding.actionImage.setImageResource(R.drawable.ic_lifetime_offer_play);
                }
            }

            binding.titleText.setText(offerVideo.getTitle());
            binding.actionText.setText(offerVideo.getActionText());
            // A tap on the action image reaches onClick, which runs refreshContent again.
            binding.actionImage.setOnClickListener(LifetimeIntroActivity.this);
            refreshContent();
        } else {
            finish();
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views are matched by identity against the bound layout views.
        if (view == binding.closeButton) {
            finish();
        } else if (view == binding.actionImage) {
            refreshContent();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fullscreen and hidden-navigation flags are applied again each time the activity
        // resumes.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public final void onStart() {
        super.onStart();
        // With an invalid URL no source or listeners are set, so the video view stays idle.
        if (URLUtil.isValidUrl(offerVideo.getVideoUrl())) {
            binding.videoView.setVideoURI(Uri.parse(offerVideo.getVideoUrl()));
            binding.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            binding.videoView.setOnCompletionListener(new VideoCompletionListener(this));
            binding.videoView.setOnErrorListener(new VideoErrorListener(this));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback stops whenever the screen is hidden, and onStart sets the URI again when it
        // returns.
        binding.videoView.stopPlayback();
    }

    public final void refreshContent() {
        // Without a network the three views keep the visibility set in the layout.
        if (DialogHelper.isNetworkAvailable(this)) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.controlsContainer.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.VISIBLE);
        } else {
            // The dialog action calls refreshContent again, so the message repeats until a network
            // is found.
            DialogHelper.showMessage(LifetimeIntroActivity.this,
                    getString(R.string.connect_to_internet), true, view -> refreshContent());
        }
    }

    @Override
    public final void init() {}
}
