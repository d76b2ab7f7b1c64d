/*
 * Receives the reply to a request made for a billing-library Purchase on the lifetime offer screen
 * and decides whether the purchase goes on to verification or ends in the failure sheet. A
 * successful HTTP status hands the same Purchase to activity.verifyPurchase. An error status or a
 * network failure writes an "Error" entry through logPurchaseStatus, with the first product and
 * the order id, and then shows the payment-failed sheet. A toast is added only for the error
 * status.
 */
package app.offers.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.android.billingclient.api.Purchase;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;
import com.torlania.java.modules.pro.LifetimeOfferActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LifetimeOfferPurchaseCallback implements Callback<ModelSingleCoursePriceResponse> {

    public final LifetimeOfferActivity activity;
    /**
     * The same Purchase object is passed on to verifyPurchase on success and is read for its
     * product and order id on failure.
     */
    public final Purchase purchase;

    public LifetimeOfferPurchaseCallback(LifetimeOfferActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(@NonNull Call<ModelSingleCoursePriceResponse> call, @NonNull Response<ModelSingleCoursePriceResponse> response) {
        boolean successful = response.isSuccessful();
        // This is read before branching; Retrofit gives null here for a successful status, so only
        // the error branch uses it.
        ResponseBody errorBody = response.errorBody();
        // The loader is hidden on every reply, before either branch runs.
        activity.hideLoader();
        if (successful) {
            activity.verifyPurchase(purchase);
        } else {
            Toast.makeText(activity, activity.getString(R.string.unable_to_verify_sub), Toast.LENGTH_LONG).show();
            // Assumes purchase.getProducts() is non-empty; its first entry goes into the log.
            activity.logPurchaseStatus("Error", purchase.getProducts().get(0), purchase.getOrderId(),
                    "Error in addPaymentDetails API : " + errorBody);
            activity.showPaymentFailedSheet();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ModelSingleCoursePriceResponse> call, @NonNull Throwable t) {
        activity.hideLoader();
        // The cause's message is preferred, and the literal "Failure" is used when there is no
        // cause or the cause has no message; the throwable's own message is never used.
        String message = t.getCause() != null && t.getCause().getMessage() != null ? t.getCause().getMessage() : "Failure";
        activity.logPurchaseStatus("Error", purchase.getProducts().get(0), purchase.getOrderId(),
                "Error in addPaymentDetails API : " + message);
        activity.showPaymentFailedSheet();
    }
}
