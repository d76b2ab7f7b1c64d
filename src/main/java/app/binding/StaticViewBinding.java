package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding whose layout has no variables: its one pass binds nothing but clears the dirty flags.
 */
public abstract class StaticViewBinding extends ViewDataBinding {

    protected StaticViewBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
    }

    /**
     * Subclasses call this at the end of their constructors, after the field initializer below has
     * run, so the 0x1 stays.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value, including the all-ones start, counts as pending.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable as unknown, since these layouts have none.
        return false;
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
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
