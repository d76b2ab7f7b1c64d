/*
 * Wraps an inflated one-time offer row so that its root, description text and offer image can be
 * reached as fields. The constructor looks the views up once, tags the root with this binding and
 * asks for a first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds a one-time offer row: its background, text and image.
 */
public final class ItemOnetimeOfferBinding extends StaticViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textDescription, 1);
        sViewsWithIds.put(R.id.imageOffer, 2);
    }
    public final View layoutOffer;
    public final TextView textDescription;
    public final ImageView imageOffer;

    public ItemOnetimeOfferBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // Slot 0 is the root view itself, which has no entry in the id table, so the array needs
        // three slots for two ids.
        this.layoutOffer = (View) bindings[0];
        this.textDescription = (TextView) bindings[1];
        this.imageOffer = (ImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
