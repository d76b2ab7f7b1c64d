/*
 * Stores one click listener and applies it during binding passes: setClickListener records it,
 * sets dirty bit 0x1, notifies property 2 and requests a rebind, and executeBindings later runs
 * the parent pass, then sets the listener on each view clickableViews returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A binding whose one variable (id 2) is a click listener that each of its clickable views gets;
 * a null listener clears theirs.
 */
public abstract class ClickListenerBinding extends StaticViewBinding {
    @Nullable
    protected View.OnClickListener mClickListener;

    protected ClickListenerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    protected abstract View[] clickableViews();

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (2 != variableId) {
            return false;
        }
        // Any non-listener object passed under id 2 fails the cast and throws.
        setClickListener((View.OnClickListener) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        super.executeBindings();
        // clickableViews runs on every pass, so its views must already be assigned when the first
        // pass runs.
        for (View view : clickableViews()) {
            view.setOnClickListener(mClickListener);
        }
    }
}
