/*
 * Finds the login screen's eleven views once, by the ids in the table below, and exposes them as
 * fields. One click listener, set through setListener, serves the skip, forgot password, login,
 * sign up and back views. The constructor ends by tagging the root with this binding and
 * requesting a first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Binds the login form; its links and buttons share the listener.
 */
public final class LoginBinding extends ClickListenerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot in the bindings array where mapBindings puts that view. The
        // slot numbers must match the casts in the constructor, or a field gets the wrong view or
        // the cast throws.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSkip, 1);
        sViewsWithIds.put(R.id.tilEmail, 2);
        sViewsWithIds.put(R.id.etEmail, 3);
        sViewsWithIds.put(R.id.tilPassword, 4);
        sViewsWithIds.put(R.id.etPassword, 5);
        sViewsWithIds.put(R.id.tvForgotPassword, 6);
        sViewsWithIds.put(R.id.btnLogin, 7);
        sViewsWithIds.put(R.id.tvSignUp, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.blurView, 11);
    }
    public final TextView tvSkip;
    public final TextInputLayout tilEmail;
    public final TextInputEditText etEmail;
    public final TextInputLayout tilPassword;
    public final TextInputEditText etPassword;
    public final TextView tvForgotPassword;
    public final Button btnLogin;
    public final TextView tvSignUp;
    public final ImageView ivBack;
    public final ProgressBar progressBar;
    public final BlurView blurView;

    public LoginBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Twelve slots: slot 0 for the root, and 1 to 11 for the ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 12, null, sViewsWithIds);
        this.tvSkip = (TextView) bindings[1];
        this.tilEmail = (TextInputLayout) bindings[2];
        this.etEmail = (TextInputEditText) bindings[3];
        this.tilPassword = (TextInputLayout) bindings[4];
        this.etPassword = (TextInputEditText) bindings[5];
        this.tvForgotPassword = (TextView) bindings[6];
        this.btnLogin = (Button) bindings[7];
        this.tvSignUp = (TextView) bindings[8];
        this.ivBack = (ImageView) bindings[9];
        this.progressBar = (ProgressBar) bindings[10];
        this.blurView = (BlurView) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The nullable listener is handed on unchanged to the base class.
     */
    public void setListener(@Nullable View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    protected View[] clickableViews() {
        // Only these five of the eleven bound views are returned; the input fields, their layouts,
        // the progress bar and the blur view are left out.
        return new View[]{tvSkip, tvForgotPassword, btnLogin, tvSignUp, ivBack};
    }
}
