/*
 * Abstract binding for the shimmer logo layout that holds the logo image, a frame layout and a
 * ShimmerFrameLayout, with no variables or listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class BaseShimmerLogoBinding extends ViewDataBinding {
    public final ImageView ivLogo;
    public final FrameLayout frameLayout;
    public final ShimmerFrameLayout shimmerView;

    protected BaseShimmerLogoBinding(DataBindingComponent bindingComponent, View root, ImageView ivLogo,
            FrameLayout frameLayout, ShimmerFrameLayout shimmerView) {
        // 0: no observable local fields.
        super(bindingComponent, root, 0);
        this.ivLogo = ivLogo;
        this.frameLayout = frameLayout;
        this.shimmerView = shimmerView;
    }
}
