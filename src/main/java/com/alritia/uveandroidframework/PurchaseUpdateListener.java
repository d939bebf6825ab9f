/*
 * Receives the result of a purchase flow started by the native unlock request. Purchases from a
 * successful result go to the manager's handlePurchases. Whatever the outcome, native code is then
 * told the purchase has finished.
 */
package com.alritia.uveandroidframework;

import android.widget.Toast;

import java.util.List;

public class PurchaseUpdateListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    BillingManager manager;

    PurchaseUpdateListener(BillingManager theManager) {
        manager = theManager;
    }

    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        // debug

        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
            Toast.makeText(manager.activity, "4. " + BillingManager.describeResult(billingResult),
                Toast.LENGTH_SHORT).show();

        // If item newly purchased
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            manager.handlePurchases(purchases);
        }

        // Queued for every response code, so native code leaves its purchasing state even after a
        // cancel or error.
        manager.activity.gameView.queueEvent(new Runnable() {
            public void run() {
                NativeLibWrapper.IAPfinishedPurchase();
            }
        });
    }
}
