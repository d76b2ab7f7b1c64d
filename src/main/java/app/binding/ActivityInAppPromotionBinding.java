/*
 * Abstract binding for the in-app promotion layout, holding an action button, an action image and
 * a description text, with the click listener's handling left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInAppPromotionBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView actionImage;
    public final TextView tvDes;

    @Nullable
    protected View.OnClickListener mClickListener;

    protected ActivityInAppPromotionBinding(DataBindingComponent bindingComponent, View root,
            Button actionButton, ImageView actionImage, TextView tvDes) {
        // 0: no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.actionImage = actionImage;
        this.tvDes = tvDes;
    }

    /**
     * The annotation allows null, so callers may pass null here.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
