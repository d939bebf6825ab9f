/*
 * Keeps the game's paid state in step with the store's "seunlock" purchase. The constructor builds
 * the billing client with a purchase-update listener and starts connecting with a setup listener.
 * queryInAppPurchases, or queryPurchasesIfReady once the client is ready, passes the owned in-app
 * purchases to handlePurchases. That method acknowledges any unacknowledged unlock and queues
 * makePaid or makeUnpaid on the GL thread. launchPurchaseFlow does nothing until skuDetails has
 * been set.
 */
package com.alritia.uveandroidframework;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Connects to the store, reports the "seunlock" product and tells the native side whether the
 * game is paid.
 */
class BillingManager {
    UveAndroidFramework activity;
    BillingClient billingClient;
    PurchaseQueryListener queryListener;
    SkuDetails skuDetails;

    BillingManager(UveAndroidFramework theActivity) {
        activity = theActivity;
        queryListener = new PurchaseQueryListener(this);
        billingClient = BillingClient.newBuilder(activity).setListener(new PurchaseUpdateListener(this))
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /**
     * Only the numeric code goes into the text, so a success reads "response code 0".
     */
    static String describeResult(BillingResult billingResult) {
        return "response code " + billingResult.getResponseCode();
    }

    void showMessage(final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    void queryInAppPurchases() {
        // queryPurchases answers at once from the client, so the result goes straight to
        // handlePurchases on the calling thread.
        handlePurchases(billingClient.queryPurchases("inapp").getPurchasesList());
    }

    /**
     * A purchased "seunlock" makes the game paid, and is acknowledged if it is not yet; without
     * one the game is unpaid.
     */
    void handlePurchases(List<Purchase> purchases) {
        // Starting unpaid means that an empty list, or one holding only pending purchases or other
        // products, sends makeUnpaid.
        boolean paid = false;

        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains("seunlock")
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                paid = true;

                // An already acknowledged unlock still counts as paid; only unacknowledged ones
                // trigger a request.
                if (!purchase.isAcknowledged())
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), new DebugConsumeListener(this));
            }
        }

        // The runnable needs a final copy, and queueEvent runs it on the GL thread, where the
        // native calls are made.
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
                // With no product details yet, the purchase request is dropped without a message.
                if (skuDetails != null)
                    billingClient.launchBillingFlow(activity,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            }
        });
    }

    void queryPurchasesIfReady() {
        if (billingClient.isReady())
            queryInAppPurchases();
    }

    void disconnect() {
        billingClient.endConnection();
    }
}
