package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The engine's callbacks for text, remote config, links, cross-promotion and
 * analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineCallbacksTest {

    @After
    public void emptyTheLists() {
        GameConstants.menuBadgeLinks = new String[0];
        GameConstants.gameTitles = new String[0][];
    }

    @Test
    public void textIsMeasuredAndItsPixelsReachTheEngine() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        MyRenderer renderer = activity.gameView.renderer;
        Host.engineSaid();

        int width = renderer.c2java_getNativeTextWidth(7, "Play");
        assertTrue(width > 0);
        // The same font must measure a longer string wider.
        assertTrue(renderer.c2java_getNativeTextWidth(8, "Play again") > width);

        renderer.c2java_requestNativeFontRender(7, "Play");
        // Split on spaces, the report gives the call's name, the request id, width, height, a
        // count that must equal width times height, and a positive last value.
        String[] report = Host.engineSaid().trim().split(" ");
        assertEquals("reportNativeFontResults", report[0]);
        assertEquals("7", report[1]);
        assertEquals(width, Integer.parseInt(report[2]));
        assertEquals(width * Integer.parseInt(report[3]), Integer.parseInt(report[4]));
        assertTrue(Integer.parseInt(report[5]) > 0);
    }

    @Test
    public void remoteValuesAnswerOnlyOnceActivated() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        MyRenderer renderer = activity.gameView.renderer;

        // Launch already waited for the fetch, yet lookups answer empty until activate.
        assertTrue(activity.remoteConfig.configFetched);
        assertEquals("", renderer.c2java_getRemoteConfigVar("interstitialFreq"));
        assertFalse(activity.remoteConfig.getBoolean("bShowNonPersonalizedAds"));
        activity.remoteConfig.activate();
        assertEquals("3", renderer.c2java_getRemoteConfigVar("interstitialFreq"));
        assertTrue(activity.remoteConfig.getBoolean("bShowNonPersonalizedAds"));
        // A key the config lacks answers the empty string.
        assertEquals("", renderer.c2java_getRemoteConfigVar("noSuchKey"));

        // Right after construction nothing has been fetched for this version, so activate keeps an
        // empty map.
        RemoteConfig unknownVersion = new RemoteConfig(activity, "0.9");
        unknownVersion.activate();
        assertFalse(unknownVersion.configFetched);
        assertEquals("", unknownVersion.getString("interstitialFreq"));
    }

    @Test
    public void linksOpenTheirAddressesAndSkipEmptyOnes() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        MyRenderer renderer = activity.gameView.renderer;
        ShadowActivity shadow = shadowOf(activity);
        // An empty link at 0 and a real one at 1 cover both the opening and the skipping path.
        GameConstants.menuBadgeLinks = new String[] {"", "https://example.com/badge"};

        renderer.c2java_openURL("https://example.com/news");
        assertEquals("https://example.com/news", viewed(shadow.getNextStartedActivity()));
        renderer.c2java_openMarketURL("com.example.game");
        // A store page opens as a market details URI with the package as its id.
        assertEquals("market://details?id=com.example.game", viewed(shadow.getNextStartedActivity()));
        renderer.c2java_onMenuBadgeClicked(1);
        assertEquals("https://example.com/badge", viewed(shadow.getNextStartedActivity()));

        // Empty addresses, the empty badge link and index 2, past the list's end, start nothing.
        renderer.c2java_openURL("");
        renderer.c2java_openMarketURL("");
        renderer.c2java_onMenuBadgeClicked(0);
        renderer.c2java_onMenuBadgeClicked(2);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void crossPromotionNamesTheFirstGameNotInstalled() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        MyRenderer renderer = activity.gameView.renderer;
        // With no titles listed, both answers are empty.
        assertEquals("", renderer.c2java_getSequelPackage());
        assertEquals("", renderer.c2java_getSeasonalPackage());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.first";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        GameConstants.gameTitles = new String[][] {
                {"com.example.first", "First"}, {"com.example.second", "Second"}, {"com.example.third", "Third"}};

        // The first title is installed, so the answer is the second, its package and name joined
        // by a bar.
        assertEquals("com.example.second|Second", renderer.c2java_getSequelPackage());
    }

    @Test
    public void analyticsCallsHandOnTheirEvents() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        final List<String> events = new ArrayList<>();
        activity.analytics = new Analytics(activity) {
            void logEvent(String eventName, HashMap<String, String> params) {
                events.add(eventName + params);
            }

            void logError(String errorText) {
                events.add("error " + errorText);
            }
        };

        // Key-value pairs follow the event name. The pair with an empty key is dropped, and the
        // repeated "level" keeps its later value, leaving level 2 and stars 3.
        activity.gameView.renderer.c2java_flurry("levelDone", "level", "1", "", "x", "level", "2", "stars", "3");
        activity.gameView.renderer.c2java_flurryError("no save");
        // Device info reaches neither stub method, so only two events are recorded.
        activity.gameView.renderer.c2java_flurrySendDeviceInfo();

        assertEquals("levelDone" + new HashMap<String, String>() {{ put("level", "2"); put("stars", "3"); }}, events.get(0));
        assertEquals("error no save", events.get(1));
        assertEquals(2, events.size());
    }

    /**
     * Fails unless the intent is a view action, then returns its data URI.
     */
    private static String viewed(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
