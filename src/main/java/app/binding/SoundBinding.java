/*
 * Looks up the sound switch by id once and keeps it as a field, then tags the root with this
 * binding and requests a first pass.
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
 * Binds the sound setting's switch.
 */
public final class SoundBinding extends StaticViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The 1 is the switch's slot in the bindings array.
        sViewsWithIds.put(R.id.soundSwitch, 1);
    }
    public final CompoundButton soundSwitch;

    public SoundBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Two slots: the root at 0, which the next line untags, and the switch at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.soundSwitch = (CompoundButton) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
