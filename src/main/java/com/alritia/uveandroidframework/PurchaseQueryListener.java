/*
 * Receives the product details requested at billing setup. For the seunlock product id, it stores
 * the details on the manager and hands the localized price and title to native code. That native
 * call is queued onto the game view's GL thread instead of being made inside this callback.
 */
package com.alritia.uveandroidframework;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PurchaseQueryListener implements SkuDetailsResponseListener {
    BillingManager manager;

    PurchaseQueryListener(BillingManager theManager) {
        manager = theManager;
    }

    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
        // debug
        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
        Toast.makeText(manager.activity, "2. " + BillingManager.describeResult(billingResult),
                Toast.LENGTH_SHORT).show();

        // A null list is ignored apart from the debug toast.
        if (skuDetailsList != null) {
            for (com.android.billingclient.api.SkuDetails loopSKU : skuDetailsList) {
                if (loopSKU.getSku().equals("seunlock")) {
                    manager.skuDetails = loopSKU;
                    // Copied into final locals so the queued Runnable can capture them.
                    final String price = loopSKU.getPrice();
                    final String title = loopSKU.getTitle();
                    manager.activity.gameView.queueEvent(new Runnable() {
                        public void run() {
                            NativeLibWrapper.reportIAPData(price, title);
                        }
                    });
                }
            }
        }
    }
}
