/*
 * Looks up the privacy and terms rows by id once and keeps them as plain Views. It then tags the
 * root and requests a first pass, and it hands out both rows as the clickable views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds the privacy and terms rows, which share the click listener.
 */
public final class PrivacyTermsBinding extends ClickListenerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPrivacy, 1);
        sViewsWithIds.put(R.id.rlTerms, 2);
    }
    public final View rlPrivacy;
    public final View rlTerms;

    public PrivacyTermsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Three slots: the root at 0 and the rows at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // Typed as View, so any layout type can stand for a row without changing the cast.
        this.rlPrivacy = (View) bindings[1];
        this.rlTerms = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected View[] clickableViews() {
        return new View[]{rlPrivacy, rlTerms};
    }
}
