/*
 * Binds a logo layout made of a FrameLayout root, a logo image and a ShimmerFrameLayout, with no
 * variables or expressions. The constructor maps three slots, hands all three views to the
 * superclass, clears the root's tag and calls invalidateAll. The pending flag that invalidateAll
 * sets is cleared only by executeBindings, which writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLogoBinding extends BaseShimmerLogoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.shimmer_view, 2);
    }

    public ShimmerLogoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover indices 0 to 2; the root in slot 0 is found through its binding tag,
        // not by an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShimmerLogoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[0]
        , (ShimmerFrameLayout) bindings[2]
        );
        // The root is exposed as frameLayout, so its mapping tag is cleared through that field.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared; any id is reported as set and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
