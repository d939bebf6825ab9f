/*
 * Checks GameSurfaceView in both directions. The first test sends each engine request through
 * MyRenderer. After running the main looper, it finds each request's effect on the keyboard, the
 * keep-screen-on flag, the two ad views and the interstitial log. The second test dispatches
 * touches, keys and committed text, waits for the GL thread, and compares the engine's printed
 * calls line by line.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Input reaching the engine, and the engine's UI requests.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSurfaceViewTest {

    @Test
    @Config(qualifiers = "w600dp")
    public void engineRequestsReachTheUi() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        // Starts ads before the requests, so the ad views and the interstitial are ready.
        Host.startAds();
        MyRenderer renderer = activity.gameView.renderer;
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        renderer.c2java_showKeyboard();
        // Requests are posted to the main looper and take effect only once it runs.
        Host.idleMain(0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        renderer.c2java_hideKeyboard();
        Host.idleMain(0);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        renderer.c2java_disableScreenLock(true);
        Host.idleMain(0);
        // Masking with the flag checks that bit alone, whatever other window flags are set.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        renderer.c2java_disableScreenLock(false);
        Host.idleMain(0);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        renderer.c2java_admob_allowBanner(true);
        Host.idleMain(0);
        // Allowing the banner shows both the backing and the banner; disallowing hides both.
        assertEquals(View.VISIBLE, Host.adView(activity, 0).getVisibility());
        assertEquals(View.VISIBLE, Host.adView(activity, 1).getVisibility());
        renderer.c2java_admob_allowBanner(false);
        Host.idleMain(0);
        assertEquals(View.GONE, Host.adView(activity, 0).getVisibility());
        assertEquals(View.GONE, Host.adView(activity, 1).getVisibility());

        renderer.c2java_admob_showInterstitial();
        Host.idleMain(0);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void touchesKeysAndTextReachTheEngine() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        GameSurfaceView view = activity.gameView;
        Host.engineSaid();

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        // Pointer index 1 sits in the action's index bits, so the second pointer, id 1 at 30, 40,
        // is the one going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 30, 40));
        // A move reports every pointer, so the engine gets one move line per finger.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 12, 22));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        view.onCreateInputConnection(new EditorInfo()).commitText("hi", 1);
        Host.glIdle(activity);

        // The 5 on each touch line is the event time that touch() sets, and 29 is KEYCODE_A.
        assertEquals("onTouchDown 0 10.0 20.0 5\n"
                + "onTouchDown 1 30.0 40.0 5\n"
                + "onTouchMove 0 11.0 21.0 5\n"
                + "onTouchMove 1 31.0 41.0 5\n"
                + "onTouchUp 0 12.0 22.0 5\n"
                + "onTouchesCancel\n"
                + "onKeyDown 29\n"
                + "onKeyUp 29\n"
                + "onCharacter 1 hi\n", Host.engineSaid());
    }

    /** An event at time 5 with one pointer, id 0, 1 and so on, at each x and y given. */
    private static MotionEvent touch(int action, float... xys) {
        // Values come as x, y pairs, so an odd last value is ignored.
        int count = xys.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];

        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xys[2 * i];
            coords[i].y = xys[2 * i + 1];
        }
        // Down time 0 and event time 5, then no meta state or buttons, precision 1 by 1, device 0,
        // no edge flags, source 0 and flags 0.
        return MotionEvent.obtain(0, 5, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
