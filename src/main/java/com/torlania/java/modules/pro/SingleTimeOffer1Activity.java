package com.torlania.java.modules.pro;

import app.offers.ui.SingleTimeOffer1PurchaseCallback;

import com.android.billingclient.api.Purchase;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;

import retrofit2.Callback;

/** The second one-time offer's purchase screen; the server's replies come to its own callback. */
public class SingleTimeOffer1Activity extends SingleTimeOfferActivity {

    /**
     * Only the reply's callback differs; the purchase itself is handled as in
     * SingleTimeOfferActivity.
     */
    @Override
    protected Callback<ModelSingleCoursePriceResponse> purchaseCallback(Purchase purchase) {
        return new SingleTimeOffer1PurchaseCallback(this, purchase);
    }
}
