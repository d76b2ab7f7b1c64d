/*
 * Stand-in for Google Play Billing's ConsumeResponseListener (see BillingClient): k()
 * onConsumeResponse, which this build calls with the result only.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void k(BillingResult billingResult);
}
