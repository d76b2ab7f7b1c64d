/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams (see BillingClient): Builder field a
 * purchaseToken, a() build, as this build calls them.
 */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static class Builder {
        public String a;

        public AcknowledgePurchaseParams a() {
            return new AcknowledgePurchaseParams(a);
        }
    }
}
