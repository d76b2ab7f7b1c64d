/*
 * Connects a click listener to the action button of a reset-password layout. The constructor maps
 * seven views, keeps only the button, clears the binding tags and queues the first pass.
 * setVariable stores the listener, sets a dirty bit under the instance lock, notifies property 2
 * and requests a rebind. executeBindings then takes and clears the bits and attaches one reused
 * ResetPasswordClickForwarder, or null, to the button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class ResetPasswordBinding extends ResetPasswordBindingBase  {

    /**
     * Slots 2 to 6 come from this table; slots 0 and 1 are the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llTitle, 2);
        sViewsWithIds.put(R.id.img_cross, 3);
        sViewsWithIds.put(R.id.txt_reset_password_title, 4);
        sViewsWithIds.put(R.id.edt_email, 5);
        sViewsWithIds.put(R.id.progress_sync, 6);
    }
    public app.binding.ResetPasswordBinding.ResetPasswordClickForwarder mClickForwarder;

    public ResetPasswordBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 7 covers slots 0 through 6.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private ResetPasswordBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only slot 1, cast to Button, is kept as actionButton. The slot 0 CoordinatorLayout is
        // only untagged, and the remaining slots are mapped but not stored.
        super(bindingComponent, root, (Button) bindings[1]);
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass binds the button's
        // listener.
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
            // This class has no separate setter, so id 2 is handled entirely inside this method.
            if (2 == variableId) {
                this.mClickListener = (android.view.View.OnClickListener) variable;
                synchronized(this) {
                    // 0x1 marks the listener change; executeBindings checks it together with 0x2.
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
                variableSet= true;
            }
            else {
                // Any other id is rejected with false and leaves all state unchanged.
                variableSet = false;
            }
        return variableSet;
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
        ResetPasswordClickForwarder clickForwarder = null;
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: the constructor leaves 0x2 and setVariable adds 0x1, making 0x3. Masked with
        // 0x3 it is nonzero, so the button is rebound.
        boolean dirty = (dirtyFlags & 0x3L) != 0;

        // If the listener is null, no forwarder is created and the button's click listener is set
        // to null.
        if (dirty && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new ResetPasswordClickForwarder();
                mClickForwarder = clickForwarder;
            }
            // The cached forwarder survives across passes; only its target listener is replaced.
            clickForwarder.delegate = clickListener;
        }
        if (dirty) {
            this.actionButton.setOnClickListener(clickForwarder);
        }
    }

    public static final class ResetPasswordClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        @Override
        public final void onClick(android.view.View view) {
            // Forwards the click to the listener recorded during the latest pass that had a
            // non-null listener.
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
