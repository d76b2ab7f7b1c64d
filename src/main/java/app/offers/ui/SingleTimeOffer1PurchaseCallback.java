package app.offers.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.android.billingclient.api.Purchase;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;
import com.torlania.java.modules.pro.SingleTimeOffer1Activity;

import api.ApiCallback;
import api.ApiResponse;
import api.Call;
import http.ErrorBody;
import text.StringUtils;

/**
 * Handles the server reply for a verified purchase in SingleTimeOffer1Activity.
 */
public final class SingleTimeOffer1PurchaseCallback implements ApiCallback<ModelSingleCoursePriceResponse> {

    public final SingleTimeOffer1Activity activity;
    public final Purchase purchase;

    public SingleTimeOffer1PurchaseCallback(SingleTimeOffer1Activity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(@NonNull Call<ModelSingleCoursePriceResponse> call, @NonNull ApiResponse<ModelSingleCoursePriceResponse> response) {
        boolean successful = response.rawResponse.successful;
        ErrorBody errorBody = response.errorBody;
        // The progress dialog is dismissed first so it closes on both success and error.
        activity.dismissProgressDialog();
        if (successful) {
            activity.onPurchaseVerified(purchase);
        } else {
            Toast.makeText(activity, activity.getString(R.string.unable_to_verify_sub), Toast.LENGTH_LONG).show();
            // Assumes purchase.b() has at least one entry; an empty list throws here.
            activity.logPurchaseEvent("Error", (String) purchase.b().get(0), purchase.a(),
                    "Error in addPaymentDetails API : " + errorBody);
            activity.onPurchaseFailed();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ModelSingleCoursePriceResponse> call, @NonNull Throwable t) {
        activity.dismissProgressDialog();
        // Logs the cause's message, falling back to "Failure" when the cause or its message is
        // null; the throwable's own message is not used.
        String message = t.getCause() != null && t.getCause().getMessage() != null ? t.getCause().getMessage() : "Failure";
        activity.logPurchaseEvent("Error", (String) purchase.b().get(0), purchase.a(),
                StringUtils.concat("Error in addPaymentDetails API : ", message));
        activity.onPurchaseFailed();
    }
}
