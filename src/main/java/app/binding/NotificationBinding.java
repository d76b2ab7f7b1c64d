/*
 * Looks up the four notification switches by id once, keeps them as fields, tags the root with
 * this binding and requests a first pass. Because the base binds no variables, that pass only
 * clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds the four notification switches.
 */
public final class NotificationBinding extends StaticViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationSwitch, 1);
        sViewsWithIds.put(R.id.updateSwitch, 2);
        sViewsWithIds.put(R.id.newCourseSwitch, 3);
        sViewsWithIds.put(R.id.retentionSwitch, 4);
    }
    public final CompoundButton notificationSwitch;
    public final CompoundButton updateSwitch;
    public final CompoundButton newCourseSwitch;
    public final CompoundButton retentionSwitch;

    public NotificationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Five slots: 0 is the root, and 1 to 4 are the switches in the order of the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        // Each switch is typed as CompoundButton, so the layout may use any checkable button
        // subclass for it.
        this.notificationSwitch = (CompoundButton) bindings[1];
        this.updateSwitch = (CompoundButton) bindings[2];
        this.newCourseSwitch = (CompoundButton) bindings[3];
        this.retentionSwitch = (CompoundButton) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
