/*
 * Abstract binding for the benefits banner detail screen that holds its toolbar and two buttons
 * and leaves to a subclass how a set click listener reaches them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBenefitsBannerDetailBinding extends ViewDataBinding {
    public final Button secondButton;
    public final Toolbar toolbar;
    public final Button firstButton;

    @Nullable
    protected View.OnClickListener mClickListener;

    protected ActivityBenefitsBannerDetailBinding(DataBindingComponent bindingComponent, View root,
            Button secondButton, Toolbar toolbar, Button firstButton) {
        // The 0 is the count of observable local fields this binding tracks: none.
        super(bindingComponent, root, 0);
        this.secondButton = secondButton;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
