package offers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlania.java.modules.pro.ProBannerFragment;

/** When the fourth part's opening (part41) ends, its second half (part42) takes over. */
public final class PartFourEndListener extends AnimatorListenerAdapter {
    public final ProBannerFragment fragment;

    public PartFourEndListener(ProBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // part41 is hidden before part42 plays, so the two halves never show at once.
        fragment.hideAnimation(fragment.binding.part41);
        fragment.playAnimation(fragment.binding.part42);
    }
}
