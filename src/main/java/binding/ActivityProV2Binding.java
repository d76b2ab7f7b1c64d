/*
 * Gives typed access to the pro screen's seven views, found once by id when the binding is built:
 * scrolling root, FAQ list, header, its animation and title, loader and blur view. Unlike the
 * click-listener bindings, it takes no handler.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.StaticViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import eightbitlab.com.blurview.BlurView;

/**
 * Binds the pro screen: its scrolling content, FAQ list, header with its animation, loader and blur.
 */
public final class ActivityProV2Binding extends StaticViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.root names a child view mapped to slot 1. It is not the inflated layout root that
        // the constructor receives.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.faqList, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.animationView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.blurView, 7);
    }
    /**
     * Inside the constructor the parameter root hides this field, so setRootTag(root) gets the
     * inflated layout root and not this mapped child.
     */
    public final View root;
    public final RecyclerView faqList;
    public final View header;
    public final LottieAnimationView animationView;
    public final TextView title;
    public final View loader;
    public final BlurView blurView;

    public ActivityProV2Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Seven ids plus slot 0 make 8 slots. blurView reads the last one, 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.root = (View) bindings[1];
        this.faqList = (RecyclerView) bindings[2];
        this.header = (View) bindings[3];
        this.animationView = (LottieAnimationView) bindings[4];
        this.title = (TextView) bindings[5];
        this.loader = (View) bindings[6];
        this.blurView = (BlurView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
