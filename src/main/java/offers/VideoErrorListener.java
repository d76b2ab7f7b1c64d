package offers;

import android.media.MediaPlayer;

import com.torlania.java.modules.pro.LifetimeIntroActivity;

/** The intro video can't play: the intro ends as if it had, and the offer opens. */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final LifetimeIntroActivity activity;

    public VideoErrorListener(LifetimeIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // This takes the same path as a finished video: the flag is set, the offer opens and the
        // intro closes.
        new VideoCompletionListener(activity).onCompletion(player);
        // true marks the error handled, so the player doesn't also call its completion listener
        // and open the offer twice.
        return true;
    }
}
