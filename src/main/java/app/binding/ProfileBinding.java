/*
 * Connects a click listener to a profile screen that has an avatar, certificate and language
 * lists, counters, a progress row and a blur overlay. The constructor maps 16 views, passes twelve
 * of them to the base class in its parameter order, clears the binding tags and queues the first
 * pass. A new listener sets a dirty bit under the instance lock and queues a rebind.
 * executeBindings then routes clicks on actionLayout and actionImage through one shared
 * ProfileClickForwarder.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torlania.java.custom.view.CircleImageView;

import eightbitlab.com.blurview.BlurView;

public final class ProfileBinding extends ProfileBindingBase  {

    /**
     * Slots 3 to 15 of the binding array come from this table, and slots 0 to 2 are the tagged
     * views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id for slot 3 comes from the imported R class; every later entry uses the fully
        // qualified app R class.
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.img_avatar, 4);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.txt_user_name, 5);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.txt_edit_profile, 6);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.viewDivider, 7);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.ivCertificate, 8);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.recycler_certificates, 9);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.llCertificateAchieved, 10);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.tvAchievedCertificatesCount, 11);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.tvTotalCertificatesCount, 12);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.recycler_languages, 13);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.progress_sync, 14);
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.blur_view, 15);
    }
    public app.binding.ProfileBinding.ProfileClickForwarder mClickForwarder;

    public ProfileBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 16 is one more than the highest slot, 15.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private ProfileBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. For example, slot 15 (the
        // BlurView) is passed first, and slot 4 is cast to CircleImageView. Slots 6, 7 and 10 are
        // mapped but not passed on.
        super(bindingComponent, root, (BlurView) bindings[15], (FrameLayout) bindings[2],
                (CircleImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[8],
                (LinearLayout) bindings[14], (RecyclerView) bindings[9], (RecyclerView) bindings[13],
                (NestedScrollView) bindings[3], (TextView) bindings[11], (TextView) bindings[12],
                (TextView) bindings[5]);
        this.actionLayout.setTag(null);
        this.actionImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 asks for a full rebind. executeBindings treats it like a listener change
                // because the listener is the only binding.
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
            // Id 2 is the click listener; other ids return false and change nothing.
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
            // Raised under the lock so the bit cannot be lost while a pass is taking its snapshot.
            mDirtyFlags |= 0x1L;
        }
        // Property 2 matches the variable id that setVariable accepts.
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
        // The copy and reset happen together, so a concurrent setter's bit either makes it into
        // this snapshot or stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileClickForwarder clickForwarder = null;
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after construction the flags are 0x2; adding a listener gives 0x3. Both values
        // are nonzero under the 0x3 mask, so the listeners are reapplied.
        boolean dirty = (dirtyFlags & 0x3L) != 0;

        // A null listener leaves clickForwarder null, which clears the click listeners of both
        // views.
        if (dirty && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new ProfileClickForwarder();
                mClickForwarder = clickForwarder;
            }
            // Only the delegate is replaced, so both views keep pointing at the same forwarder
            // object.
            clickForwarder.delegate = clickListener;
        }
        if (dirty) {
            this.actionLayout.setOnClickListener(clickForwarder);
            this.actionImage.setOnClickListener(clickForwarder);
        }
    }

    public static final class ProfileClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        @Override
        public final void onClick(android.view.View view) {
            // A click on actionLayout or actionImage reaches whichever listener was bound last.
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
