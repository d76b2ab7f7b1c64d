/*
 * Keeps the shown state in the listener itself, starting hidden, and flips it on each touch that
 * qualifies.
 */
package app.signin;

import android.annotation.SuppressLint;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** A tap on the eye at the end of a password field shows or hides the password. */
public final class ResetPasswordTouchListener implements View.OnTouchListener {
    public final EditText editText;
    private boolean passwordShown;

    public ResetPasswordTouchListener(EditText editText) {
        this.editText = editText;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lifted inside the end padding area counts. For example, width 300 with 48
        // of end padding takes x from 252 up; any other touch returns false so the field handles
        // it.
        if (event.getAction() != MotionEvent.ACTION_UP
                || event.getX() < editText.getWidth() - editText.getTotalPaddingEnd()) {
            return false;
        }
        passwordShown = !passwordShown;
        editText.setTransformationMethod(passwordShown ? null : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.length());
        return true;
    }
}
