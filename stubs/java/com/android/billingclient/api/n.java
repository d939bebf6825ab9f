package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's product query: which products, of which type.
 */
public class n {
    final List<String> products;
    final String type;

    n(List<String> theProducts, String theType) {
        products = theProducts;
        type = theType;
    }

    public static b_2 c() {
        return new b_2();
    }

    public static class b_2 {
        private List<String> products;
        private String type;

        public void a(List<String> theProducts) {
            products = theProducts;
        }

        public void a(String theType) {
            type = theType;
        }

        public n a() {
            return new n(products, type);
        }
    }
}
