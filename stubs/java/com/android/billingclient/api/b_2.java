package com.android.billingclient.api;

/**
 * Stand-in for the billing library's acknowledge listener.
 */
public interface b_2 {
    void a(h billingResult);
}
