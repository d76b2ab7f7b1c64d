package slider;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Slides that can move their pager on by themselves. */
public abstract class BaseSliderAdapter extends PagerAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves the pager to the next slide every intervalMs, from the last back to the first, for as
     * long as the pager is on screen.
     */
    public void startAutoScroll(ViewPager pager, int intervalMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop stops for good once the pager leaves the screen or has no slides. Only
                // a new startAutoScroll restarts it.
                if (pager.isAttachedToWindow() && getCount() > 0) {
                    // Wraps to the first slide: with 3 slides, slide 2 moves to (2 + 1) % 3 = 0.
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % getCount());
                    handler.postDelayed(this, intervalMs);
                }
            }
        }, intervalMs);
    }
}
