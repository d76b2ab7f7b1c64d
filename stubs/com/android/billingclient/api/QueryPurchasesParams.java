/* Stand-in for Google Play Billing's QueryPurchasesParams (see BillingClient). */
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static class Builder {
        /** The store sells one-time products only, so the type is not kept. */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
