package com.android.billingclient.api;

/**
 * Stand-in for the billing library's product details: a() title, b() price, c() product id.
 */
public class m {
    private final String productId;
    private final String price;
    private final String title;

    public m(String theProductId, String thePrice, String theTitle) {
        productId = theProductId;
        price = thePrice;
        title = theTitle;
    }

    public String a() {
        return title;
    }

    public String b() {
        return price;
    }

    public String c() {
        return productId;
    }
}
