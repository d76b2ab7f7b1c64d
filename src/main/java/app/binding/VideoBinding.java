/*
 * Binds a full-screen video layout, with a RelativeLayout root, a VideoView, a progress bar, an
 * image view and a text view, and attaches one click listener to both the image and the text. The
 * constructor maps five slots, passes the typed views to the superclass and clears the tags of the
 * three views found by tag. setClickListener, reached directly or through setVariable, sets dirty
 * bit 0, and invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock
 * and, if either bit was set, installs one reused OnClickListenerImpl on both views, or null when
 * no listener is stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class VideoBinding extends ActivityFullScreenVideoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the video view and the progress bar are found by id; slots 0 to 2 come from binding
        // tags.
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    public OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public VideoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
        , (AppCompatImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[2]
        , (VideoView) bindings[3]
        );
        // These three views were found by tag, so their mapping tags are cleared once they are
        // assigned.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright; 0x2 alone passes the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of the click listener
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORing keeps a pending full rebind: 0x2 becomes 0x3, and 0 becomes 0x1; both trigger
            // the listener update.
            mDirtyFlags |= 0x1L;
        }
        // 2 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets a setter that runs mid-rebind
            // mark the binding again and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mClickListener = this.mClickListener;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null listener leaves the local null, so both views have their listeners
                // removed.
                if (mClickListener != null) {
                    if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        // The wrapper is created once and reused; later passes only change its
                        // target.
                        mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mClickListenerOnClickAndroidViewViewOnClickListener.value = mClickListener;
                    clickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share the same wrapper, so a tap on either reaches the currently stored
            // listener.
            this.imageView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.textView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }

    public static final class OnClickListenerImpl implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is set in executeBindings before the wrapper is attached to either view.
            this.value.onClick(arg0); 
        }
    }
    // bit 0: click listener changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
