/*
 * Swaps an offer screen's animation view for a static drawable chosen by type. Type 0 loads the
 * lifetime image through Glide into the lifetime activity's animation view. Any other type sets a
 * placeholder directly on ProOffer1Activity's offer image.
 */
package app.offers.ui;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.torlania.java.modules.pro.LifetimeOfferActivity;
import com.torlania.java.modules.pro.ProOffer1Activity;

import base.BaseActivity;

public final class OfferImageLoadListener implements LottieListener {

    public final int type;
    public final BaseActivity activity;

    public OfferImageLoadListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // Shows a static image instead of the animation that failed to load.
    @Override
    public void onResult(Object result) {
        // The result argument is never read, so every call replaces the image. The activity must
        // be of the class its type implies, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                LifetimeOfferActivity lifetimeOfferActivity = (LifetimeOfferActivity) activity;
                Glide.with(lifetimeOfferActivity)
                        .load(R.drawable.ic_lifetime_offer)
                        .into(lifetimeOfferActivity.binding.ivOfferAnim);
                break;
            default:
                ProOffer1Activity proOffer1Activity = (ProOffer1Activity) activity;
                proOffer1Activity.binding.imageOffer.setImageResource(R.drawable.ic_splecial_discount_placeholder);
                break;
        }
    }
}
