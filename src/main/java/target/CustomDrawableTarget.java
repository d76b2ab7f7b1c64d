package target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that takes the loaded resource without its transition. */
public abstract class CustomDrawableTarget<T> extends CustomTarget<T> {

    /** Called with the loaded resource. */
    public abstract void onResourceReady(@NonNull T resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // The transition is dropped. Subclasses still implement onLoadCleared from CustomTarget.
        onResourceReady(resource);
    }
}
