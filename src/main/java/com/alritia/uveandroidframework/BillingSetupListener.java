package com.alritia.uveandroidframework;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing connection callbacks; on a successful setup it looks up product details and existing
 * purchases.
 */
public class BillingSetupListener implements com.android.billingclient.api.f {
    BillingManager manager;

    BillingSetupListener(BillingManager theManager) {
        manager = theManager;
    }

    public void a() {
        manager.showMessage("Google Play billing is not available. Please restart the app.");
    }

    public void a(com.android.billingclient.api.h billingResult) {
        // debug

        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
            Toast.makeText(manager.activity, "1. " + BillingManager.describeResult(billingResult),
                Toast.LENGTH_SHORT).show();

        // Response code 0 is success; on any other code nothing is queried.
        if (billingResult.b() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add("seunlock");
            com.android.billingclient.api.n.b_2 params = com.android.billingclient.api.n.c();
            params.a(skuList);
            params.a("inapp");
            // Product details go to queryListener, which reports price and title to the native
            // side.
            manager.billingClient.a(params.a(), manager.queryListener);
            manager.queryInAppPurchases();
        }
    }
}
