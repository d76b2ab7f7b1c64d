/*
 * Binds a certificate list layout that contains one included layout_certi_desc layout, and passes
 * every binding lifecycle call on to that child binding. The constructor maps ten view slots,
 * takes the child binding from slot 2 and registers it with setContainedBinding. No variables or
 * expressions are declared here, so the dirty flag only records that a rebind was requested.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class CertificateListBinding extends BaseCertificateListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view in slot 1, and its binding fills slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_certi_desc"},
            new int[] {2},
            new int[] {R.layout.layout_certi_desc});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmptyView, 3);
        sViewsWithIds.put(R.id.txt_coming_soon_title, 4);
        sViewsWithIds.put(R.id.img_coming_soon, 5);
        sViewsWithIds.put(R.id.rvIndexes, 6);
        sViewsWithIds.put(R.id.layoutCertificate, 7);
        sViewsWithIds.put(R.id.ivCerti, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    @Nullable
    public final CertiDescBinding mboundView2;

    public CertificateListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Ten slots cover indices 0 to 9, where 9, the progress bar, is the highest id-mapped
        // index.
        final Object[] sIncludeViews = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        ((LinearLayout) sIncludeViews[0]).setTag(null);
        ((LinearLayout) sIncludeViews[1]).setTag(null);
        this.mboundView2 = (CertiDescBinding) sIncludeViews[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so one full refresh reaches both layouts.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as well: with this binding's flags at 0 but the child
        // dirty, the result is still true.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass as this binding's.
        ViewDataBinding.executeBindingsOn(mboundView2);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
