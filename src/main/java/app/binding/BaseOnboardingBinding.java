/*
 * Abstract binding for an onboarding page that holds its title and message texts; the constructor
 * takes txtMessage before txtTitle, so callers must not swap them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOnboardingBinding extends ViewDataBinding {
    public final TextView txtMessage;
    public final TextView txtTitle;

    protected BaseOnboardingBinding(DataBindingComponent bindingComponent, View root, TextView txtMessage,
            TextView txtTitle) {
        super(bindingComponent, root, 0);
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }
}
