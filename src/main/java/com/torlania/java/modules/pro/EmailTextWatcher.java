package com.torlania.java.modules.pro;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * The payment-failed sheet's email box, shown when no email is stored: the button is on once an
 * email has been typed.
 */
public final class EmailTextWatcher implements TextWatcher {
    public final Button button;

    public EmailTextWatcher(String email, Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace alone keeps the button off; any other text turns it on, whether or not it is
        // a valid address.
        button.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
