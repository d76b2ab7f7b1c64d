/*
 * Lottie calls this listener with the parsed composition. It reaches the view through the
 * activity's public binding field.
 */
package home;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.torlania.java.modules.pro.LifetimeIntroActivity;

/** The intro's action animation has loaded: it plays in the action image. */
public final class LottieSuccessListener implements LottieListener<LottieComposition> {
    /**
     * The activity is held strongly, so it stays reachable for as long as Lottie keeps this
     * listener.
     */
    public final LifetimeIntroActivity activity;

    public LottieSuccessListener(LifetimeIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition composition) {
        // The composition is set before playAnimation is called; otherwise the view would have
        // nothing to play.
        activity.binding.actionImage.setComposition(composition);
        activity.binding.actionImage.playAnimation();
    }
}
