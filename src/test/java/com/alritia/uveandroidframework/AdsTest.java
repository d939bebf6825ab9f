/*
 * Checks the ad controller on a launched activity. The first test shows that ads start 5 s after
 * create, with remote-config values in the start event, both ad views hidden and interstitials
 * ready. The second test shows how each load error code sets availability and retries. It also
 * shows that a failed interstitial stays gone until reloaded.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;

/**
 * The ads start, their failure rules and showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void adsStartWithTheBannerAndTheFirstInterstitial() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        final HashMap<String, String> started = new HashMap<>();
        // This stub keeps only the parameters of the ads-start event.
        activity.analytics = new Analytics(activity) {
            void logEvent(String eventName, HashMap<String, String> params) {
                if (eventName.equals("advertisingSDK6"))
                    started.putAll(params);
            }
        };
        assertFalse(activity.adController.adsAvailable);

        Host.startAds();

        assertEquals("true", started.get("remoteConfigDownloaded"));
        assertEquals("3", started.get("interstitialFreq"));
        assertEquals(0xFF000080, ((ColorDrawable) Host.adView(activity, 0).getBackground()).getColor());
        assertEquals(View.GONE, Host.adView(activity, 0).getVisibility());
        assertEquals(View.GONE, Host.adView(activity, 1).getVisibility());
        assertTrue(activity.adController.adsAvailable);

        // The default screen, 320 dp wide, is too narrow for the banner.
        activity.adController.showBanner();
        assertEquals(View.GONE, Host.adView(activity, 1).getVisibility());

        // Idling between the calls lets the next interstitial load, so both calls log.
        activity.adController.showInterstitial();
        Host.idleMain(0);
        activity.adController.showInterstitial();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void failedAdsRetryByTheirErrorCode() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        Host.startAds();
        AdLoadListener banner = new AdLoadListener(activity, 1);

        // Error 0 takes ads offline and retries 30 s later: after 29 s they are still off, after
        // 30 s they are back on.
        banner.onAdFailedToLoad(0);
        assertFalse(activity.adController.adsAvailable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(activity.adController.adsAvailable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.adController.adsAvailable);

        // Error 3 leaves ads available and posts message 5 to run after 60 s.
        banner.onAdFailedToLoad(3);
        assertTrue(activity.adController.adsAvailable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(activity.messageHandler.hasMessages(5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.messageHandler.hasMessages(5));

        // Error 1 takes ads offline with no retry pending.
        banner.onAdFailedToLoad(1);
        assertFalse(activity.adController.adsAvailable);
        assertFalse(activity.messageHandler.hasMessages(5));

        // A failed interstitial is dropped: nothing shows until the next load.
        new AdLoadListener(activity, 2).onAdFailedToLoad(0);
        activity.adController.showInterstitial();
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        // A fresh load needs the main looper to run before the interstitial can show.
        activity.adController.loadInterstitial();
        Host.idleMain(0);
        activity.adController.showInterstitial();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
