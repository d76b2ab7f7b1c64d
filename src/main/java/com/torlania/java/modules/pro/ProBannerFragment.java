/*
 * Shows a pro banner with an auto-scrolling slider, a chain of Lottie animations, and a window
 * background that follows the slides. onAttach takes the host as a BannerListener, and the close
 * button forwards to it. setupViews builds the gradient color table and paints the window
 * background from entry 0. With an active offer the table has five entries and a remote image is
 * layered over the gradient; otherwise it has four and the first animation plays. The end and
 * page-change listeners are handed the fragment, and the static playPart helpers each play one
 * animation view and hide the other five.
 */
package com.torlania.java.modules.pro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseFragment;

import binding.FragmentProBannerBinding;

import offers.PageChangeListener;
import offers.PartFourEndListener;
import offers.PartThreeEndListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.torlania.java.models.response.billing.ExtraProData;


import target.CustomDrawableTarget;

import slider.BaseSliderAdapter;
import slider.DepthPageTransformer;

import utils.AnalyticsUtils;
import utils.GradientUtils;

public class ProBannerFragment extends BaseFragment implements BannerPagerAdapter.SlideListener {

    public static final int DEFAULT_INDEX = 0;
    public FragmentProBannerBinding binding;
    /**
     * Non-null only between onAttach and onDetach.
     */
    public BannerListener listener;
    /**
     * Pairs of color resource ids (start, end), indexed by slide position. A position past the
     * array's length throws in the background setters.
     */
    public Pair<Integer, Integer>[] gradientColors;


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement BannerListener, or this cast throws ClassCastException.
        listener = (BannerListener) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pro_banner, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDetach() {
        // Cleared before the super call so the detached fragment no longer references the
        // activity.
        listener = null;
        super.onDetach();
    }

    @Override
    public final void setupViews() {
        binding.closeButton.setOnClickListener(view -> {
            listener.onBannerAction();
        });
        binding.banner.setPageTransformer(true, new DepthPageTransformer());
        BaseSliderAdapter sliderAdapter = new BannerPagerAdapter(activity, this);
        binding.banner.setAdapter(sliderAdapter);
        // The slider advances every 7000 ms.
        sliderAdapter.startAutoScroll(binding.banner, 7000);

        binding.part1.setAnimation(R.raw.pro_part1);
        binding.part2.setAnimation(R.raw.pro_part2);
        binding.part31.setAnimation(R.raw.pro_part31);
        binding.part32.setAnimation(R.raw.pro_part32);
        binding.part41.setAnimation(R.raw.pro_part41);
        binding.part42.setAnimation(R.raw.pro_part42);
        binding.part42.setAnimation(R.raw.pro_part42);

        // Only part31 and part41 get end listeners. These are the hooks that can chain into later
        // parts.
        binding.part31.addAnimatorListener(new PartThreeEndListener(this));
        binding.part41.addAnimatorListener(new PartFourEndListener(this));

        ExtraProData data = ExtraProData.getInstance();
        boolean isOfferActive = AnalyticsUtils.isOfferEnabled();
        // The offer case puts an extra pair at index 0 for the offer slide and shifts the rest by
        // one. Example: slide 1 gets color11/12 with an offer and color21/22 without one.
        if (isOfferActive && data.getOffer() != null) {
            gradientColors = new Pair[5];
            gradientColors[0] = new Pair<>(R.color.color01, R.color.color02);
            gradientColors[1] = new Pair<>(R.color.color11, R.color.color12);
            gradientColors[2] = new Pair<>(R.color.color21, R.color.color22);
            gradientColors[3] = new Pair<>(R.color.color31, R.color.color32);
            gradientColors[4] = new Pair<>(R.color.color41, R.color.color42);
            hideAllAnimations();
        } else {
            gradientColors = new Pair[4];
            gradientColors[0] = new Pair<>(R.color.color11, R.color.color12);
            gradientColors[1] = new Pair<>(R.color.color21, R.color.color22);
            gradientColors[2] = new Pair<>(R.color.color31, R.color.color32);
            gradientColors[3] = new Pair<>(R.color.color41, R.color.color42);
            showFirstAnimation();
        }
        Window window = activity.getWindow();
        // Clears the translucent status flag so the window background drawn behind the banner can
        // be seen.
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
        // Same condition as above. Only the offer case adds the remote image layer.
        if (AnalyticsUtils.isOfferEnabled() && data.getOffer() != null) {
            setGradientBackground(DEFAULT_INDEX);
            setOfferBackground(DEFAULT_INDEX, data);
        } else {
            setGradientBackground(DEFAULT_INDEX);
        }
        binding.banner.addOnPageChangeListener(new PageChangeListener(this, data));
    }

    public interface BannerListener {
        void onBannerAction();
    }

    @Override
    public final void onSlideChanged() {
    }

    /**
     * Shows and plays part2 only, hiding the other five views.
     */
    public static void playPartOne(ProBannerFragment fragment) {
        fragment.hideAnimation(fragment.binding.part1);
        fragment.playAnimation(fragment.binding.part2);
        fragment.hideAnimation(fragment.binding.part31);
        fragment.hideAnimation(fragment.binding.part32);
        fragment.hideAnimation(fragment.binding.part41);
        fragment.hideAnimation(fragment.binding.part42);
    }

    /**
     * Shows and plays part31 only. part32 stays hidden.
     */
    public static void playPartTwo(ProBannerFragment fragment) {
        fragment.hideAnimation(fragment.binding.part1);
        fragment.hideAnimation(fragment.binding.part2);
        fragment.playAnimation(fragment.binding.part31);
        fragment.hideAnimation(fragment.binding.part32);
        fragment.hideAnimation(fragment.binding.part41);
        fragment.hideAnimation(fragment.binding.part42);
    }

    /**
     * Shows and plays part41 only. part42 stays hidden.
     */
    public static void playPartThree(ProBannerFragment fragment) {
        fragment.hideAnimation(fragment.binding.part1);
        fragment.hideAnimation(fragment.binding.part2);
        fragment.hideAnimation(fragment.binding.part31);
        fragment.hideAnimation(fragment.binding.part32);
        fragment.playAnimation(fragment.binding.part41);
        fragment.hideAnimation(fragment.binding.part42);
    }

    /**
     * The view is made visible and drawn on a hardware layer. Lottie renders merge paths only when
     * they are explicitly enabled, which this does.
     */
    public final void playAnimation(LottieAnimationView animationView) {
        animationView.setVisibility(View.VISIBLE);
        animationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animationView.enableMergePathsForKitKatAndAbove(true);
        animationView.playAnimation();
    }

    public final void showFirstAnimation() {
        playAnimation(binding.part1);
        hideAnimation(binding.part2);
        hideAnimation(binding.part31);
        hideAnimation(binding.part32);
        hideAnimation(binding.part41);
        hideAnimation(binding.part42);
    }

    /**
     * GONE removes the view from layout, and pausing stops the animation's frame updates.
     */
    public final void hideAnimation(LottieAnimationView animationView) {
        animationView.setVisibility(View.GONE);
        animationView.pauseAnimation();
    }

    public final void hideAllAnimations() {
        hideAnimation(binding.part1);
        hideAnimation(binding.part2);
        hideAnimation(binding.part31);
        hideAnimation(binding.part32);
        hideAnimation(binding.part41);
        hideAnimation(binding.part42);
    }

    /**
     * Builds a right-to-left gradient from the pair at position and sets it as the whole window
     * background.
     */
    public final void setGradientBackground(int position) {
        GradientDrawable gradient = GradientUtils.createGradient(
                activity,
                gradientColors[position].first,
                gradientColors[position].second,
                GradientDrawable.Orientation.RIGHT_LEFT
        );
        activity.getWindow().setBackgroundDrawable(gradient);
    }

    /**
     * Position 0 takes the offer's pro-screen image and requires data.getOffer() to be non-null.
     * Position n > 0 takes proBgImages item n - 1, so position 2 reads get(1). A null list gives
     * "", which fails the URL check and leaves the gradient alone.
     */
    public final void setOfferBackground(int position, ExtraProData data) {
        GradientDrawable gradient = GradientUtils.createGradient(
                activity,
                gradientColors[position].first,
                gradientColors[position].second,
                GradientDrawable.Orientation.RIGHT_LEFT
        );
        String imageUrl;
        if (position == 0) {
            imageUrl = data.getOffer().getProScreen().getOfferImageBg();
        } else {
            if (data.getProBgImages() != null) {
                imageUrl = data.getProBgImages().get(position - 1).getBackgroundImage();
            } else {
                imageUrl = "";
            }
        }
        // Glide is not started for a missing, finishing or destroyed activity, or for an invalid
        // URL. In those cases only the gradient is set.
        if (getActivity() != null
                && !activity.isDestroyed()
                && !activity.isFinishing()
                && URLUtil.isValidUrl(imageUrl)
        ) {
            Glide.with(getActivity())
                    .load(imageUrl)
                    .into(new CustomDrawableTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource) {
                            // The gradient is the bottom layer and the loaded image sits on top.
                            Drawable[] layers = new Drawable[2];
                            layers[0] = gradient;
                            layers[1] = resource;
                            LayerDrawable layerDrawable = new LayerDrawable(layers);
                            activity.getWindow().setBackgroundDrawable(layerDrawable);
                        }

                        @Override
                        public void onDestroy() {
                            // Pauses every Glide request tied to the activity.
                            Glide.with(activity).pauseRequests();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load falls back to the plain gradient.
                            activity.getWindow().setBackgroundDrawable(gradient);
                        }
                    });
        } else {
            activity.getWindow().setBackgroundDrawable(gradient);
        }
    }
}
