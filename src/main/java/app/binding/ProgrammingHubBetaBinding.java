package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the beta links list.
 */
public final class ProgrammingHubBetaBinding extends StaticViewBinding {

    /**
     * The layout's root; no other view of the layout is kept.
     */
    public final RecyclerView recyclerView;

    public ProgrammingHubBetaBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // The list is the layout's root, so it is slot 0.
        this.recyclerView = (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0];
        // The list is also the root, so this clears the root's layout tag before setRootTag marks
        // it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
