/*
 * Finds the pro offer layout's one image through mapBindings and exposes it as imageOffer, with no
 * variables to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds the pro offer screen's image.
 */
public final class ActivityProOffer1Binding extends StaticViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1, since slot 0 is the root.
        sViewsWithIds.put(R.id.imageOffer, 1);
    }
    public final ImageView imageOffer;

    public ActivityProOffer1Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 2 slots: the root and imageOffer; a second view would need a new id entry and a count of
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.imageOffer = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
