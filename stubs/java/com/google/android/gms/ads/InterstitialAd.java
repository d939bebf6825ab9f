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

    public void a(String theAdUnitId) {
        adUnitId = theAdUnitId;
    }

    public void a(AdListener theListener) {
        listener = theListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null)
                    listener.d();
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        Log.i("InterstitialAd", "shown " + adUnitId);
        loaded = false;
    }
}
