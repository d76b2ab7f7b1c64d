package app.signin;

import android.annotation.SuppressLint;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A tap on the eye at the end of a password field shows or hides the password; state[0] is
 * whether it is shown.
 */
public final class ResetPasswordTouchListener implements View.OnTouchListener {
    public final LoginFragment fragment;
    public final boolean[] state;
    public final EditText editText;

    public ResetPasswordTouchListener(LoginFragment fragment, boolean[] state, EditText editText) {
        this.fragment = fragment;
        this.state = state;
        this.editText = editText;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP
                || event.getX() < editText.getWidth() - editText.getTotalPaddingEnd()) {
            return false;
        }
        state[0] = !state[0];
        editText.setTransformationMethod(state[0] ? null : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.length());
        return true;
    }
}
