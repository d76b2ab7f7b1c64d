package offers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlania.java.modules.pro.ProBannerFragment;

/** When the third part's opening (part31) ends, its second half (part32) takes over. */
public final class PartThreeEndListener extends AnimatorListenerAdapter {
    public final ProBannerFragment fragment;

    public PartThreeEndListener(ProBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // part31 is hidden before part32 plays, so the two halves never show at once.
        fragment.hideAnimation(fragment.binding.part31);
        fragment.playAnimation(fragment.binding.part32);
    }
}
