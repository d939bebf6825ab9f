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
public class d {
    public static final List<m> catalogue = new ArrayList<>();
    public static final List<j> owned = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final l purchasesListener;
    private boolean connected;

    public d(Context context, l thePurchasesListener) {
        purchasesListener = thePurchasesListener;
    }

    /** Starts the connection. */
    public void a(final f listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                connected = true;
                listener.a(new h(0));
            }
        });
    }

    /** Queries product details. */
    public void a(final n query, final o listener) {
        final List<m> found = new ArrayList<>();
        for (m product : catalogue) {
            if (query.products.contains(product.c()))
                found.add(product);
        }
        mainHandler.post(new Runnable() {
            public void run() {
                listener.a(new h(0), found);
            }
        });
    }

    /** The owned purchases of a type. */
    public List<j> a(String type) {
        return new ArrayList<>(owned);
    }

    /** Launches a purchase flow, which the player here always cancels. */
    public void a(Activity activity, m product) {
        mainHandler.post(new Runnable() {
            public void run() {
                purchasesListener.a(new h(1), null);
            }
        });
    }

    /** Acknowledges the purchase with this token. */
    public void a(String purchaseToken, final b_2 listener) {
        for (j purchase : owned) {
            if (purchase.d().equals(purchaseToken))
                purchase.acknowledged = true;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                listener.a(new h(0));
            }
        });
    }

    /** Whether connected. */
    public boolean b() {
        return connected;
    }

    /** Ends the connection. */
    public void c() {
        connected = false;
    }
}
