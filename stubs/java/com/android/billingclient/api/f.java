package com.android.billingclient.api;

/**
 * Stand-in for the billing library's connection listener: a() when the connection is lost,
 * a(h) when setup has finished.
 */
public interface f {
    void a();

    void a(h billingResult);
}
