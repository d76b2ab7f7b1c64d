/*
 * Holds the views of an onboarding pager layout: a ViewPager, a page indicator and a subscribe
 * button. It binds no variables and attaches no listeners. The constructor maps four views, passes
 * three to the base class and queues a pass, and that pass only clears the single dirty bit.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class OnboardingPagerBinding extends OnboardingPagerBindingBase  {

    /**
     * Slots 1 to 3 come from this table; slot 0 is the tagged LinearLayout that becomes
     * rootLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.pageIndicatorView, 2);
        sViewsWithIds.put(R.id.btnSubscribe, 3);
    }

    public OnboardingPagerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 4 covers slots 0 through 3.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private OnboardingPagerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 becomes the Button and slot 1 the ViewPager. Slot 2 is mapped but not passed on.
        super(bindingComponent, root, (Button) bindings[3], (LinearLayout) bindings[0], (ViewPager) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This layout uses just one bit, 0x1. Once executeBindings clears it,
                // hasPendingBindings returns false.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass has no views to update, so clearing the flag under the lock is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
