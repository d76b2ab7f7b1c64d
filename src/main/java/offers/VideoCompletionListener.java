package offers;

import android.media.MediaPlayer;

import com.torlania.java.modules.pro.LifetimeIntroActivity;

import utils.AnalyticsUtils;

/**
 * The intro video has ended: the intro has been seen, so the lifetime offer opens in its place,
 * now and from the pro entry points from now on.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LifetimeIntroActivity activity;

    public VideoCompletionListener(LifetimeIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The flag is written before the offer opens, so the intro is skipped next time even if
        // the offer is left at once.
        AnalyticsUtils.getPreferences().edit().putBoolean("is.lifetime.offer.first.time", false).apply();
        activity.startActivity(activity.offerIntent);
        // Finishing here keeps Back on the offer from returning to the intro.
        activity.finish();
    }
}
