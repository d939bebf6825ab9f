package com.alritia.uveandroidframework;

import android.widget.Toast;

import com.android.billingclient.api.o;

import java.util.List;

public class PurchaseQueryListener implements o {
    BillingManager manager;

    PurchaseQueryListener(BillingManager theManager) {
        manager = theManager;
    }

    /**
     * Keeps the details for the "seunlock" product and forwards two of its strings to the native
     * side.
     */
    public void a(com.android.billingclient.api.h billingResult, List<com.android.billingclient.api.m> skuDetailsList) {
        // debug
        if (manager.activity.remoteConfig.getBoolean("bSpecialDebugUser"))
        Toast.makeText(manager.activity, "2. " + BillingManager.describeResult(billingResult),
                Toast.LENGTH_SHORT).show();

        if (skuDetailsList != null) {
            for (com.android.billingclient.api.m loopSKU : skuDetailsList) {
                if (loopSKU.c().equals("seunlock")) {
                    manager.skuDetails = loopSKU;
                    // Copied into final locals so the queued Runnable can use them on the GL
                    // thread.
                    final String first = loopSKU.b();
                    final String second = loopSKU.a();
                    manager.activity.gameView.queueEvent(new Runnable() {
                        public void run() {
                            NativeLibWrapper.reportIAPData(first, second);
                        }
                    });
                }
            }
        }
    }
}
