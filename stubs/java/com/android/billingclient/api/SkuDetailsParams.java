package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's product query: which products, of which type.
 */
public class SkuDetailsParams {
    final List<String> products;
    final String type;

    SkuDetailsParams(List<String> theProducts, String theType) {
        products = theProducts;
        type = theType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> products;
        private String type;

        public Builder setSkusList(List<String> theProducts) {
            products = theProducts;
            return this;
        }

        public Builder setType(String theType) {
            type = theType;
            return this;
        }

        /**
         * Unset products or type pass as null here; the library's build throws.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(products, type);
        }
    }
}
