package com.android.billingclient.api;

/**
 * Stand-in for the billing library's result; the response code is 0 for OK and 1 for "user
 * cancelled".
 */
public class BillingResult {
    private final int responseCode;

    public BillingResult(int theResponseCode) {
        responseCode = theResponseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
