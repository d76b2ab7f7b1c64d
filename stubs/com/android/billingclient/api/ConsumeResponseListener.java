/*
 * Stand-in for Google Play Billing's ConsumeResponseListener (see BillingClient), which this build
 * calls with the result only.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult);
}
