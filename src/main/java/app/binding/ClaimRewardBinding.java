/*
 * Connects a click listener to a reward-claim layout. The constructor collects the layout's views
 * into an array with mapBindings, hands two of them to the base class and queues a first binding
 * pass. Setting the listener raises a dirty bit and queues a rebind. executeBindings then takes a
 * snapshot of the bits, clears them, and routes actionImage's clicks through one reused
 * ClaimRewardClickForwarder that calls whatever listener is current. mDirtyFlags is only read or
 * written under the instance lock, so a change made while a pass runs is kept for the next pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class ClaimRewardBinding extends ClaimRewardBindingBase  {

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 2 to 6 are filled from
     * this table, and slots 0 and 1 hold the views tagged in the layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.lottieView, 3);
        sViewsWithIds.put(R.id.tvDesc1, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.btnClaim, 6);
    }
    public app.binding.ClaimRewardBinding.ClaimRewardClickForwarder mClickForwarder;

    public ClaimRewardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The size 7 covers slots 0 through 6, one more than the highest slot listed in
        // sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private ClaimRewardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (AppCompatImageView) bindings[1]);
        // Once the tagged views have been found, their binding tags are cleared.
        this.rootLayout.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; this call replaces that
        // with 0x2, so the first pass still sees work to do.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            // Only variable id 2 is taken; any other id returns false to tell the caller the value
            // was not applied.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2, the same id setVariable accepts, are notified before the rebind
        // is queued.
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
        ClaimRewardClickForwarder clickForwarder = null;
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // Either bit triggers a rebind. After construction the flags are 0x2, and a later
        // setClickListener makes them 0x3; both are nonzero after masking.
        boolean dirty = (dirtyFlags & 0x3L) != 0;

        // With a null listener no forwarder is used, and the click listener on the image is reset
        // to null below.
        if (dirty && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new ClaimRewardClickForwarder();
                mClickForwarder = clickForwarder;
            }
            // The forwarder object is kept across passes; only its delegate changes.
            clickForwarder.delegate = clickListener;
        }
        if (dirty) {
            this.actionImage.setOnClickListener(clickForwarder);
        }
    }

    public static final class ClaimRewardClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        @Override
        public final void onClick(android.view.View view) {
            // delegate is always set before the forwarder is attached, because attachment requires
            // a non-null listener.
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
