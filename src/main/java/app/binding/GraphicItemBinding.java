/*
 * Connects a click listener to a graphic-item layout whose binding class extends
 * ActivityInAppPromotionBinding. The constructor maps five views and passes a button, an image and
 * a text view up to the base class. It clears the tags of the tagged views, including a
 * FrameLayout that it does not keep, and queues the first pass. Each listener change sets a dirty
 * bit under the instance lock and queues a rebind. executeBindings then points actionButton and
 * actionImage at one shared GraphicItemClickForwarder.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class GraphicItemBinding extends ActivityInAppPromotionBinding  {

    /**
     * Slots 3 and 4 come from this table, and slots 0 to 2 are the tagged views. Of these two,
     * only slot 4 (tvDes) is passed on; slot 3 is mapped but not stored.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivGraphic, 3);
        sViewsWithIds.put(R.id.tvDes, 4);
    }
    public app.binding.GraphicItemBinding.GraphicItemClickForwarder mClickForwarder;

    public GraphicItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array size 5 fits slots 0 through 4.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // the bound views are looked up first so they can be handed to the base class
    private GraphicItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 becomes actionButton and slot 2 becomes actionImage; the casts must match the
        // view types in the layout.
        super(bindingComponent, root, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[4]);
        this.actionButton.setTag(null);
        this.actionImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so that the first pass attaches click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 2 is recognised; for any other id the method returns false and nothing
            // changes.
            if (2 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 before queuing the rebind that applies the new
        // listener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GraphicItemClickForwarder clickForwarder = null;
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // Both flag bits lead to the same work, because this layout's only binding is the click
        // listener.
        boolean dirty = (dirtyFlags & 0x3L) != 0;

        // If the listener is null, clickForwarder stays null, and both views have their click
        // listeners removed below.
        if (dirty && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new GraphicItemClickForwarder();
                mClickForwarder = clickForwarder;
            }
            // Reassigning the delegate is enough to switch listeners, because the views already
            // hold this same forwarder.
            clickForwarder.delegate = clickListener;
        }
        if (dirty) {
            this.actionButton.setOnClickListener(clickForwarder);
            this.actionImage.setOnClickListener(clickForwarder);
        }
    }

    public static final class GraphicItemClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        @Override
        public final void onClick(android.view.View view) {
            // Calls whichever listener was set during the last binding pass.
            this.delegate.onClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
