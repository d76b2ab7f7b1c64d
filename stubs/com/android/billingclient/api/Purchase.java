/*
 * Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing), which no
 * registry here serves: a purchase of some products, under its order id and token. Its state is
 * 1 purchased, 2 pending.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * The library's constructor takes the store's JSON and signature instead.
     */
    public Purchase(String orderId, List<String> products, String purchaseToken, int purchaseState) {
        this.orderId = orderId;
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
