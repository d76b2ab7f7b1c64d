/*
 * Runs the pay-button click of an offer's email bottom sheet. It picks the email to use and checks
 * it against Android's email pattern. If the email is valid, it puts the sheet into a busy state
 * and enqueues the repository's paymentFailure request. The type field decides which activity
 * class the shared BaseActivity is cast to and which callback gets the result,
 * LifetimeOfferPaymentCallback or SingleTimeOfferPaymentCallback. That callback later undoes the
 * busy state and dismisses the sheet, using the progress bar, button and dialog handed on
 * unchanged.
 */
package app.offers.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.PhApplication;
import com.torlania.java.models.pro.ModelPaymentFailureRequest;
import com.torlania.java.modules.pro.LifetimeOfferActivity;
import com.torlania.java.modules.pro.SingleTimeOfferActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.signin.UserManager;
import base.BaseActivity;
import helpers.KeyboardUtils;
import settings.SettingsStore;
import utils.AnalyticsUtils;

public final class OfferClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    /**
     * This is used in place of the typed text whenever emailInput is not visible; a null here just
     * fails the validity check.
     */
    public final String email;
    public final BottomSheetDialog dialog;
    public final EditText emailInput;
    public final ProgressBar progressBar;
    public final Button payButton;
    /**
     * Only 0 has its own branch; every other value, negatives included, takes the default branch.
     */
    public final int type;

    public OfferClickListener(BaseActivity activity,
                              String email,
                              BottomSheetDialog dialog,
                              EditText emailInput,
                              ProgressBar progressBar,
                              Button payButton,
                              int type) {
        this.activity = activity;
        this.email = email;
        this.dialog = dialog;
        this.emailInput = emailInput;
        this.progressBar = progressBar;
        this.payButton = payButton;
        this.type = type;
    }

    // Type 0 is the lifetime offer, any other type the single-time offer.
    @Override
    public void onClick(View v) {
        // Type 0 casts to LifetimeOfferActivity and any other value to SingleTimeOfferActivity, so
        // passing a mismatched activity throws ClassCastException on click.
        // The email checked is the one sent: the trimmed text typed into emailInput when it
        // shows, else the email given at construction.
        String enteredEmail = emailInput.getVisibility() == View.VISIBLE ? emailInput.getText().toString().trim() : email;
        switch (type) {
            case 0:
                LifetimeOfferActivity lifetimeActivity = (LifetimeOfferActivity) activity;
                // Because the text is trimmed first, a trailing space typed after an otherwise
                // valid address does not fail this check.
                if (enteredEmail != null && Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                    // The progress bar is shown and the button disabled before enqueueing, so a
                    // second tap cannot send another request until the callback re-enables the
                    // button.
                    progressBar.setVisibility(View.VISIBLE);
                    payButton.setEnabled(false);
                    // A guest's user id is sent as an empty string.
                    PhApplication.instance.getApiRepository()
                            .paymentFailure(new ModelPaymentFailureRequest(UserManager.getInstance().isLoggedIn()
                                    ? SettingsStore.getUserId() : "", enteredEmail, "android",
                                    AnalyticsUtils.getDeviceId()))
                            .enqueue(new LifetimeOfferPaymentCallback(lifetimeActivity, progressBar, payButton, dialog));
                } else if (emailInput.getVisibility() == View.VISIBLE) {
                    emailInput.setError(lifetimeActivity.getString(R.string.err_invalid_email));
                }
                // This runs on every click, valid or not.
                KeyboardUtils.hideKeyboard(lifetimeActivity);
                break;
            // This branch mirrors case 0 with the single-time activity and callback, and it builds
            // the request the same way.
            default:
                SingleTimeOfferActivity singleTimeOfferActivity = (SingleTimeOfferActivity) activity;
                if (enteredEmail != null && Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                    progressBar.setVisibility(View.VISIBLE);
                    payButton.setEnabled(false);
                    PhApplication.instance.getApiRepository()
                            .paymentFailure(new ModelPaymentFailureRequest(UserManager.getInstance().isLoggedIn()
                                    ? SettingsStore.getUserId() : "", enteredEmail, "android",
                                    AnalyticsUtils.getDeviceId()))
                            .enqueue(new SingleTimeOfferPaymentCallback(singleTimeOfferActivity, progressBar, payButton, dialog));
                } else if (emailInput.getVisibility() == View.VISIBLE) {
                    emailInput.setError(singleTimeOfferActivity.getString(R.string.err_invalid_email));
                }
                KeyboardUtils.hideKeyboard(singleTimeOfferActivity);
                break;
        }
    }
}
