/*
 * Abstract base that holds a header's action button and action text, both passed in by a subclass,
 * plus a listener field that is left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LoginHeaderBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final TextView actionText;

    @Nullable
    protected View.OnClickListener mClickListener;

    protected LoginHeaderBindingBase(DataBindingComponent bindingComponent, View root, Button actionButton,
            TextView actionText) {
        // Zero local field observers, so the binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.actionText = actionText;
    }
}
