package com.torlania.java.models;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.torlania.java.models.pro.billing.PaymentInfo;

import settings.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;

/** A purchase sent to the server: what was bought, from where, for whom and for which language. */
public class ModelPaymentDetails {
    public final ArrayList<PaymentInfo> paymentInfo;
    public final String platform;
    public final String token;
    /**
     * Boxed from the int constructor argument, so it is never null here.
     */
    public final Integer languageId;

    public ModelPaymentDetails(ArrayList<PaymentInfo> paymentInfo, String platform, String token, int languageId) {
        this.paymentInfo = paymentInfo;
        this.platform = platform;
        this.token = token;
        this.languageId = languageId;
    }

    /** The signed-in user's purchase of this app, as the server takes it. */
    public static ModelPaymentDetails of(Context context, Purchase purchase) {
        ArrayList<PaymentInfo> payments = new ArrayList<>(Collections.singletonList(
                new PaymentInfo(context.getPackageName(), purchase.getProducts().get(0), purchase.getPurchaseToken())));
        // The token is the stored user token, not the purchase token, which goes in PaymentInfo.
        return new ModelPaymentDetails(payments, "android", SettingsStore.getUserToken(), 33);
    }

    public Integer getLanguageId() {
        return languageId;
    }
}
