/*
 * Gives typed access to the pro benefits screen's close and membership views, found once by id
 * when the binding is built. Both are listed in clickableViews, and setHandler passes its listener
 * to the base class's setClickListener.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ClickListenerBinding;

/**
 * Binds the pro benefits screen; its two buttons share the handler.
 */
public final class ActivityProBenefitsBinding extends ClickListenerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.membershipButton, 2);
    }
    public final View closeButton;
    public final Button membershipButton;

    public ActivityProBenefitsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // mapBindings returns one slot per sViewsWithIds entry plus slot 0, so two ids need a size
        // of 3. The numbers put in sViewsWithIds are the slot indexes read below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.closeButton = (View) bindings[1];
        this.membershipButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHandler(@Nullable View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    protected View[] clickableViews() {
        return new View[]{closeButton, membershipButton};
    }
}
