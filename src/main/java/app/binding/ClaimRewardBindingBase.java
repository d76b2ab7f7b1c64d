/*
 * Abstract binding for the claim reward layout, holding its frame root layout and action image,
 * and leaving to a subclass how the click listener is stored and applied.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClaimRewardBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final AppCompatImageView actionImage;

    @Nullable
    protected View.OnClickListener mClickListener;

    protected ClaimRewardBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout,
            AppCompatImageView actionImage) {
        // 0: no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.actionImage = actionImage;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
