/*
 * Abstract base for the reset password screen that holds its one action button and a listener
 * field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ResetPasswordBindingBase extends ViewDataBinding {
    public final Button actionButton;

    /**
     * Neither set nor read in this base class.
     */
    @Nullable
    protected View.OnClickListener mClickListener;

    protected ResetPasswordBindingBase(DataBindingComponent bindingComponent, View root, Button actionButton) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
    }
}
