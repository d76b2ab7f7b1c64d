/*
 * Starts the intro screen's VideoView once its MediaPlayer reports the video prepared; playback
 * goes through the view, not the player passed in.
 */
package offers;

import android.media.MediaPlayer;

import com.torlania.java.modules.pro.LifetimeIntroActivity;

/** The intro video is ready: it plays. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LifetimeIntroActivity activity;

    public VideoPreparedListener(LifetimeIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.binding.videoView.start();
    }
}
