/*
 * Transforms each ViewPager page by its position: off-screen pages are hidden, the left page is
 * reset to normal size, and the right page stays in place while it fades and grows.
 */
package slider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Slides the leaving page out and fades and shrinks the coming one in, as if from below. */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875, alpha is 0.5, and
            // translationX is minus half the width, which cancels the pager's own offset.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
