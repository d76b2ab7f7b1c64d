package home;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.airbnb.lottie.LottieListener;
import com.torlania.java.modules.pro.LifetimeIntroActivity;

/** The intro's action animation failed to load: the bundled play icon shows instead. */
public final class LottieFailureListener implements LottieListener<Throwable> {
    public final LifetimeIntroActivity activity;

    public LottieFailureListener(LifetimeIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Throwable error) {
        // The bundled icon takes the animation's place; the error itself is neither shown nor
        // logged.
        activity.binding.actionImage.setImageResource(R.drawable.ic_lifetime_offer_play);
    }
}
