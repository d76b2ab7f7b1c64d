/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), a store
 * service that can't be had here. The store, one per running application, sells the products a
 * test's own call lists and owns no purchase: a billing flow ends, and a purchase is made, only
 * when a test's own call finishes it. Listeners hear back at once, on the caller's thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {
    private static final Map<Application, Store> STORES = new WeakHashMap<>();
    private static final BillingResult OK = new BillingResult(0, "");
    private static final BillingResult NOT_OWNED = new BillingResult(8, "Item not owned");
    private final PurchasesUpdatedListener listener;

    private static class Store {
        final Map<String, ProductDetails> products = new LinkedHashMap<>();
        final List<Purchase> owned = new ArrayList<>();
        BillingClient flowClient;
    }

    /**
     * Play Billing makes clients only through BillingClient.newBuilder; this constructor ignores
     * the pending-purchases flag and the context.
     */
    public BillingClient(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static synchronized Store store() {
        return STORES.computeIfAbsent(ActivityThread.currentApplication(), app -> new Store());
    }

    /** The products the store sells. */
    public static void setProducts(ProductDetails... products) {
        for (ProductDetails product : products) {
            store().products.put(product.getProductId(), product);
        }
    }

    /**
     * Ends the running billing flow with the response code; with OK and a purchase, the user has
     * bought it and the store owns it from now on.
     */
    public static void finishFlow(int responseCode, Purchase purchase) {
        Store store = store();
        if (responseCode == 0 && purchase != null) {
            store.owned.add(purchase);
        }
        store.flowClient.listener.onPurchasesUpdated(new BillingResult(responseCode, ""),
                purchase == null ? null : Collections.singletonList(purchase));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        Store store = store();
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (store.products.containsKey(product.productId)) {
                details.add(store.products.get(product.productId));
            }
        }
        detailsListener.onProductDetailsResponse(OK, details);
    }

    /** Shows the store's purchase screen for the products; it stays open until finishFlow. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Store store = store();
        for (BillingFlowParams.ProductDetailsParams product : params.products) {
            if (!store.products.containsKey(product.productDetails.getProductId())) {
                return new BillingResult(4, "Item unavailable");
            }
        }
        store.flowClient = this;
        return OK;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        purchasesListener.onQueryPurchasesResponse(OK, new ArrayList<>(store().owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase purchase : store().owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                ackListener.onAcknowledgePurchaseResponse(OK);
                return;
            }
        }
        ackListener.onAcknowledgePurchaseResponse(NOT_OWNED);
    }

    /** By the purchase's token: the store no longer owns it. */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        // Play Billing takes ConsumeParams here, not the bare token.
        boolean consumed = store().owned.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        consumeListener.onConsumeResponse(consumed ? OK : NOT_OWNED);
    }
}
