/*
 * Receives ad events for one ad: adType 1 for the banner and 2 for the interstitial, as AdManager
 * passes them. It reacts through the activity's shared state. A load marks ads as available and,
 * for the banner, starts the interstitial load. A failure clears the interstitial so it can be
 * requested again; for the banner it may schedule a delayed reload through the activity's message
 * handler. Clicks and loads are logged to analytics.
 */
package com.alritia.uveandroidframework;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    private UveAndroidFramework activity;
    private int adType;

    AdLoadListener(UveAndroidFramework theActivity, int theAdType) {
        activity = theActivity;
        adType = theAdType;
    }

    public void onAdClosed() {

    }

    public void onAdFailedToLoad(int errorCode) {
        // retry delay depends on the error code
        int delaySeconds = 0;

        switch (errorCode) {
            case 0:
                delaySeconds = 30;
                break;
            case 2:
            case 3:
                delaySeconds = 60;
                break;
            default:
                break;
        }

        if (adType == 2) {
            // Dropping the reference lets AdManager.loadInterstitial create a new ad later; no
            // retry is scheduled from here.
            activity.adController.adManager.resetInterstitial();
        }
        else if (adType == 1) {
            // After a banner failure, availability is true only for error code 3.
            activity.adController.adsAvailable = (errorCode == 3);

            if (delaySeconds > 0) {
                // Message 5 makes the activity's handler call loadBanner. Error code 0 retries
                // after 30000 ms and codes 2 and 3 after 60000 ms; other codes never retry.
                activity.messageHandler.sendEmptyMessageDelayed(adType == 1 ? 5 : 6, delaySeconds * 1000);
            }
        }
    }

    public void onAdClicked() {
        activity.analytics.logEventWithParam(
                "adOnClicked" + (adType == 1 ? "Banner" : "Interstitial"),
                "sdk", Integer.toString(activity.adController.sdkVersion));

        activity.analytics.logEventWithParam(
                "adOnClicked" + (adType != 1 ? "Interstitial" : "Banner") + "Freq" + activity.adController.sdkVersion,
                "freq", activity.remoteConfig.getString("interstitialFreq"));
    }

    public void onAdLoaded() {
        activity.adController.adsAvailable = true;

        if (adType == 1) {
            // The interstitial load starts once the banner has loaded; loadInterstitial returns at
            // once if an interstitial already exists.
            activity.adController.adManager.loadInterstitial();
        }

        activity.analytics.logEventWithParam(
                "adOnLoaded" + (adType == 1 ? "Banner" : "Interstitial"),
                "sdk", Integer.toString(activity.adController.sdkVersion));
    }

    public void onAdOpened() {

    }

}
