package offers;

import androidx.viewpager.widget.ViewPager;

import com.torlania.java.models.response.billing.ExtraProData;
import com.torlania.java.modules.pro.ProBannerFragment;

import utils.AnalyticsUtils;

/**
 * Follows the pro banner's slides: each slide has its gradient and its stage of the animation.
 * With an offer, the offer's slide comes first, with its background image and no animation.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProBannerFragment fragment;
    public final ExtraProData data;

    public PageChangeListener(ProBannerFragment fragment, ExtraProData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onPageSelected(int position) {
        // The gradient follows the raw slide position, not the stage.
        fragment.setGradientBackground(position);
        // The offer slide shifts every stage down by one. With an offer, slide 0 is stage -1 (all
        // animations hidden) and slide 1 is stage 0. Stage 3 and above all play part three.
        int stage = position;
        if (AnalyticsUtils.isOfferEnabled() && data.getOffer() != null) {
            fragment.setOfferBackground(position, data);
            stage--;
        }
        if (stage < 0) {
            fragment.hideAllAnimations();
        } else if (stage == 0) {
            fragment.showFirstAnimation();
        } else if (stage == 1) {
            ProBannerFragment.playPartOne(fragment);
        } else if (stage == 2) {
            ProBannerFragment.playPartTwo(fragment);
        } else {
            ProBannerFragment.playPartThree(fragment);
        }
    }
}
