package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase: a() product id, b() state (1 purchased, 2
 * pending), c() whether acknowledged, d() its token.
 */
public class j {
    public static final int PURCHASED = 1;

    private final String productId;
    private final int state;
    boolean acknowledged;

    public j(String theProductId, int theState) {
        productId = theProductId;
        state = theState;
    }

    public String a() {
        return productId;
    }

    public int b() {
        return state;
    }

    public boolean c() {
        return acknowledged;
    }

    public String d() {
        return productId + "-token";
    }
}
