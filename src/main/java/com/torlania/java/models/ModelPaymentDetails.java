package com.torlania.java.models;

import com.torlania.java.models.pro.billing.PaymentInfo;

import java.util.ArrayList;

/** A purchase sent to the server: what was bought, from where, for whom and for which language. */
public class ModelPaymentDetails {
    public final ArrayList<PaymentInfo> paymentInfo;
    public final String platform;
    public final String token;
    public final Integer languageId;

    public ModelPaymentDetails(ArrayList<PaymentInfo> paymentInfo, String platform, String token, int languageId) {
        this.paymentInfo = paymentInfo;
        this.platform = platform;
        this.token = token;
        this.languageId = languageId;
    }

    public Integer getLanguageId() {
        return languageId;
    }
}
