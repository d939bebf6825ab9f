package com.alritia.uveandroidframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * The start and lifecycle, the asset cache and the frame loop.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void startAndLifecycleReachNativeAdsAndBilling() throws InterruptedException {
        ActivityController<UveAndroidFramework> controller = Host.launch();
        UveAndroidFramework activity = controller.get();
        Host.startAds();
        // The cache folder is named after the version name, 1.0, and the engine is given it right
        // after the files folder.
        File cache = new File(activity.getCacheDir(), "1.0");

        String said = Host.engineSaid();
        assertTrue(said, said.startsWith("init\nsetOSPlatformVariables com.alritia.uveandroidframework 1.0 "
                + activity.getFilesDir() + " " + cache + " " + Locale.getDefault().getLanguage() + " "
                + Build.MODEL + " " + Build.VERSION.RELEASE + " 1\n"));
        // The game view is not added straight to the content view: its parent, a wrapper, is the
        // content view's first child.
        assertSame(activity.gameView.getParent(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.billingManager.billingClient.isReady());
        AdView banner = (AdView) Host.adView(activity, 1);

        controller.pause();
        Host.glIdle(activity);
        // Pausing reaches the engine only once the GL queue runs, and it pauses the banner as
        // well.
        assertEquals("onAppPaused\n", Host.engineSaid());
        assertTrue(banner.paused);

        controller.resume();
        activity.onLowMemory();
        Host.glIdle(activity);
        assertFalse(banner.paused);
        // The resume's engine call comes ahead of onLowMemory's, in the order the two were made.
        assertEquals("makeUnpaid\nonLowMemory\n", Host.engineSaid());

        controller.pause().stop().destroy();
        // Destroying ends with deinit, destroys the banner and closes the billing connection.
        assertTrue(Host.engineSaid().endsWith("deinit\n"));
        assertTrue(banner.destroyed);
        assertFalse(activity.billingManager.billingClient.isReady());
    }

    /** Asset streams that hand out at most 10 bytes a read, as a compressed asset's stream may. */
    @Implements(AssetManager.class)
    public static class ShortReadAssets extends ShadowArscAssetManager14 {
        @Implementation
        protected static int nativeAssetRead(long asset, byte[] buffer, int offset, int length) throws IOException {
            // A copy that trusted one read to fill its buffer would leave a cached file short,
            // which the byte comparison in the next test catches.
            return ShadowArscAssetManager10.nativeAssetRead(asset, buffer, offset, Math.min(length, 10));
        }
    }

    @Test
    @Config(shadows = ShortReadAssets.class)
    public void assetsButMusicAreCachedWholePerVersion() throws Exception {
        UveAndroidFramework activity = Host.launch().get();

        assertTrue(activity.gameReady);
        // Only placeholder.png ends up in the version folder, and its bytes must equal the source
        // asset although every read was cut to 10 bytes.
        assertArrayEquals(new String[] {"placeholder.png"}, new File(activity.getCacheDir(), "1.0").list());
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/game/placeholder.png").toPath()),
                Files.readAllBytes(new File(activity.getCacheDir(), "1.0/placeholder.png").toPath()));
    }

    @Test
    public void failedCachingIsUndoneAndEndsTheGame() throws InterruptedException {
        // A folder where an asset should go makes the copy fail.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.0");
        assertTrue(new File(cache, "placeholder.png").mkdirs());

        UveAndroidFramework activity = Host.launch().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        assertFalse(activity.gameReady);
        // The whole version folder is removed after the failed copy, not only the file that
        // failed.
        assertFalse(cache.exists());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Caching failed."));
        // Closing the dialog finishes the activity once the main looper runs.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idleMain(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void framesAreBlackUntilReadyThenNativeUntilTheGameQuits() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        MyRenderer renderer = activity.gameView.renderer;
        final List<String> glCalls = new ArrayList<>();
        // Each GL call is recorded as its name and arguments, so the test sees exactly what the
        // renderer drew.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        glCalls.add(method.getName() + Arrays.toString(args));
                        return null;
                    }
                });
        // Reading the log here drops the launch's engine calls, so the check below sees only the
        // frames' calls.
        Host.engineSaid();

        renderer.onSurfaceChanged(gl, 480, 320);
        // With gameReady false, a frame only clears to opaque black and never calls the engine.
        activity.gameReady = false;
        renderer.onDrawFrame(gl);
        assertEquals(Arrays.asList("glClearColor[0.0, 0.0, 0.0, 1.0]", "glClear[" + GL10.GL_COLOR_BUFFER_BIT + "]"), glCalls);

        activity.gameReady = true;
        renderer.onDrawFrame(gl);
        // Once ready, the engine gets the surface size and a frame of that size.
        assertEquals("onSurfaceChanged 480 320\ndrawFrame 480 320\n", Host.engineSaid());
        assertFalse(activity.isFinishing());

        // The engine stand-in quits after BACK, so its next frame answers false.
        activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Running the GL queue hands the BACK key to the engine before the next frame.
        Host.glIdle(activity);
        renderer.onDrawFrame(gl);
        assertTrue(activity.isFinishing());
    }
}
