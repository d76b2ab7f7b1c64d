/*
 * Stand-in for Google Play Billing's BillingClientStateListener (see BillingClient): a()
 * onBillingSetupFinished, b() onBillingServiceDisconnected.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void a(BillingResult billingResult);

    void b();
}
