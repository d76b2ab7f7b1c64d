/*
 * Takes the help form's message input, submit button and progress bar from one mapBindings walk
 * and keeps them as fields; it has no variables, so after setup it only asks for a first binding
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds the help form.
 */
public final class ActivityNeedHelpBinding extends StaticViewBinding {

    /**
     * Slot numbers for mapBindings; 0 is kept for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageInput, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    public final EditText messageInput;
    public final Button submitButton;
    public final ProgressBar progressBar;

    public ActivityNeedHelpBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 4 slots: the root, then the three ids; each cast below must match its view's real type
        // or it throws.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.messageInput = (EditText) bindings[1];
        this.submitButton = (Button) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
