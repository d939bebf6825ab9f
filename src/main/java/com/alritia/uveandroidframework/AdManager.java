/*
 * Creates and drives the banner and interstitial ads inside the activity's layout. The constructor
 * starts the mobile ads SDK and adds a 320x50 dp dark blue backing view and the banner, both
 * hidden, to the top centre of the layout. It then posts message 5 so the handler loads the first
 * banner. Visibility follows AdController.bannerVisible, and every request carries extras built
 * from remote config. The interstitial field holds at most one ad; loadInterstitial only creates
 * one when the field is null.
 */
package com.alritia.uveandroidframework;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

class AdManager {
    private AdView banner;
    private View bannerBackground;
    private UveAndroidFramework activity;
    private InterstitialAd interstitial;

    AdManager(UveAndroidFramework theActivity, RelativeLayout layout) {
        activity = theActivity;
        int googleServicesVersion = 0;

        try {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Any failure, including a null metaData bundle, lands in the empty catch and leaves
            // the value at 0.
            googleServicesVersion = bundle.getInt("com.google.android.gms.version");
        } catch (Exception e) {

        }

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
                final Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (final String adapterClass : statusMap.keySet()) {
                    final AdapterStatus status = statusMap.get(adapterClass);
                }
            }
        });

        // dark blue background behind the banner
        bannerBackground = new View(activity);
        LayoutParams layoutParams;
        // At density 2.0 this is 640x100 px, the same dp size as AdSize.BANNER, so the backing
        // fills the space behind the ad.
        layoutParams = new LayoutParams(dpToPx(320), dpToPx(50));
        // Uses the same placement rules as the banner below, so the two views overlap.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerBackground.setBackgroundColor(0xFF000080);
        layout.addView(bannerBackground, layoutParams);

        // configure the ad
        banner = new AdView(activity);
        banner.setAdUnitId("ca-app-pub-XXX");
        banner.setAdSize(AdSize.BANNER);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(banner, params);

        banner.setAdListener(new AdLoadListener(activity, 1));

        bannerBackground.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);

        // The handler processes message 5 after the current message returns. By then initAds has
        // stored this object in AdController.adManager, which loadBanner needs.
        activity.messageHandler.sendEmptyMessage(5);
    }

    void loadBanner() {
        // Each call sends a fresh request; the results reach the AdLoadListener created with type
        // 1.
        banner.loadAd(buildAdRequest());
    }

    void loadInterstitial() {
        // Stops a second load while an interstitial is pending, or loaded but not yet shown.
        if (interstitial != null)
            return;

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("ca-app-pub-XXX");
        interstitial.setAdListener(new AdLoadListener(activity, 2));
        AdRequest request = buildAdRequest();
        interstitial.loadAd(request);
    }

    void destroyBanner() {
        banner.destroy();
    }

    void pauseBanner() {
        banner.pause();
    }

    void resumeBanner() {
        banner.resume();
    }

    void showInterstitial() {
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                // Clearing the field is what lets loadInterstitial request the next ad at once. An
                // ad that is not yet loaded stays in place and nothing is shown.
                interstitial = null;
                loadInterstitial();
            }
        }
    }

    void updateBannerVisibility() {
        // The backing view and the banner always change visibility together.
        if (activity.adController.bannerVisible) {
            bannerBackground.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
        }
        else {
            bannerBackground.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        }
    }



    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        Bundle extras = new Bundle();
        boolean showNonPersonalizedAds = activity.remoteConfig.getBoolean("bShowNonPersonalizedAds");

        // With the remote config flag set, both the non-personalized and restricted-processing
        // extras are sent; otherwise only the content rating is sent.
        if (showNonPersonalizedAds) {
            extras.putString("npa", "1");
            extras.putString("rdp", "1");
        }

        extras.putString("max_ad_content_rating", "PG");

        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return builder.build();
    }

    void resetInterstitial() {
        interstitial = null;
    }

    private int dpToPx(float dp)
    {
        float density = activity.getResources().getDisplayMetrics().density;
        // The cast truncates: 50 dp at density 2.625 is 131.25, which becomes 131 px.
        return (int)(dp * density);
    }
}
