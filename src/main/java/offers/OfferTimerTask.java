package offers;

import com.torlania.java.modules.pro.LifetimeOfferActivity;

import java.util.TimerTask;

/** Runs on the offer screen's timer: shows the offer card, on the main thread. */
public final class OfferTimerTask extends TimerTask {
    public final LifetimeOfferActivity activity;

    public OfferTimerTask(LifetimeOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's own thread. Views may only be changed on the main
        // thread, hence the post.
        activity.mainHandler.post(() -> activity.setCardVisible(true));
    }
}
