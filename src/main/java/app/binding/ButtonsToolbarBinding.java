/*
 * Binds a layout of a root LinearLayout, two buttons and a toolbar, and sends one shared click
 * listener to both buttons. The constructor maps the view tree into a four-slot array, hands the
 * typed views to the superclass, clears their tags and calls invalidateAll. setClickListener,
 * reached directly or through setVariable, stores the listener and sets dirty bit 0, while
 * invalidateAll sets bit 1, and each schedules a rebind. executeBindings later takes and clears
 * the flags under the lock and, if either bit was set, puts one reused OnClickListenerImpl on both
 * buttons.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ButtonsToolbarBinding extends ActivityBenefitsBannerDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is looked up by resource id, into slot 3; slots 0 to 2 hold views that
        // mapBindings finds through their binding tags.
        sViewsWithIds.put(application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.id.toolbar, 3);
    }
    public OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public ButtonsToolbarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has 4 slots because the highest index used, the toolbar's, is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ButtonsToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
        , (Button) bindings[2]
        , (Toolbar) bindings[3]
        , (Button) bindings[1]
        );
        // The tags read while mapping are cleared once each view has been handed to its field.
        this.secondButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstButton.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so whatever listener is stored is applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone already passes the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of the click listener
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps a pending full rebind: 0x2 after construction becomes 0x3, and 0 becomes
            // 0x1; both pass the 0x3 test.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same id that setVariable routes here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // rebind sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mClickListener = this.mClickListener;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null listener the local stays null, so both buttons have any earlier
                // listener removed.
                if (mClickListener != null) {
                    if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        // The wrapper is created once and reused; later rebinds only change its
                        // target.
                        mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mClickListenerOnClickAndroidViewViewOnClickListener.value = mClickListener;
                    clickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons share one wrapper, so a click on either reaches the currently stored
            // listener.
            this.secondButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.firstButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }

    public static final class OnClickListenerImpl implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is assigned in executeBindings before the wrapper is attached to any button.
            this.value.onClick(arg0); 
        }
    }
    // bit 0: click listener changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
