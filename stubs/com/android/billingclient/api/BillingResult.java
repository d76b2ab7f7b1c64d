/*
 * Stand-in for Google Play Billing's BillingResult (see BillingClient): a response code (0 OK,
 * 1 user cancelled, 2 service unavailable, ...) and its message.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
