/*
 * Handles the billing client's connection events for BillingManager. Once setup succeeds, it asks
 * for the details of the single seunlock product and queries existing purchases. The product
 * details arrive in the manager's queryListener. A lost connection only shows a message to the
 * user.
 */
package com.alritia.uveandroidframework;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BillingSetupListener implements com.android.billingclient.api.BillingClientStateListener {
    BillingManager manager;

    BillingSetupListener(BillingManager theManager) {
        manager = theManager;
    }

    public void onBillingServiceDisconnected() {
        manager.showMessage("Google Play billing is not available. Please restart the app.");
    }

    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // debug

        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
            Toast.makeText(manager.activity, "1. " + BillingManager.describeResult(billingResult),
                Toast.LENGTH_SHORT).show();

        // Response code 0 is the billing library's OK result; any other result leaves the product
        // and purchases unqueried.
        if (billingResult.getResponseCode() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add("seunlock");
            com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
            params.setSkusList(skuList);
            params.setType("inapp");
            manager.billingClient.querySkuDetailsAsync(params.build(), manager.queryListener);
            manager.queryInAppPurchases();
        }
    }
}
