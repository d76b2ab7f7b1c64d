/*
 * Receives the reply to a request made for a billing-library Purchase on SingleTimeOffer1Activity
 * and routes the purchase onward. A successful HTTP status passes the same Purchase to
 * verifyPurchase. An error status, after a toast, or a network failure records an "Error" entry
 * through logPurchaseStatus, with the first product and the order id, and then shows the
 * payment-failed sheet.
 */
package app.offers.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.android.billingclient.api.Purchase;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;
import com.torlania.java.modules.pro.SingleTimeOffer1Activity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SingleTimeOffer1PurchaseCallback implements Callback<ModelSingleCoursePriceResponse> {

    public final SingleTimeOffer1Activity activity;
    /**
     * The same Purchase is used for verification on success and for the product and order id
     * logged on failure.
     */
    public final Purchase purchase;

    public SingleTimeOffer1PurchaseCallback(SingleTimeOffer1Activity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(@NonNull Call<ModelSingleCoursePriceResponse> call, @NonNull Response<ModelSingleCoursePriceResponse> response) {
        boolean successful = response.isSuccessful();
        // This is captured before branching; Retrofit returns null here on a successful status, so
        // only the else branch uses it.
        ResponseBody errorBody = response.errorBody();
        // The loader is hidden for every reply, whichever branch follows.
        activity.hideLoader();
        if (successful) {
            activity.verifyPurchase(purchase);
        } else {
            Toast.makeText(activity, activity.getString(R.string.unable_to_verify_sub), Toast.LENGTH_LONG).show();
            // Assumes purchase.getProducts() has at least one entry; an empty list throws here.
            activity.logPurchaseStatus("Error", purchase.getProducts().get(0), purchase.getOrderId(),
                    "Error in addPaymentDetails API : " + errorBody);
            activity.showPaymentFailedSheet();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ModelSingleCoursePriceResponse> call, @NonNull Throwable t) {
        activity.hideLoader();
        // The cause's message is preferred; with no cause, or a cause without a message, the text
        // is just "Failure", and the throwable's own message is never used.
        String message = t.getCause() != null && t.getCause().getMessage() != null ? t.getCause().getMessage() : "Failure";
        activity.logPurchaseStatus("Error", purchase.getProducts().get(0), purchase.getOrderId(),
                "Error in addPaymentDetails API : " + message);
        activity.showPaymentFailedSheet();
    }
}
