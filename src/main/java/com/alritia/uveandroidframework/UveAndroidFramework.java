/*
 * The activity that creates and owns the game's parts: native library, GL view, asset extraction,
 * remote config, billing and ads. onCreate starts the extractor thread and schedules ad setup 5
 * seconds later. The handler built in the constructor turns numbered messages from the worker and
 * ad code into work on the main thread. Lifecycle callbacks are forwarded to ads, billing,
 * analytics and native code, with most native calls queued onto the GL thread.
 */
package com.alritia.uveandroidframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Locale;

public class UveAndroidFramework extends Activity{

    Handler messageHandler;
    GameSurfaceView gameView;

    FontRenderer fontRenderer;
    boolean gameReady;
    private File cacheDir;
    AdController adController;
    RemoteConfig remoteConfig;
    BillingManager billingManager;
    Analytics analytics;

    public UveAndroidFramework() {
        super();

        // A Handler built with no arguments binds to the creating thread's looper, here the main
        // thread. Messages such as 1 from AssetExtractor and 5 from AdManager are handled there in
        // order; codes without a case are ignored.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: // assets extracted
                        // MyRenderer reads this flag on the GL thread to switch from clearing the
                        // screen to native drawing.
                        gameReady = true;
                        break;
                    case 2: // asset extraction failed
                        final AlertDialog.Builder builder = new AlertDialog.Builder(UveAndroidFramework.this);
                        builder.setMessage("Caching failed. Please free some space on your device and try again.")
                                .setCancelable(false)
                                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        // OK finishes the activity; the dialog is not cancelable,
                                        // so there is no other way out.
                                        finish();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                        break;
                    case 4: // initialize ads
                        adController.initAds();
                        break;
                    case 5: // load banner
                        adController.loadBanner();
                        break;
                    case 6: // load interstitial
                        adController.loadInterstitial();
                        break;
                }
            }
        };
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new Analytics(this);

        String versionName;

        try {
            versionName = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "unknown";
        }

        // Extracted assets go into a cache subfolder named by the version name, so each version
        // keeps its own copy. If the name cannot be read, the folder is named unknown.
        cacheDir = new File(getCacheDir(), versionName);

        // An existing folder is kept; the extractor rewrites each file it copies.
        cacheDir.mkdir();

        fontRenderer = new FontRenderer();
        remoteConfig = new RemoteConfig(this, versionName);

        // init runs before every other native call in this class.
        NativeLibWrapper.init(getAssets(), this);

        NativeLibWrapper.setOSPlatformVariables(
                getPackageName(),
                versionName,
                getFilesDir().getAbsolutePath(),
                cacheDir.getAbsolutePath(),
                Locale.getDefault().getLanguage(),
                Build.MODEL,
                Build.VERSION.RELEASE, true
        );

        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        gameView = new GameSurfaceView(this);
        layout.addView(gameView);

        // start extracting assets
        (new AssetExtractor(this, cacheDir)).start();

        billingManager = new BillingManager(this);

        adController = new AdController(this, layout);

        // Ads start 5000 ms later through message 4. By then adController is set, and every
        // earlier AdController call was a no-op because its manager was missing.
        messageHandler.sendEmptyMessageDelayed(4, 5000);
    }

    protected void onDestroy() {
        // Messages still pending, such as the delayed ads start, must not reach a destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
        // destroyAds does nothing if initAds never ran.
        adController.destroyAds();

        NativeLibWrapper.deinit();

        billingManager.disconnect();
        super.onDestroy();
    }

    public void onLowMemory() {
        // Native code receives the low-memory signal on the GL thread.
        gameView.queueEvent(new Runnable(){
            public void run() {
                NativeLibWrapper.onLowMemory();
            }
        });
    }

    protected void onPause() {
        super.onPause();

        adController.pauseAds();

        gameView.queueEvent(new Runnable(){
            public void run() {
                NativeLibWrapper.onAppPaused();
            }});
        gameView.onPause();
    }

    protected void onResume() {
        super.onResume();

        adController.resumeAds();

        billingManager.queryPurchasesIfReady();

        gameView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        analytics.startSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        analytics.endSession();
    }

}
