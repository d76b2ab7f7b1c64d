package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the certificate description, included in the certificate list; it has no variables.
 */
public final class CertiDescBinding extends StaticViewBinding {

    public CertiDescBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The layout has no views with ids, so mapBindings gets only the root (count 1) and no id
        // table.
        super(bindingComponent, root);
        ((View) mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
