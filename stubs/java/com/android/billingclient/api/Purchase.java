package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the billing library's purchase of one product.
 */
public class Purchase {
    private final String productId;
    private final int state;
    boolean acknowledged;

    public Purchase(String theProductId, int theState) {
        productId = theProductId;
        state = theState;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(productId));
    }

    public int getPurchaseState() {
        return state;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * The token derives from the product id here; the library's comes from the purchase's JSON.
     */
    public String getPurchaseToken() {
        return productId + "-token";
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> thePurchases) {
            purchases = thePurchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
