/*
 * Stand-in for Google Play Billing's QueryProductDetailsParams (see BillingClient): the products
 * whose details are asked for. Builder.a() setProductList; Product.Builder fields a productId and
 * b productType, a() build, as this build calls them.
 */
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    public QueryProductDetailsParams(Builder builder) {
        products = builder.products;
    }

    public static class Builder {
        private List<Product> products;

        public Builder a(List<Product> products) {
            this.products = products;
            return this;
        }
    }

    public static class Product {
        final String productId;

        Product(String productId) {
            this.productId = productId;
        }

        public static class Builder {
            public String a;
            public String b;

            public Product a() {
                return new Product(a);
            }
        }
    }
}
