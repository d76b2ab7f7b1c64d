package com.torlania.java.modules.pro;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.offers.ui.OfferClickListener;
import app.offers.ui.SingleTimeOfferPurchaseCallback;
import app.signin.UserManager;

import base.BaseActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlania.java.PhApplication;
import com.torlania.java.models.ModelPaymentDetails;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;

import retrofit2.Callback;
import utils.AnalyticsUtils;

/**
 * A one-time offer's purchase screen. A signed-in user's purchase goes to the server as the
 * lifetime offer's does, and the reply comes to the purchase callback; a failed payment opens the
 * payment-failed sheet.
 */
public class SingleTimeOfferActivity extends BaseActivity {
    public View progressBar;

    @Override
    public void setupContent() {
        setContentView(R.layout.activity_single_time_offer);
        progressBar = findViewById(R.id.progressBar);
    }

    /** The callback of the server's reply to a purchase. */
    protected Callback<ModelSingleCoursePriceResponse> purchaseCallback(Purchase purchase) {
        return new SingleTimeOfferPurchaseCallback(this, purchase);
    }

    /** Sends a signed-in user's purchase to the server; a guest's is taken as it is. */
    public void handlePurchase(Purchase purchase) {
        // Guests skip the server: the purchase counts as verified on the device.
        if (!UserManager.getInstance().isLoggedIn()) {
            verifyPurchase(purchase);
            return;
        }
        // Shown before the call is queued; hideLoader hides it again.
        progressBar.setVisibility(View.VISIBLE);
        PhApplication.instance.getApiRepository()
                .individualCourseActivate(ModelPaymentDetails.of(this, purchase))
                .enqueue(purchaseCallback(purchase));
    }

    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    public void verifyPurchase(Purchase purchase) {
        // Only the first product is logged, and get(0) needs the purchase to have at least one
        // product.
        logPurchaseStatus("VerifiedSuccess", purchase.getProducts().get(0), purchase.getOrderId(), null);
        AnalyticsUtils.setPremium(true);
        finish();
    }

    /** The payment-failed sheet: its button reports the failure with the user's email. */
    public void showPaymentFailedSheet() {
        View sheetView = View.inflate(this, R.layout.bs_payment_failed, null);
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.StyleBottomSheetDialog);
        sheet.setContentView(sheetView);
        EditText etEmail = sheetView.findViewById(R.id.etEmail);
        Button btnGotIt = sheetView.findViewById(R.id.btnGotIt);
        // Needs a stored user. TextUtils.isEmpty covers a null email as well as an empty one.
        String email = UserManager.getInstance().getUser().getEmail();
        if (TextUtils.isEmpty(email)) {
            // With no stored email, the box is shown so that one can be typed.
            etEmail.setVisibility(View.VISIBLE);
        }
        // Closing only dismisses the sheet, without reporting the failure.
        sheetView.findViewById(R.id.ivClose).setOnClickListener(view -> sheet.dismiss());
        // The click listener gets both the stored email and the box, so it can use whichever one
        // holds an address.
        btnGotIt.setOnClickListener(new OfferClickListener(this, email, sheet, etEmail,
                (ProgressBar) sheetView.findViewById(R.id.pbPaymentFailed), btnGotIt, 1));
        sheet.show();
    }
}
