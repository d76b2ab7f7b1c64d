package com.torlania.java.models.pro.billing;

/** One bought product, as the server is told of it. */
public class PaymentInfo {
    public final String packageName;
    public final String productId;
    /**
     * The store's token for this purchase; together with the package and product id it names the
     * purchase.
     */
    public final String purchaseToken;

    public PaymentInfo(String packageName, String productId, String purchaseToken) {
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
