/*
 * Handles the reply to the request that OfferClickListener enqueues for the single-time offer and
 * returns its payment sheet to idle. Both outcomes first call resetPaymentUi. A successful status
 * ends there, and the body is never read. An HTTP error status also logs the status message, and a
 * transport failure prints the stack trace; both then show the generic error dialog.
 */
package app.offers.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.PhApplication;
import com.torlania.java.models.BaseResponse;
import com.torlania.java.modules.pro.SingleTimeOfferActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DialogHelper;

public final class SingleTimeOfferPaymentCallback implements Callback<BaseResponse> {

    /**
     * These are the same activity, progress bar, button and sheet that OfferClickListener set
     * busy; undoing that state is left to this callback.
     */
    public final SingleTimeOfferActivity activity;
    public final ProgressBar progressBar;
    public final Button payButton;
    public final BottomSheetDialog dialog;

    public SingleTimeOfferPaymentCallback(SingleTimeOfferActivity activity, ProgressBar progressBar, Button payButton, BottomSheetDialog dialog) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.payButton = payButton;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
        resetPaymentUi();

        if (!response.isSuccessful()) {
            PhApplication.instance
                    .logger
                    .log(response.message());
            DialogHelper.showMessage(activity,
                    activity.getString(R.string.msg_error),
                    false,
                    null);
        }
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
        resetPaymentUi();

        t.printStackTrace();

        DialogHelper.showMessage(activity,
                activity.getString(R.string.msg_error),
                false,
                null);
    }

    /**
     * Hides the progress bar, re-enables the pay button, hides the activity's loader and closes
     * the sheet.
     */
    public void resetPaymentUi() {
        progressBar.setVisibility(View.GONE);
        payButton.setEnabled(true);
        activity.hideLoader();
        // The isShowing check lets the reset run even if the user closed the sheet before the
        // reply came back.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
