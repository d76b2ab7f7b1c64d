/*
 * Connects a click listener to a discount-timer layout with a button, an image and a row of day,
 * hour, minute and second text views. The constructor maps 19 views, passes them to the base class
 * in the order its parameters expect, and queues a first pass. A new listener sets a dirty bit and
 * queues a rebind. executeBindings then attaches a single shared DiscountTimerClickForwarder to
 * both actionButton and actionImage, so both views call the same current listener. Dirty bits are
 * read and written only under the instance lock.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DiscountTimerBinding extends DiscountTimerBindingBase  {

    /**
     * Slots 3 to 18 of the binding array come from this table. Slots 0, 1 and 2 are the tagged
     * views, which become rootLayout, actionImage and actionButton in the base class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.text_name, 4);
        sViewsWithIds.put(R.id.text_discount, 5);
        sViewsWithIds.put(R.id.image_discount, 6);
        sViewsWithIds.put(R.id.linear_timer, 7);
        sViewsWithIds.put(R.id.text_time_day, 8);
        sViewsWithIds.put(R.id.text_day, 9);
        sViewsWithIds.put(R.id.text_colon_d, 10);
        sViewsWithIds.put(R.id.text_time_hour, 11);
        sViewsWithIds.put(R.id.text_hour, 12);
        sViewsWithIds.put(R.id.text_colon_m, 13);
        sViewsWithIds.put(R.id.text_time_minute, 14);
        sViewsWithIds.put(R.id.text_minute, 15);
        sViewsWithIds.put(R.id.text_colon, 16);
        sViewsWithIds.put(R.id.text_time_second, 17);
        sViewsWithIds.put(R.id.text_second, 18);
    }
    public app.binding.DiscountTimerBinding.DiscountTimerClickForwarder mClickForwarder;

    public DiscountTimerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 19 is one more than the highest slot, 18, listed above.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private DiscountTimerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 6 (image_discount) comes before slot 3 (ivBackground), and both are cast
        // to LottieAnimationView. Changing this order would hand views to the wrong fields or fail
        // the casts.
        super(bindingComponent, root, (AppCompatButton) bindings[2], (FrameLayout) bindings[0], (ImageView) bindings[1],
                (LottieAnimationView) bindings[6], (LottieAnimationView) bindings[3], (LinearLayout) bindings[7],
                (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[9],
                (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[4],
                (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[14],
                (TextView) bindings[17]);
        // These three views carried binding tags, and those tags are cleared once mapping is done.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first scheduled pass attaches
        // listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and executeBindings treats it the same as a listener
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the click listener; any other id returns false without changing
            // state.
            if (2 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set under the lock so that a concurrent executeBindings either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscountTimerClickForwarder clickForwarder = null;
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: the constructor leaves 0x2 and setClickListener adds 0x1, giving 0x3. 0x3 & 0x3
        // is nonzero, so the listeners are reattached.
        boolean dirty = (dirtyFlags & 0x3L) != 0;

        // The cached forwarder is reused, so repeated passes do not create new objects.
        if (dirty && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new DiscountTimerClickForwarder();
                mClickForwarder = clickForwarder;
            }
            clickForwarder.delegate = clickListener;
        }
        if (dirty) {
            // Both views receive the same forwarder, or null when no listener is set, which
            // removes their click handling.
            this.actionButton.setOnClickListener(clickForwarder);
            this.actionImage.setOnClickListener(clickForwarder);
        }
    }

    public static final class DiscountTimerClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        @Override
        public final void onClick(android.view.View view) {
            // Any click from either view goes to the single listener stored in delegate.
            this.delegate.onClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
