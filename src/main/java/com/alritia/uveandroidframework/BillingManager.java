package com.alritia.uveandroidframework;

import android.widget.Toast;

import com.android.billingclient.api.d;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.android.billingclient.api.m;

import java.util.List;

/**
 * Connects to the store, reports the "seunlock" product and tells the native side whether the
 * game is paid.
 */
class BillingManager {
    UveAndroidFramework activity;
    d billingClient;
    PurchaseQueryListener queryListener;
    m skuDetails;

    BillingManager(UveAndroidFramework theActivity) {
        activity = theActivity;
        queryListener = new PurchaseQueryListener(this);
        billingClient = new d(activity, new PurchaseUpdateListener(this));
        billingClient.a(new BillingSetupListener(this));
    }

    static String describeResult(h billingResult) {
        return "response code " + billingResult.b();
    }

    void showMessage(final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    void queryInAppPurchases() {
        handlePurchases(billingClient.a("inapp"));
    }

    /**
     * A purchased "seunlock" makes the game paid, and is acknowledged if it is not yet; without
     * one the game is unpaid.
     */
    void handlePurchases(List<j> purchases) {
        boolean paid = false;

        for (j purchase : purchases) {
            if (purchase.a().equals("seunlock") && purchase.b() == j.PURCHASED) {
                paid = true;

                if (!purchase.c())
                    billingClient.a(purchase.d(), new DebugConsumeListener(this));
            }
        }

        final boolean paidR = paid;
        activity.gameView.queueEvent(new Runnable() {
            public void run() {
                if (paidR)
                    NativeLibWrapper.makePaid();
                else
                    NativeLibWrapper.makeUnpaid();
            }
        });
    }

    void launchPurchaseFlow() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (skuDetails != null)
                    billingClient.a(activity, skuDetails);
            }
        });
    }

    void queryPurchasesIfReady() {
        if (billingClient.b())
            queryInAppPurchases();
    }

    void disconnect() {
        billingClient.c();
    }
}
