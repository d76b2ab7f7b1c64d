/*
 * Gives typed access to the pro member screen's seven views, found once by id when the binding is
 * built: avatar, name, sign-up button, expiry row and text, continue button and confetti view.
 * setHandler passes its listener to the base class's setClickListener, and clickableViews lists
 * the sign-up button.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ClickListenerBinding;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Binds the pro member screen; the sign-up button gets the handler.
 */
public final class ActivityProMemberBinding extends ClickListenerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.signUpButton, 3);
        sViewsWithIds.put(R.id.expiryContainer, 4);
        sViewsWithIds.put(R.id.expiryText, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.konfettiView, 7);
    }
    public final ImageView avatar;
    public final TextView userName;
    public final Button signUpButton;
    public final View expiryContainer;
    public final TextView expiryText;
    public final Button continueButton;
    public final KonfettiView konfettiView;

    public ActivityProMemberBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Seven ids plus slot 0 make 8 slots. Each number given in sViewsWithIds is the index read
        // here, so changing one means changing both places.
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.userName = (TextView) bindings[2];
        this.signUpButton = (Button) bindings[3];
        this.expiryContainer = (View) bindings[4];
        this.expiryText = (TextView) bindings[5];
        this.continueButton = (Button) bindings[6];
        this.konfettiView = (KonfettiView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll marks every binding dirty and asks for a full rebind once the fields and
        // root tag are in place.
        invalidateAll();
    }

    public void setHandler(@Nullable View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    protected View[] clickableViews() {
        // A new array is built on each call and holds just signUpButton.
        return new View[]{signUpButton};
    }
}
