/*
 * Takes the home screen's views from one mapBindings walk: a 14-slot array whose slot 0 is the
 * root MultiSwipeRefreshLayout and whose slots 1 to 13 are the views the id table lists, each cast
 * into a field. With no variables, the constructor ends by tagging the root and asking for a first
 * binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlania.java.custom.view.MultiSwipeRefreshLayout;

/**
 * Binds the home screen: the banner, the pro panel, the loading rows and the course lists.
 */
public final class FragmentHomeBinding extends StaticViewBinding {

    /**
     * The number after each id is its array slot; adding a view needs a new id entry, the next
     * slot, a larger count below and a matching cast.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchButton, 1);
        sViewsWithIds.put(R.id.bannerView, 2);
        sViewsWithIds.put(R.id.bannerPager, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.bottomIllustrationLayout, 5);
        sViewsWithIds.put(R.id.bgImage, 6);
        sViewsWithIds.put(R.id.noOfferImage, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
        sViewsWithIds.put(R.id.proButton, 10);
        sViewsWithIds.put(R.id.shimmerLayout, 11);
        sViewsWithIds.put(R.id.shimmerRecycler, 12);
        sViewsWithIds.put(R.id.contentLayout, 13);
    }
    public final MultiSwipeRefreshLayout swipeRefresh;
    public final View searchButton;
    public final View bannerView;
    public final ViewPager bannerPager;
    public final View bottomLayout;
    public final View bottomIllustrationLayout;
    public final ImageView bgImage;
    public final View noOfferImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button proButton;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView shimmerRecycler;
    public final LinearLayout contentLayout;

    public FragmentHomeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 14 = the root plus the 13 ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 14, null, sViewsWithIds);
        // The root is slot 0 and is cast to MultiSwipeRefreshLayout, so the layout's top view must
        // be that type or construction throws ClassCastException.
        this.swipeRefresh = (MultiSwipeRefreshLayout) bindings[0];
        this.searchButton = (View) bindings[1];
        this.bannerView = (View) bindings[2];
        this.bannerPager = (ViewPager) bindings[3];
        this.bottomLayout = (View) bindings[4];
        this.bottomIllustrationLayout = (View) bindings[5];
        this.bgImage = (ImageView) bindings[6];
        this.noOfferImage = (View) bindings[7];
        this.titleText = (TextView) bindings[8];
        this.subtitleText = (TextView) bindings[9];
        this.proButton = (Button) bindings[10];
        this.shimmerLayout = (ShimmerFrameLayout) bindings[11];
        this.shimmerRecycler = (RecyclerView) bindings[12];
        this.contentLayout = (LinearLayout) bindings[13];
        // mapBindings has already read the root's tag, so it is cleared before setRootTag marks
        // the root with this binding.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
