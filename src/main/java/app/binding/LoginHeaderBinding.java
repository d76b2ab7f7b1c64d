/*
 * Connects a click listener to a login header made of a button, a text view and other mapped
 * views. The constructor maps seven views, keeps actionButton and actionText, clears the binding
 * tags and queues the first pass. setVariable stores the listener directly, sets a dirty bit under
 * the instance lock, notifies property 2 and queues a rebind. executeBindings takes and clears the
 * bits under the same lock, then routes clicks on both kept views through one shared
 * LoginHeaderClickForwarder.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class LoginHeaderBinding extends LoginHeaderBindingBase  {

    /**
     * Slots 3 to 6 come from this table, and slots 0 to 2 are the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_username, 3);
        sViewsWithIds.put(R.id.txt_tag_discount, 4);
        sViewsWithIds.put(R.id.img_login, 5);
        sViewsWithIds.put(R.id.progress_sync, 6);
    }
    public app.binding.LoginHeaderBinding.LoginHeaderClickForwarder mClickForwarder;

    public LoginHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 7 covers slots 0 through 6.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private LoginHeaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 becomes actionButton and slot 2 becomes actionText. Slot 0, the RelativeLayout,
        // is only untagged.
        super(bindingComponent, root, (Button) bindings[1], (TextView) bindings[2]);
        this.actionButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2, so the first pass binds the click
        // listeners.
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
            // Id 2 carries the listener. This class has no separate setter, so storing the
            // listener, raising the flag, notifying and requesting a rebind all happen here in
            // that order.
            if (2 == variableId) {
                this.mClickListener = (android.view.View.OnClickListener) variable;
                synchronized(this) {
                    // Bit 0x1 marks a listener change, and executeBindings checks it together with
                    // 0x2.
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
            }
            else {
                // Unknown ids return false and leave the listener and flags unchanged.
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
            // The snapshot and reset happen together under the lock, so a bit raised after this
            // point waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginHeaderClickForwarder clickForwarder = null;
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean dirty = (dirtyFlags & 0x3L) != 0;

        // No forwarder is made for a null listener, which clears the click handling of both views.
        if (dirty && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new LoginHeaderClickForwarder();
                mClickForwarder = clickForwarder;
            }
            clickForwarder.delegate = clickListener;
        }
        if (dirty) {
            this.actionButton.setOnClickListener(clickForwarder);
            // actionText gets the same forwarder as actionButton, so a tap on either view reaches
            // the same listener.
            this.actionText.setOnClickListener(clickForwarder);
        }
    }

    public static final class LoginHeaderClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        @Override
        public final void onClick(android.view.View view) {
            // delegate holds the listener assigned during the most recent pass that had a non-null
            // listener.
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
