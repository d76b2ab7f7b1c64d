package app.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import api.ResultCallback;
import utils.DialogHelper;

/**
 * Represents the callback of the API call whose success opens the reset password sheet.
 */
public final class ShowResetSheetCallback implements ResultCallback {

    public final LoginFragment fragment;
    public final ProgressBar progressBar;
    public final BottomSheetDialog bottomSheet;
    public final View rootView;

    /**
     * Initializes a newly created {@link ShowResetSheetCallback} object with the
     * {@link LoginFragment}.
     *
     * @param fragment - {@link LoginFragment}.
     */
    public ShowResetSheetCallback(LoginFragment fragment, ProgressBar progressBar,
                           BottomSheetDialog bottomSheet, View rootView) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.bottomSheet = bottomSheet;
        this.rootView = rootView;
    }

    /**
     * Executed if there is an exception on the API call.
     */
    @Override
    public void onError(final Throwable t) {
        progressBar.setVisibility(View.GONE);
        DialogHelper.showMessage(rootView.getRootView(), t.getMessage());
    }

    /**
     * Executed on successful API call. Shows the reset password sheet and
     * dismisses the current sheet.
     */
    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        // Same steps as in SendCodeCallback: inflate the sheet, make it non-cancelable, wire its
        // controls, blur the screen, show it.
        View sheetView = fragment.getLayoutInflater().inflate(R.layout.bs_reset_password, null);
        if (sheetView != null) {
            BottomSheetDialog resetSheet = new BottomSheetDialog(fragment.activity,
                                                                 R.style.StyleBottomSheetDialog);
            resetSheet.setCancelable(false);
            resetSheet.setContentView(sheetView);
            EditText edtPassword = sheetView.findViewById(R.id.edt_password);
            ProgressBar updateProgress = sheetView.findViewById(R.id.progress_sync);
            edtPassword.setOnTouchListener(
                    new ResetPasswordTouchListener(edtPassword));
            sheetView.findViewById(R.id.btn_update_password).setOnClickListener(
                    new RecoverSubmitListener(fragment, edtPassword, sheetView, updateProgress, resetSheet, 1));
            sheetView.findViewById(R.id.img_cross).setOnClickListener(
                    new DismissSheetListener(fragment, resetSheet, 1));
            fragment.binding.blurView.setBlurEnabled(true);
            resetSheet.show();
        }
        // Runs even when inflation returns null, so the previous sheet always closes on success.
        bottomSheet.dismiss();
    }
}
