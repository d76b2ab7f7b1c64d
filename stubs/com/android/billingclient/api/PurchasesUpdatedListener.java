/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (see BillingClient): j()
 * onPurchasesUpdated, with the result of a billing flow and its purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void j(BillingResult billingResult, List<Purchase> purchases);
}
