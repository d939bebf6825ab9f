package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the billing library's client and the store behind it; no billing service is
 * rebuilt. It answers on the main looper: a connection succeeds, a product query answers with the
 * asked-for products of the catalogue, a purchase flow ends "user cancelled" with no purchase,
 * an acknowledge succeeds. The store is unpaid: it owns no purchase unless a test adds one to
 * owned. Its caller fills the catalogue.
 */
public class BillingClient {
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    public static final List<Purchase> owned = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener thePurchasesListener) {
        purchasesListener = thePurchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener purchasesListener;

        public Builder setListener(PurchasesUpdatedListener thePurchasesListener) {
            purchasesListener = thePurchasesListener;
            return this;
        }

        /**
         * A no-op here; the library's build throws unless this is called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener, unlike the library, which throws.
         */
        public BillingClient build() {
            return new BillingClient(purchasesListener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                connected = true;
                listener.onBillingSetupFinished(new BillingResult(0));
            }
        });
    }

    public void querySkuDetailsAsync(final SkuDetailsParams query, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : catalogue) {
            if (query.products.contains(product.getSku()))
                found.add(product);
        }
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(0), found);
            }
        });
    }

    /** The owned purchases of a type. */
    public Purchase.PurchasesResult queryPurchases(String type) {
        // The type is ignored; the library returns only purchases of that type.
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    /** Launches a purchase flow, which the player here always cancels. */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(new Runnable() {
            public void run() {
                purchasesListener.onPurchasesUpdated(new BillingResult(1), null);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken))
                purchase.acknowledged = true;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onAcknowledgePurchaseResponse(new BillingResult(0));
            }
        });
    }

    public boolean isReady() {
        return connected;
    }

    public void endConnection() {
        connected = false;
    }
}
