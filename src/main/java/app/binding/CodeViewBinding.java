/*
 * Binds a code viewer layout whose root is a CoordinatorLayout holding an app bar, a toolbar with
 * a title, a code highlighter edit text, an output web view and one button, and attaches one click
 * listener to that button. The constructor maps seven slots and passes the typed views to the
 * superclass. setClickListener, reached directly or through setVariable, stores the listener and
 * sets dirty bit 0, invalidateAll sets bit 1, and each requests a rebind. executeBindings clears
 * the flags under the lock and, if either bit was set, points one reused OnClickListenerImpl at
 * the listener and installs it on the button. When no listener is stored, it clears the button's
 * listener instead.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;
import com.torlania.java.custom.view.BetterWebView;

public final class CodeViewBinding extends BaseCodeViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are found by resource id; slots 0 and 1, the root and the button, are found
        // through binding tags.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.webview_output, 6);
    }
    public OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public CodeViewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CodeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // bindings[2], the app bar, is mapped but not passed to the superclass.
        super(bindingComponent, root
        , (Button) bindings[1]
        , (CodeHighlighterEditText) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (Toolbar) bindings[3]
        , (TextView) bindings[4]
        , (BetterWebView) bindings[6]
        );
        // The root and the button were found by tag, so their mapping tags are cleared here.
        this.button.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright; a pending bit 0 is not needed because the 0x3 mask
                // in executeBindings accepts bit 1 alone.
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
            // After construction the flags go from 0x2 to 0x3, and after a finished rebind they go
            // from 0 to 0x1; both pass the 0x3 test.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and clearing the flags together under the lock lets a setter that runs during
            // the rebind mark the binding again and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mClickListener = this.mClickListener;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null listener leaves the local null, which later removes the button's
                // listener.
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
            // Passing null here removes any listener set by an earlier pass.
            this.button.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }

    public static final class OnClickListenerImpl implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is assigned in executeBindings before the wrapper is attached to the button.
            this.value.onClick(arg0); 
        }
    }
    // bit 0: click listener changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
