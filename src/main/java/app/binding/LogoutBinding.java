/*
 * Looks up the logout message and its two buttons once, by id, and keeps them as fields. The
 * constructor then tags the root and asks for a first pass, and clickableViews names the views
 * handed out as clickable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds the logout message and its two buttons, which share the click listener.
 */
public final class LogoutBinding extends ClickListenerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.logoutButton, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
    }
    public final TextView messageText;
    public final Button logoutButton;
    public final Button cancelButton;

    public LogoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Four slots: the root at 0 and the three ids at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.messageText = (TextView) bindings[1];
        this.logoutButton = (Button) bindings[2];
        this.cancelButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected View[] clickableViews() {
        // The message text is left out, so only the two buttons are listed.
        return new View[]{logoutButton, cancelButton};
    }
}
