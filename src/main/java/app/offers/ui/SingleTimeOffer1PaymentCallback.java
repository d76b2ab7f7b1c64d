/*
 * Handles the BaseResponse reply for a payment sheet on SingleTimeOffer1Activity and puts that
 * sheet back into its idle state. Both outcomes first call resetPaymentUi. A successful status
 * stops there without reading the body. An error status also logs the status message, and a
 * transport failure prints the stack trace; either one then shows the generic error dialog.
 */
package app.offers.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.PhApplication;
import com.torlania.java.models.BaseResponse;
import com.torlania.java.modules.pro.SingleTimeOffer1Activity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DialogHelper;

public final class SingleTimeOffer1PaymentCallback implements Callback<BaseResponse> {

    /**
     * The activity, views and dialog are the ones in a busy state while the request runs, and this
     * callback restores them.
     */
    public final SingleTimeOffer1Activity activity;
    public final ProgressBar progressBar;
    public final Button payButton;
    public final BottomSheetDialog dialog;

    public SingleTimeOffer1PaymentCallback(SingleTimeOffer1Activity activity, ProgressBar progressBar, Button payButton, BottomSheetDialog dialog) {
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
     * Hides the progress bar, re-enables the pay button, hides the activity loader and dismisses
     * the sheet, in that order.
     */
    public void resetPaymentUi() {
        progressBar.setVisibility(View.GONE);
        payButton.setEnabled(true);
        activity.hideLoader();
        // Checking isShowing first keeps the reset harmless if the sheet had already been closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
