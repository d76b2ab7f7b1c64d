package app.signin;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The cross of a password recovery sheet: closes the sheet, which ends the flow, and takes the
 * blur off the login screen. The mode names the sheet (0 email, 1 new password, 4 code).
 */
public final class DismissSheetListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final BottomSheetDialog bottomSheet;
    public final int mode;

    public DismissSheetListener(LoginFragment fragment, BottomSheetDialog bottomSheet, int mode) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The sheet closes first, then the blur comes off the login screen.
        bottomSheet.dismiss();
        // Reads the fragment's binding at tap time, so the login view must still exist.
        fragment.binding.blurView.setBlurEnabled(false);
    }
}
