package com.android.billingclient.api;

/**
 * Stand-in for the billing library's result; b() is the response code, 0 for OK and 1 for
 * "user cancelled".
 */
public class h {
    private final int responseCode;

    public h(int theResponseCode) {
        responseCode = theResponseCode;
    }

    public int b() {
        return responseCode;
    }
}
