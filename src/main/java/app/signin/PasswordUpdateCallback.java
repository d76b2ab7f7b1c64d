package app.signin;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import api.ResultCallback;
import base.BaseActivity;
import utils.DialogHelper;

/**
 * Represents the password update API call callback.
 */
public final class PasswordUpdateCallback implements ResultCallback {

    public final LoginFragment fragment;
    public final ProgressBar progressBar;
    public final BottomSheetDialog bottomSheet;
    public final View rootView;

    /**
     * Initializes a newly created {@link PasswordUpdateCallback} object with
     * the {@link LoginFragment}.
     *
     * @param fragment - {@link LoginFragment}.
     */
    public PasswordUpdateCallback(LoginFragment fragment, ProgressBar progressBar,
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
     * Executed on successful API call. Shows a message and closes the sheet.
     */
    @Override
    public void onSuccess() {
        BaseActivity activity = fragment.activity;
        // The toast is skipped once the fragment has lost its activity, but the sheet is still
        // dismissed below.
        if (activity != null) {
            String message = activity.getString(R.string.msg_password_update);
            Toast.makeText(activity,
                           message,
                           Toast.LENGTH_LONG).show();
        }
        progressBar.setVisibility(View.GONE);
        bottomSheet.dismiss();
        // Clears the blur set when the recovery flow opened, since this is the last sheet in the
        // flow.
        fragment.binding.blurView.setBlurEnabled(false);
    }
}
