/*
 * Handles the submit button of the password recovery bottom sheets. The mode set at construction
 * picks the request. Mode 0 sends a recovery code to the entered email through SendCodeCallback.
 * Any other value, such as the 1 used by the reset sheet, updates the password through
 * PasswordUpdateCallback. Empty input shows a message instead and sends nothing; otherwise the
 * sheet's progress bar is shown until the callback hides it.
 */
package app.signin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import utils.DialogHelper;

/**
 * The click listener of the submit buttons in the password recovery bottom sheets.
 */
public final class RecoverSubmitListener implements View.OnClickListener {

    public final LoginFragment fragment;
    public final EditText inputField;
    public final View rootView;
    public final ProgressBar progressBar;
    public final BottomSheetDialog bottomSheet;
    public final int mode;

    public RecoverSubmitListener(LoginFragment fragment, EditText inputField, View rootView,
                                 ProgressBar progressBar, BottomSheetDialog bottomSheet, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.inputField = inputField;
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.bottomSheet = bottomSheet;
    }

    /**
     * Executed on clicking the submit button. Mode 0 sends the recovery code to
     * the entered email, any other mode updates the password.
     *
     * @param v - @{@link View}
     */
    @Override
    public void onClick(final View v) {
        switch(mode) {
            case 0: {
                // The emptiness check uses the untrimmed text, so input of only spaces passes it
                // and is sent as an empty string after trim.
                if (TextUtils.isEmpty(inputField.getText().toString())) {
                    DialogHelper.showMessage(rootView.getRootView(),
                                     fragment.getString(R.string.err_empty_email));
                } else {
                    // The progress bar stays visible until SendCodeCallback hides it on either
                    // result.
                    progressBar.setVisibility(View.VISIBLE);
                    fragment.viewModel.callSendCodeApi(
                            new SendCodeCallback(fragment, progressBar,
                                                   bottomSheet, rootView),
                            inputField.getText().toString().trim());
                }
                break;
            }
            default: {
                if (TextUtils.isEmpty(inputField.getText().toString())) {
                    DialogHelper.showMessage(rootView.getRootView(), fragment.getString(
                            R.string.err_empty_password));
                } else {
                    // The password is sent untrimmed, so leading or trailing spaces become part of
                    // it.
                    progressBar.setVisibility(View.VISIBLE);
                    fragment.viewModel
                            .callUpdatePasswordApi(new PasswordUpdateCallback(fragment,
                                                         progressBar,
                                                         bottomSheet, rootView),
                                    inputField.getText().toString());
                }
                break;
            }
        }
    }
}
