package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's purchases listener, told how each purchase flow ended.
 */
public interface l {
    void a(h billingResult, List<j> purchases);
}
