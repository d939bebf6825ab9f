package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial. There is no ad network: a load answers the listener as
 * loaded on the main looper; showing logs "shown" under this class's name and uses the ad up.
 */
public class InterstitialAd {
    String adUnitId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String theAdUnitId) {
        adUnitId = theAdUnitId;
    }

    public void setAdListener(AdListener theListener) {
        listener = theListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No listener is told; the library reports open and close.
     */
    public void show() {
        Log.i("InterstitialAd", "shown " + adUnitId);
        loaded = false;
    }
}
