/*
 * setupContent builds the feedback bottom sheet from bs_feedback. It hands the submit button to
 * ClickActionListener along with the input, its layout, the progress view and the sheet.
 * FeedbackCallback handles a reply. It always hides the progress bar first. On a successful
 * response it toasts the body's message and dismisses the sheet; on an error code or a failed call
 * it shows the error message.
 */
package com.torlania.java.modules.settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlania.java.models.BaseResponse;

import app.settings.fragments.ClickActionListener;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DialogHelper;

/**
 * The feedback sheet: the message goes to the server through ClickActionListener; the screen
 * closes with the sheet.
 */
public class RateUsActivity extends BaseActivity {

    @Override
    public void setupContent() {
        // The view is inflated with a null parent because the sheet supplies its container in
        // setContentView.
        View sheetView = getLayoutInflater().inflate(R.layout.bs_feedback, null);
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.StyleBottomSheetDialog);
        sheet.setContentView(sheetView);
        // The screen's life is tied to the sheet: closing it, by the user or after a successful
        // reply, finishes the activity, so no empty screen is left behind.
        sheet.setOnDismissListener(dialog -> finish());
        sheetView.findViewById(R.id.btn_submit).setOnClickListener(new ClickActionListener(this,
                sheetView.findViewById(R.id.edt_feedback), sheetView.findViewById(R.id.layout_input),
                sheetView.findViewById(R.id.progress_sync), sheet));
        sheet.show();
    }

    /**
     * The server's answer to the feedback: thanks and closes the sheet, or shows the error.
     */
    public static final class FeedbackCallback implements Callback<BaseResponse> {
        public final RateUsActivity activity;
        public final BottomSheetDialog dialog;
        public final ProgressBar progressBar;

        public FeedbackCallback(RateUsActivity activity, BottomSheetDialog dialog, ProgressBar progressBar) {
            this.activity = activity;
            this.dialog = dialog;
            this.progressBar = progressBar;
        }

        @Override
        public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
            progressBar.setVisibility(View.GONE);
            // isSuccessful means a 2xx status, and body() is read only in that case.
            if (response.isSuccessful()) {
                Toast.makeText(activity, response.body().message, Toast.LENGTH_LONG).show();
                // Dismissing fires the listener set in setupContent, so the activity finishes as
                // well.
                dialog.dismiss();
            } else {
                // getRootView gives the top view of the progress bar's window, which the message
                // is shown on.
                DialogHelper.showMessage(progressBar.getRootView(), activity.getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
            // Network errors and unreadable replies arrive here instead of in onResponse, and they
            // get the same error message.
            progressBar.setVisibility(View.GONE);
            DialogHelper.showMessage(progressBar.getRootView(), activity.getString(R.string.msg_error));
        }
    }
}
