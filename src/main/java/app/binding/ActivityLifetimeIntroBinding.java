/*
 * Takes the nine views of the lifetime intro layout from one mapBindings walk and keeps them as
 * fields; ClickListenerBinding then sets the click listener on closeButton during each binding
 * pass. The fields must be filled before invalidateAll, because that asks for the pass that reads
 * closeButton through clickableViews.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the lifetime offer intro; the close button gets the click listener.
 */
public final class ActivityLifetimeIntroBinding extends ClickListenerBinding {

    /**
     * Gives each view id its slot in the array mapBindings returns; slot 0 is the root, so the ids
     * take 1 to 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.greetingText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.controlsContainer, 6);
        sViewsWithIds.put(R.id.actionImage, 7);
        sViewsWithIds.put(R.id.actionText, 8);
        sViewsWithIds.put(R.id.closeButton, 9);
    }
    public final View backgroundView;
    public final VideoView videoView;
    public final View contentContainer;
    public final TextView greetingText;
    public final TextView titleText;
    public final View controlsContainer;
    public final LottieAnimationView actionImage;
    public final TextView actionText;
    public final View closeButton;

    public ActivityLifetimeIntroBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 10 slots: the root plus the nine ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        this.backgroundView = (View) bindings[1];
        this.videoView = (VideoView) bindings[2];
        this.contentContainer = (View) bindings[3];
        this.greetingText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.controlsContainer = (View) bindings[6];
        this.actionImage = (LottieAnimationView) bindings[7];
        this.actionText = (TextView) bindings[8];
        this.closeButton = (View) bindings[9];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected View[] clickableViews() {
        // Only the close button; the other eight views never get the listener.
        return new View[]{closeButton};
    }
}
