package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. There is no ad network: a load answers the listener as
 * loaded on the main looper, and the view draws nothing.
 */
public class AdView extends View {
    String adUnitId;
    AdSize adSize;
    AdListener listener;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String theAdUnitId) {
        adUnitId = theAdUnitId;
    }

    public void setAdSize(AdSize theAdSize) {
        adSize = theAdSize;
    }

    public void setAdListener(AdListener theListener) {
        listener = theListener;
    }

    /**
     * Unset size or unit id passes; the library throws.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!destroyed && listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
