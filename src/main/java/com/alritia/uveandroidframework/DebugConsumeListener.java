package com.alritia.uveandroidframework;

import android.widget.Toast;

/**
 * Consume callback that only shows a debug toast, labelled step 5.
 */
public class DebugConsumeListener implements com.android.billingclient.api.b_2 {
    BillingManager manager;

    DebugConsumeListener(BillingManager theManager) {
        manager = theManager;
    }

    public void a(com.android.billingclient.api.h billingResult) {
        // debug
        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
            Toast.makeText(manager.activity, "5. " + BillingManager.describeResult(billingResult),
                    Toast.LENGTH_SHORT).show();
    }
}
