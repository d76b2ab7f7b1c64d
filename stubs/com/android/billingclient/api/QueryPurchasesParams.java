/*
 * Stand-in for Google Play Billing's QueryPurchasesParams (see BillingClient): Builder field a
 * productType, a() build, as this build calls them.
 */
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static class Builder {
        public String a;

        public QueryPurchasesParams a() {
            return new QueryPurchasesParams();
        }
    }
}
