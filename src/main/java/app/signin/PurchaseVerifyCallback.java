/*
 * Receives the server's answer to a purchase verification request made during sign-up. A
 * successful HTTP response logs a "VerifiedSuccess" status. A non-successful response or a network
 * failure logs an "Error" status with a description, records the failed verification and shows a
 * long Toast. Every path ends with continueSignUp, so sign-up carries on whether or not
 * verification succeeded.
 */
package app.signin;

import android.widget.Toast;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.android.billingclient.api.Purchase;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;
import com.torlania.java.modules.signup.SignUpActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AnalyticsUtils;

public final class PurchaseVerifyCallback implements Callback<ModelSingleCoursePriceResponse> {

    public final SignUpActivity activity;
    public final Purchase purchase;

    public PurchaseVerifyCallback(SignUpActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    /**
     * Runs when the API responds.
     *
     * @param call     The request.
     * @param response API response.
     */
    @Override
    public void onResponse(@NonNull Call<ModelSingleCoursePriceResponse> call,
                  @NonNull Response<ModelSingleCoursePriceResponse> response) {
        // A successful response marks success; otherwise the failure is logged with the error body
        // appended.
        if (response.isSuccessful()) {
            // Only the first product of the purchase is logged, so getProducts() must hold at
            // least one entry.
            activity.logPurchaseStatus("VerifiedSuccess",
                    purchase.getProducts()
                            .get(0),
                    purchase.getOrderId(), null);
        } else {
            AnalyticsUtils.onVerifyFailed();
            Toast.makeText(activity,
                    activity.getString(R.string.unable_to_verify_sub),
                    Toast.LENGTH_LONG)
                    .show();
            activity.logPurchaseStatus("Error",
                    purchase.getProducts()
                            .get(0),
                    purchase.getOrderId(), "Error in addPaymentDetails API : " + response.errorBody());
        }
        // Called after either branch, so the sign-up flow never stalls on this response.
        activity.continueSignUp();
    }

    /**
     * Runs on API fail.
     *
     * @param call The request.
     * @param t    The exception
     */
    @Override
    public void onFailure(@NonNull Call<ModelSingleCoursePriceResponse> call,
                  @NonNull Throwable t) {
        // Falls back to "Failure" unless the throwable has a cause with a message, and the
        // throwable's own message is not used. For example, a failure wrapping a cause whose
        // message is "timeout" logs "Error in addPaymentDetails API : timeout".
        String error = "Failure";
        if (t.getCause() != null && t.getCause()
                .getMessage() != null) {
            error = t.getCause()
                    .getMessage();
        }
        activity.logPurchaseStatus("Error",
                purchase.getProducts()
                        .get(0),
                purchase.getOrderId(), "Error in addPaymentDetails API : " + error);
        AnalyticsUtils.onVerifyFailed();
        Toast.makeText(activity,
                activity.getString(R.string.unable_to_verify_sub),
                Toast.LENGTH_LONG)
                .show();
        activity.continueSignUp();
    }
}
