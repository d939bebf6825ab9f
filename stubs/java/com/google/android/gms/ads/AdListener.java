package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener, which no registry here serves: d() is "loaded", a(int)
 * "failed with this error code", c() "clicked"; a() and e() are the SDK's other callbacks.
 */
public class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
