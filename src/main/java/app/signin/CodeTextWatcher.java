package app.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Moves on to the next box of the code once a digit is typed in the focused one.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final LinearLayout codeContainer;

    public CodeTextWatcher(LinearLayout codeContainer) {
        this.codeContainer = codeContainer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher is shared by all boxes, so the focused box stands for the one that changed.
        View box = codeContainer.getFocusedChild();
        // Moves only when the box holds exactly one character and never past the last box; the
        // tags must be Integer indexes in child order.
        if (box != null && s.length() == 1 && (int) box.getTag() < codeContainer.getChildCount() - 1) {
            codeContainer.getChildAt((int) box.getTag() + 1).requestFocus();
        }
    }
}
