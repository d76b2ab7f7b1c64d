/*
 * Pages come from the pro_slides string array. All entries are shown when an offer is enabled and
 * ExtraProData has an offer; otherwise the first entry is dropped. Each page is a TextView
 * inflated from item_pro_slide and added to the container, and destroyItem removes it again.
 * setPrimaryItem may be called many times for one page, so it tracks the last primary position.
 */
package com.torlania.java.modules.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;

import com.torlania.java.models.response.billing.ExtraProData;

import java.util.Arrays;
import java.util.List;

import slider.BaseSliderAdapter;

import utils.AnalyticsUtils;

/**
 * The pro banner's slides: the four benefits, after the offer's slide when an offer is running.
 * The listener hears each change of the slide shown.
 */
public class BannerPagerAdapter extends BaseSliderAdapter {
    public final BaseActivity activity;
    public final SlideListener listener;
    public final List<String> slides;
    /**
     * Starts at -1 so that the first primary page, position 0, counts as a change and the listener
     * fires once at start.
     */
    private int shown = -1;

    public BannerPagerAdapter(BaseActivity activity, SlideListener listener) {
        this.activity = activity;
        this.listener = listener;
        List<String> all = Arrays.asList(activity.getResources().getStringArray(R.array.pro_slides));
        // Both checks are needed: the offer flag can be on while the Remote Config JSON lacks an
        // offer object.
        boolean offer = AnalyticsUtils.isOfferEnabled() && ExtraProData.getInstance().getOffer() != null;
        // subList is a view over all. With 5 entries and no offer, getCount is 4 and position 0
        // shows entry 1.
        slides = offer ? all : all.subList(1, all.size());
    }

    public interface SlideListener {
        void onSlideChanged();
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The item layout's root must be a TextView, or this cast throws.
        TextView slide = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_pro_slide, container, false);
        slide.setText(slides.get(position));
        container.addView(slide);
        return slide;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the
        // match.
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Repeated calls for the same position do nothing.
        if (position != shown) {
            shown = position;
            listener.onSlideChanged();
        }
    }
}
