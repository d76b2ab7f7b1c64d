/*
 * Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing), which no
 * registry here serves: a purchase of some products, under its order id and token. Its members
 * keep the names this build calls them by: a() getOrderId, b() getProducts, c() getPurchaseState
 * (1 purchased, 2 pending), d() getPurchaseToken, e() isAcknowledged.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    public Purchase(String orderId, List<String> products, String purchaseToken, int purchaseState) {
        this.orderId = orderId;
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    /** getOrderId. */
    public String a() {
        return orderId;
    }

    /** getProducts. */
    public List<String> b() {
        return products;
    }

    /** getPurchaseState. */
    public int c() {
        return purchaseState;
    }

    /** getPurchaseToken. */
    public String d() {
        return purchaseToken;
    }

    /** isAcknowledged. */
    public boolean e() {
        return acknowledged;
    }
}
