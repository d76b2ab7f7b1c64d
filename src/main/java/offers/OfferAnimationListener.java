/*
 * Once the Lottie composition has loaded, swaps the lifetime offer screen's still image for its
 * animation view and starts it, reaching the views through the activity's public binding.
 */
package offers;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.torlania.java.modules.pro.LifetimeOfferActivity;

/** The lifetime offer's animation has loaded: it plays in place of the offer image. */
public final class OfferAnimationListener implements LottieListener<LottieComposition> {
    public final LifetimeOfferActivity activity;

    public OfferAnimationListener(LifetimeOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition composition) {
        activity.binding.ivOfferAnim.setVisibility(View.GONE);
        activity.binding.viewAnimation.setVisibility(View.VISIBLE);
        // The composition is set before playAnimation so the view has something to play.
        activity.binding.viewAnimation.setComposition(composition);
        activity.binding.viewAnimation.playAnimation();
    }
}
