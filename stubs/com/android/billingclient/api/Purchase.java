/*
 * Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing), which no
 * registry here serves: a purchase of some products, under its order id. Its members keep the
 * names this build calls them by: a() getOrderId, b() getProducts.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final List<String> products;

    public Purchase(String orderId, List<String> products) {
        this.orderId = orderId;
        this.products = products;
    }

    /** getOrderId. */
    public String a() {
        return orderId;
    }

    /** getProducts. */
    public List<String> b() {
        return products;
    }
}
