/*
 * Gives typed access to the pro banner's views, found once by id when the binding is built: the
 * slide pager, six animation views and the close button. It takes no click handler. The numbers in
 * sViewsWithIds tie each id to the slot its field reads in the constructor.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.StaticViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the pro banner: its slides, the six parts of its animation and the close button.
 */
public final class FragmentProBannerBinding extends StaticViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run in the order the fields are read: the pager first, then part1, part2, part31,
        // part32, part41 and part42, and closeButton last.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.part1, 2);
        sViewsWithIds.put(R.id.part2, 3);
        sViewsWithIds.put(R.id.part31, 4);
        sViewsWithIds.put(R.id.part32, 5);
        sViewsWithIds.put(R.id.part41, 6);
        sViewsWithIds.put(R.id.part42, 7);
        sViewsWithIds.put(R.id.closeButton, 8);
    }
    public final ViewPager banner;
    public final LottieAnimationView part1;
    public final LottieAnimationView part2;
    public final LottieAnimationView part31;
    public final LottieAnimationView part32;
    public final LottieAnimationView part41;
    public final LottieAnimationView part42;
    public final View closeButton;

    public FragmentProBannerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Eight ids plus slot 0 give a size of 9. closeButton reads the last slot, 8, so adding a
        // view means raising this count too.
        Object[] bindings = mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        this.banner = (ViewPager) bindings[1];
        this.part1 = (LottieAnimationView) bindings[2];
        this.part2 = (LottieAnimationView) bindings[3];
        this.part31 = (LottieAnimationView) bindings[4];
        this.part32 = (LottieAnimationView) bindings[5];
        this.part41 = (LottieAnimationView) bindings[6];
        this.part42 = (LottieAnimationView) bindings[7];
        this.closeButton = (View) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field and the root tag are set, so the first rebind
        // sees a complete binding.
        invalidateAll();
    }
}
