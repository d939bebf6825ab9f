package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener, which the app's ad listener extends.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
