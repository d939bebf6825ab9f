package com.alritia.uveandroidframework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays the host's part for the start example and the tests: the store's catalogue, the
 * activity's lifecycle, the main looper and the GL thread; and keeps what the engine stand-in
 * prints.
 */
class Host {
    /**
     * The real output, so printed lines still reach the console.
     */
    private static final PrintStream console = System.out;
    private static final ByteArrayOutputStream engine = new ByteArrayOutputStream();

    /**
     * Lists "seunlock" in the store, starts the app and waits for its config and for its assets,
     * or the dialog that says caching failed.
     */
    static ActivityController<UveAndroidFramework> launch() throws InterruptedException {
        // The store's lists are static, so one test's purchases never reach the next.
        BillingClient.catalogue.clear();
        BillingClient.owned.clear();
        BillingClient.catalogue.add(new SkuDetails("seunlock", "$1.99", "Full game"));
        engine.reset();
        // Every byte goes both to the console and to the buffer engineSaid reads. The stream
        // flushes on each println.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                engine.write(b);
            }
        }, true));

        ActivityController<UveAndroidFramework> controller = Robolectric.buildActivity(UveAndroidFramework.class).setup();
        UveAndroidFramework activity = controller.get();
        // Up to 500 rounds of 10 ms. Stops once the game is ready or the caching dialog showed,
        // and the config has arrived; otherwise goes on without failing.
        for (int i = 0; i < 500 && !((activity.gameReady || ShadowAlertDialog.getLatestDialog() != null) && activity.remoteConfig.configFetched); i++)
            idleMain(10);
        // Then lets the GL thread finish what the launch queued.
        glIdle(activity);
        return controller;
    }

    /** Runs the main looper past the ads start, 5 s after create. */
    static void startAds() {
        // Moves the looper's clock on and runs what falls due, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Lets background threads work for a while, then runs what they posted to the main looper. */
    static void idleMain(long millis) throws InterruptedException {
        // Sleeping gives other threads real time. idle then runs only what is due on the looper's
        // clock.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the GL thread has run every event queued so far. */
    static void glIdle(UveAndroidFramework activity) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        activity.gameView.queueEvent(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        // Fails after 5 s rather than hanging when the GL thread is stuck.
        if (!done.await(5, TimeUnit.SECONDS))
            throw new AssertionError("the GL thread did not run its events");
    }

    /** The layout's views after the game's: the banner's backing, then the banner. */
    static View adView(UveAndroidFramework activity, int index) {
        // Child 0 is the game view, so the ad views start at 1.
        return ((ViewGroup) activity.gameView.getParent()).getChildAt(1 + index);
    }

    /** What the engine stand-in printed since the launch, or since the last call to this. */
    static String engineSaid() {
        String said = engine.toString();
        // The next call returns only what is printed after this one.
        engine.reset();
        return said;
    }
}
