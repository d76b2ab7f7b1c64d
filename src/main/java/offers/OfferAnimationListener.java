package offers;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.torlania.java.modules.pro.LifetimeOfferActivity;

import base.BaseActivity;

/**
 * The offer's animation has loaded: it plays in place of the offer image. Type 0, the only one
 * used, is the lifetime offer's screen.
 */
public final class OfferAnimationListener implements LottieListener<LottieComposition> {
    public final BaseActivity activity;

    public OfferAnimationListener(BaseActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition composition) {
        LifetimeOfferActivity lifetimeOfferActivity = (LifetimeOfferActivity) activity;
        lifetimeOfferActivity.binding.ivOfferAnim.setVisibility(View.GONE);
        lifetimeOfferActivity.binding.viewAnimation.setVisibility(View.VISIBLE);
        lifetimeOfferActivity.binding.viewAnimation.setComposition(composition);
        lifetimeOfferActivity.binding.viewAnimation.playAnimation();
    }
}
