package com.alritia.uveandroidframework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: builds the app's activity as a launcher would and takes it through its life, playing
 * the GL thread's part. The engine stand-in prints each call that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws InterruptedException {
        ActivityController<UveAndroidFramework> controller = Host.launch();
        UveAndroidFramework activity = controller.get();
        System.out.println("assets extracted: " + activity.gameReady);

        Host.startAds();
        System.out.println("ads available: " + activity.adController.adsAvailable);

        // The test stands in for the GL thread: the size goes first, and each drawn frame reports
        // it to the engine, here 480 by 320.
        activity.gameView.renderer.onSurfaceChanged(null, 480, 320);
        for (int frame = 0; frame < 3; frame++)
            activity.gameView.renderer.onDrawFrame(null);
        // Work queued for the GL thread reaches the engine only when idled here.
        Host.glIdle(activity);

        controller.pause().stop().destroy();
        System.out.println("finished: " + activity.isFinishing() + ", destroyed: " + activity.isDestroyed());
    }
}
