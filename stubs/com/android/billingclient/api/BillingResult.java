/*
 * Stand-in for Google Play Billing's BillingResult (see BillingClient): a response code (0 OK,
 * 1 user cancelled, 2 service unavailable, ...) and its message; fields a responseCode, b
 * debugMessage, as this build reads them.
 */
package com.android.billingclient.api;

public class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}
