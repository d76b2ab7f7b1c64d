/*
 * Builds the home banner's pages on demand from a list of banners. Each page is inflated, filled
 * according to its type, given a click handler, added to the container and returned as its own
 * key; it is removed again when the pager drops it. The page count is the list size, read on every
 * call.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.home.ModelBanner;
import com.torlania.java.models.response.billing.ExtraProData;

import com.bumptech.glide.Glide;
import slider.BaseSliderAdapter;

import java.util.List;

/**
 * The home banner pages: type 1 its title, image and background, type 2 the offer's slider image.
 * A tap on a page goes to the listener.
 */
public class BannerAdapter extends BaseSliderAdapter {
    public final List<ModelBanner> banners;
    public final BannerListener listener;

    public BannerAdapter(List<ModelBanner> banners, BannerListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view doubles as the key returned by instantiateItem, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ModelBanner banner = banners.get(position);
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, container, false);
        ImageView image = page.findViewById(R.id.ivBanner);
        // Any type other than 2, including 1, takes the title, image and background path.
        if (banner.type == 2) {
            Glide.with(container.getContext()).load(ExtraProData.getInstance().getOffer().getHome().getSlider())
                    .into(image);
        } else {
            ((TextView) page.findViewById(R.id.tvBannerTitle)).setText(banner.title);
            image.setImageResource(banner.imageRes);
            page.setBackgroundResource(banner.bgRes);
        }
        // The lambda captures this position's banner, so each page reports its own banner.
        page.setOnClickListener(view -> listener.onBannerClick(banner));
        // The adapter adds the page itself; destroyItem later removes the same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface BannerListener {
        void onBannerClick(ModelBanner banner);
    }
}
