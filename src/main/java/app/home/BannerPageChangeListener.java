/*
 * Listens to the banner pager and acts only on scroll state changes; the other two callbacks do
 * nothing.
 */
package app.home;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps pull-to-refresh off while the banner is being swiped sideways.
 */
public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Refresh is enabled only in the idle state, so both dragging and settling turn it off.
        fragment.binding.swipeRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }
}
