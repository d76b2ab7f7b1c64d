/*
 * Uses each box's tag as its index within the container to find the previous box.
 */
package app.signin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Delete in an empty box of the code goes back to the box before it.
 */
public final class CodeKeyListener implements View.OnKeyListener {
    public final LinearLayout codeContainer;

    public CodeKeyListener(LinearLayout codeContainer) {
        this.codeContainer = codeContainer;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int index = (int) v.getTag();
        // Only key down counts, so one press moves focus once. A box that is not empty, or the
        // first box at index 0, lets the key through so it deletes normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) v).length() == 0 && index > 0) {
            codeContainer.getChildAt(index - 1).requestFocus();
            return true;
        }
        return false;
    }
}
