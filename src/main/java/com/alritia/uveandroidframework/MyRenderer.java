/*
 * Draws the game on the GL thread and exposes the c2java methods that native code calls. Until
 * gameReady is set, each frame is only cleared to black. After that, drawing goes to the native
 * library, and a false result finishes the activity. The c2java methods read shared state, forward
 * to the font renderer, billing, remote config or analytics, start view intents, or post numbered
 * messages to gameView.uiHandler. The package lookups return a related title that is not
 * installed, including seasonal ones chosen by date.
 */
package com.alritia.uveandroidframework;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import java.util.Date;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyRenderer implements GLSurfaceView.Renderer {

    private UveAndroidFramework activity;
    private GameSurfaceView gameView;
    private int width, height;

    MyRenderer(UveAndroidFramework theActivity, GameSurfaceView theGameView) {
        activity = theActivity;
        gameView = theGameView;
    }

    public void onDrawFrame(GL10 gl) {

        // gameReady is set by the activity's handler on the main thread and read here on the GL
        // thread.
        if (activity.gameReady) {
            if (!NativeLibWrapper.drawFrame(this, width, height)) {
                activity.finish();
            }
        }
        else {
            gl.glClearColor(0, 0, 0, 1);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }

    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
    }

    public void onSurfaceChanged(GL10 glUnused, int w, int h) {
        // Stored so each later drawFrame call passes the current surface size.
        width = w;
        height = h;
        NativeLibWrapper.onSurfaceChanged(width, height);
    }

    /////////////
    // native function wrappers

    public boolean c2java_admob_areAdsAvailable() {
        // True after any ad has loaded; a banner failure resets it to whether the error code was
        // 3.
        return activity.adController.adsAvailable;
    }

    public void c2java_unlockFull() {
        activity.billingManager.launchPurchaseFlow();

        // Marks the start of a purchase in native code; IAPfinishedPurchase is sent later by
        // PurchaseUpdateListener, whatever the result.
        NativeLibWrapper.IAPstartedPurchase();
    }

    public void c2java_admob_showInterstitial() {
        gameView.uiHandler.sendEmptyMessage(7);
    }

    public void c2java_admob_allowBanner(boolean show) {
        // 5 allows the banner and 6 disallows it. These codes belong to gameView.uiHandler and are
        // separate from the activity's messageHandler numbering.
        if (show)
            gameView.uiHandler.sendEmptyMessage(5);
        else
            gameView.uiHandler.sendEmptyMessage(6);
    }

    public void c2java_hideKeyboard() {
        gameView.uiHandler.sendEmptyMessage(2);
    }

    public void c2java_disableScreenLock(boolean disable) {
        if (disable)
            gameView.uiHandler.sendEmptyMessage(3);
        else
            gameView.uiHandler.sendEmptyMessage(4);
    }

    public void c2java_showKeyboard() {
        gameView.uiHandler.sendEmptyMessage(1);
    }

    public void c2java_openURL(String url) {
        // Empty URLs are ignored.
        if (!url.isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            activity.startActivity(browserIntent);
        }
    }

    public void c2java_openMarketURL(String url) {
        if (!url.isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("market://details?id=" + url));
            activity.startActivity(browserIntent);
        }
    }

    public void c2java_onMenuBadgeClicked(int opt) {
        // An index past the end of the link table, or an empty link, does nothing.
        if (opt < GameConstants.menuBadgeLinks.length && !GameConstants.menuBadgeLinks[opt].isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(GameConstants.menuBadgeLinks[opt]));
            activity.startActivity(browserIntent);
        }
    }

    public int c2java_getNativeTextWidth(int requestID, String text) {
        // Returns the font renderer's measurement unchanged; requestID is passed through.
        return activity.fontRenderer.measureTextWidth(requestID, text);
    }

    public void c2java_requestNativeFontRender(int requestID, String text) {
        activity.fontRenderer.renderText(requestID, text);
    }

    public String c2java_getSequelPackage() {
        String packageAndName = "";

        // Walks GameConstants.gameTitles in order; each entry holds a package at index 0 and a
        // name at index 1. It returns package|name for the first entry that is not installed, or
        // an empty string if all are installed.
        for (String[] loopPackage : GameConstants.gameTitles) {
            try {
                // A successful lookup means the package is installed, so the loop continues; only
                // NameNotFoundException selects an entry.
                activity.getPackageManager().getPackageInfo(loopPackage[0], 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageAndName = loopPackage[0] + "|" + loopPackage[1];
                break;
            }
        }

        return packageAndName;
    }

    private String getNovemberPackage() {
        // An empty title array disables the November offer.
        if (GameConstants.novemberTitle.length == 0)
            return "";

        try {
            // The title is offered only when it is not installed and the month is November; an
            // installed title gives an empty string in any month.
            activity.getPackageManager().getPackageInfo(GameConstants.novemberTitle[0], 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Date.getMonth is zero based, so 10 is November.
            if (new Date().getMonth() == 10)
                return GameConstants.novemberTitle[0] + "|" + GameConstants.novemberTitle[1];
            return "";
        }
        return "";
    }

    private String getDecemberPackage() {
        if (GameConstants.decemberTitle.length == 0)
            return "";

        try {
            activity.getPackageManager().getPackageInfo(GameConstants.decemberTitle[0], 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Same rule as November, with month 11 for December.
            if (new Date().getMonth() == 11)
                return GameConstants.decemberTitle[0] + "|" + GameConstants.decemberTitle[1];
            return "";
        }
        return "";
    }

    private String getDatedPackage() {
        if (GameConstants.springTitle.length == 0)
            return "";

        try {
            activity.getPackageManager().getPackageInfo(GameConstants.springTitle[0], 0);
        } catch (PackageManager.NameNotFoundException e) {
            // check seasonal packages based on the date
            Date now = new Date();

            // Year arguments count from 1900 and month arguments from 0. The list rises one entry
            // per year, which lets the loop below stop at the first date still ahead.
            Date[] springCheckDates = {
                    new Date(112, 3, 28),
                    new Date(113, 2, 31),
                    new Date(114, 3, 20),
                    new Date(115, 3, 5),
                    new Date(116, 2, 27),
                    new Date(117, 3, 16),
                    new Date(118, 3, 1),
                    new Date(119, 3, 21),
                    new Date(120, 3, 12),
                    new Date(121, 3, 4),
                    new Date(122, 3, 17),
                    new Date(123, 3, 9),
                    new Date(124, 2, 31),
                    new Date(125, 3, 20),
                    new Date(126, 3, 5),
                    new Date(127, 2, 28),
                    new Date(128, 3, 16),
                    new Date(129, 3, 1),
                    new Date(130, 3, 21)
            };

            for (Date loopCheck : springCheckDates) {
                // Only the first date still in the future is considered, and it always ends the
                // method. If now is past every date, the result is empty.
                if (now.before(loopCheck)) {
                    // is now within the 30 days before this date?

                    Date checkDayBefore = new Date(loopCheck.getTime() - (1000L * 60 * 60 * 24 * 30));

                    // checkDayBefore is 30 days before that date. The L suffix keeps the product,
                    // 2,592,000,000 ms, in long arithmetic, beyond the int range. With now 10 days
                    // before the date the title is offered; 40 days before, the result is empty.
                    if (now.after(checkDayBefore)) {
                        return GameConstants.springTitle[0] + "|" + GameConstants.springTitle[1];
                    }

                    return "";
                }
            }
            return "";
        }
        return "";
    }

    public String c2java_getSeasonalPackage() {
        // Priority runs December, then the spring date, then November; the first non-empty answer
        // is returned.
        String val = getDecemberPackage();

        if (val.isEmpty())
            val = getDatedPackage();

        if (val.isEmpty())
            return getNovemberPackage();

        return val;
    }

    public String c2java_getRemoteConfigVar(String key) {
        return activity.remoteConfig.getString(key);
    }

    public void c2java_flurry(String eventValue, String param1, String param1Value,
                         String param2, String param2Value,
                         String param3, String param3Value,
                         String param4, String param4Value) {

        // Slots with an empty parameter name are left out, so callers pass empty strings for
        // unused slots; a repeated name keeps the later value.
        HashMap<String, String> params = new HashMap<>();

        if (!param1.isEmpty())
            params.put(param1, param1Value);

        if (!param2.isEmpty())
            params.put(param2, param2Value);

        if (!param3.isEmpty())
            params.put(param3, param3Value);

        if (!param4.isEmpty())
            params.put(param4, param4Value);

        activity.analytics.logEvent(eventValue, params);
    }

    public void c2java_flurrySendDeviceInfo() {
    }

    public void c2java_flurryError(String errorText) {
        activity.analytics.logError(errorText);
    }
}
