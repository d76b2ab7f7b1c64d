/*
 * Stand-in for Google Play Billing's BillingFlowParams (see BillingClient): the products a billing
 * flow sells.
 */
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> products;

    BillingFlowParams(List<ProductDetailsParams> products) {
        this.products = products;
    }

    public static class Builder {
        private List<ProductDetailsParams> products;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            this.products = products;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(products);
        }
    }

    /** One product of the flow. */
    public static class ProductDetailsParams {
        final ProductDetails productDetails;

        public ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }
    }
}
