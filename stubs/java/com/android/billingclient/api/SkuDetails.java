package com.android.billingclient.api;

/**
 * Stand-in for the billing library's product details.
 */
public class SkuDetails {
    private final String productId;
    private final String price;
    private final String title;

    /**
     * Built from three fields, unlike the library's JSON-string constructor.
     */
    public SkuDetails(String theProductId, String thePrice, String theTitle) {
        productId = theProductId;
        price = thePrice;
        title = theTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return productId;
    }
}
