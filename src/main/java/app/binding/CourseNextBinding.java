/*
 * Binds a course completion layout holding a back icon, the current course title, the next topic,
 * the next course title and a start button. It has no variables or expressions, so it only maps
 * views and keeps the pending flag that the binding library checks. The constructor maps six
 * slots, hands the typed views to the superclass, clears the root's tag and calls invalidateAll.
 * executeBindings only clears the flag, since there are no values to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

public final class CourseNextBinding extends BaseCourseNextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each non-root view is found by resource id into slots 1 to 5; slot 0 is the root
        // LinearLayout, which is found through its tag.
        sViewsWithIds.put(R.id.toolbar_menu_back, 1);
        sViewsWithIds.put(R.id.text_current_course_title, 2);
        sViewsWithIds.put(R.id.text_next_topic, 3);
        sViewsWithIds.put(R.id.text_next_course_title, 4);
        sViewsWithIds.put(R.id.button_start, 5);
    }

    public CourseNextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CourseNextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
        , (Button) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding as pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared; any id is reported as set and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Setting the flag to 0 is all that is needed for hasPendingBindings to return false.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
