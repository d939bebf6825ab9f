/*
 * The toast number continues the sequence used by the other billing listeners: 1 at setup, 2 at
 * product details, 4 at purchase updates. This lets a flagged debug user follow the purchase steps
 * in order.
 */
package com.alritia.uveandroidframework;

import android.widget.Toast;

/**
 * Acknowledge callback that only shows a debug toast, labelled step 5.
 */
public class DebugConsumeListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    BillingManager manager;

    DebugConsumeListener(BillingManager theManager) {
        manager = theManager;
    }

    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
        // debug
        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
            Toast.makeText(manager.activity, "5. " + BillingManager.describeResult(billingResult),
                    Toast.LENGTH_SHORT).show();
    }
}
