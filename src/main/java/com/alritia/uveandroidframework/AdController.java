/*
 * Wraps AdManager so the rest of the app can issue ad calls before ads exist. Every forwarding
 * call is dropped while adManager is null, and adManager is only set by initAds. The constructor
 * decides once whether the screen is too narrow for a banner. showBanner and hideBanner then
 * change the shared bannerVisible flag, which AdManager reads when it applies visibility. initAds
 * also activates remote config and logs one analytics event describing the setup.
 */
package com.alritia.uveandroidframework;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.util.HashMap;

class AdController {
    private UveAndroidFramework activity;
    private RelativeLayout layout;
    AdManager adManager;
    boolean adsAvailable = false;
    int sdkVersion = -1;
    boolean bannerVisible;
    private boolean compactScreen;

    AdController(UveAndroidFramework theActivity, RelativeLayout theLayout) {
        activity = theActivity;
        layout = theLayout;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // Gives the width a 320 dp banner needs as a fraction of the screen width. At density 2
        // and 1080 px that is 640/1080 ≈ 0.593, so the screen is not compact; at 1000 px it is
        // 0.64, so it is.
        float scanAspectRatio = 320 * dm.density / dm.widthPixels;
        compactScreen = scanAspectRatio > 0.601;
    }

    void initAds() {
        activity.remoteConfig.activate();

        adManager = new AdManager(activity, layout);
        // Analytics events in AdLoadListener send this value as their sdk parameter.
        sdkVersion = 0;

        // Applies whatever bannerVisible holds now, which showBanner may have set before the
        // manager existed.
        updateBannerVisibility();

        HashMap<String, String> params = new HashMap<>();
        params.put("sdk", Integer.toString(sdkVersion));
        params.put("remoteConfigDownloaded", Boolean.toString(activity.remoteConfig.configFetched));
        params.put("interstitialFreq", activity.remoteConfig.getString("interstitialFreq"));

        activity.analytics.logEvent("advertisingSDK6", params);
    }

    void destroyAds() {
        if (adManager != null)
            adManager.destroyBanner();
    }

    void loadBanner() {
        if (adManager != null)
            adManager.loadBanner();
    }

    void loadInterstitial() {
        if (adManager != null)
            adManager.loadInterstitial();
    }

    void pauseAds() {
        if (adManager != null)
            adManager.pauseBanner();
    }

    void resumeAds() {
        if (adManager != null)
            adManager.resumeBanner();
    }

    void showBanner() {
        // On compact screens the flag keeps its default of false, so the banner stays hidden.
        if (!compactScreen) {
            bannerVisible = true;
            updateBannerVisibility();
        }
    }

    void hideBanner() {
        if (!compactScreen) {
            bannerVisible = false;
            updateBannerVisibility();
        }
    }

    void updateBannerVisibility() {
        if (adManager != null)
            adManager.updateBannerVisibility();
    }

    void showInterstitial() {
        if (adManager != null)
            adManager.showInterstitial();
    }
}
