/*
 * Holds typed references to the lifetime offer layout's views, found once when the binding is
 * built. sViewsWithIds maps each view id to a slot in the array that mapBindings fills, and the
 * constructor casts each slot into its field. Click handling is delegated to ClickListenerBinding
 * through setClickHandler and clickableViews, which lists ivClose alone. btnBuy and every other
 * view are left out of that list.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ClickListenerBinding;

import com.airbnb.lottie.LottieAnimationView;
import eightbitlab.com.blurview.BlurView;

/**
 * Binds the lifetime offer screen; the close button gets the click handler.
 */
public final class ActivityLifetimeOfferBinding extends ClickListenerBinding {

    /**
     * Numbers run from 1 because slot 0 is the root's own view, which the constructor reads
     * separately. Each number here must equal the index the constructor casts for the same field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutBackground, 1);
        sViewsWithIds.put(R.id.blurView, 2);
        sViewsWithIds.put(R.id.tvTopText, 3);
        sViewsWithIds.put(R.id.ivOfferAnim, 4);
        sViewsWithIds.put(R.id.viewAnimation, 5);
        sViewsWithIds.put(R.id.viewCardPlaceholder, 6);
        sViewsWithIds.put(R.id.blurViewCard, 7);
        sViewsWithIds.put(R.id.tvBestValue, 8);
        sViewsWithIds.put(R.id.tvSubtitle, 9);
        sViewsWithIds.put(R.id.tvPrice, 10);
        sViewsWithIds.put(R.id.tvOriginalPrice, 11);
        sViewsWithIds.put(R.id.tvDiscount, 12);
        sViewsWithIds.put(R.id.btnBuy, 13);
        sViewsWithIds.put(R.id.tvBottomText, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.ivClose, 16);
    }
    public final View layoutBackground;
    public final BlurView blurView;
    public final TextView tvTopText;
    public final ImageView ivOfferAnim;
    public final LottieAnimationView viewAnimation;
    public final View viewCardPlaceholder;
    public final BlurView blurViewCard;
    public final TextView tvBestValue;
    public final TextView tvSubtitle;
    public final TextView tvPrice;
    public final TextView tvOriginalPrice;
    public final TextView tvDiscount;
    public final Button btnBuy;
    public final TextView tvBottomText;
    public final ProgressBar progressBar;
    public final View ivClose;

    public ActivityLifetimeOfferBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 17 is the size of the slot array: slot 0 for the root plus the sixteen mapped views in
        // slots 1 to 16. Adding a view to the map means raising this count.
        Object[] bindings = mapBindings(bindingComponent, root, 17, null, sViewsWithIds);
        // Each cast must match the class of that view in the layout, or building the binding
        // throws ClassCastException.
        this.layoutBackground = (View) bindings[1];
        this.blurView = (BlurView) bindings[2];
        this.tvTopText = (TextView) bindings[3];
        this.ivOfferAnim = (ImageView) bindings[4];
        this.viewAnimation = (LottieAnimationView) bindings[5];
        this.viewCardPlaceholder = (View) bindings[6];
        this.blurViewCard = (BlurView) bindings[7];
        this.tvBestValue = (TextView) bindings[8];
        this.tvSubtitle = (TextView) bindings[9];
        this.tvPrice = (TextView) bindings[10];
        this.tvOriginalPrice = (TextView) bindings[11];
        this.tvDiscount = (TextView) bindings[12];
        this.btnBuy = (Button) bindings[13];
        this.tvBottomText = (TextView) bindings[14];
        this.progressBar = (ProgressBar) bindings[15];
        this.ivClose = (View) bindings[16];
        ((View) bindings[0]).setTag(null);
        // Tags the root view with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Requests a first full rebind, so every binding expression is evaluated before the screen
        // is first drawn.
        invalidateAll();
    }

    /**
     * Only forwards to setClickListener. The listener may be null.
     */
    public void setClickHandler(@Nullable View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    protected View[] clickableViews() {
        // A new array is built on each call. ivClose is the only view this binding gives to
        // ClickListenerBinding for click handling.
        return new View[]{ivClose};
    }
}
