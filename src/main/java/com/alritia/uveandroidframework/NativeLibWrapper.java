/*
 * Declares the entry points into the native game library. The static block loads that library,
 * together with bass, the first time the class is used. Java calls these static methods for
 * lifecycle, surface, input, font and purchase events. Several callers queue their calls onto the
 * GL thread with gameView.queueEvent. drawFrame also receives the renderer object along with the
 * size.
 */
package com.alritia.uveandroidframework;

import android.app.Activity;
import android.content.res.AssetManager;

class NativeLibWrapper {

	static {
        System.loadLibrary("bass");

        System.loadLibrary("project_top");
	}

	public static native void init(AssetManager assetManager, Activity runtime);
    /**
     * Called once in onCreate right after init; the activity passes the package name as assetPath
     * and true as isPremiumDisabled.
     */
    public static native void setOSPlatformVariables(String assetPath, String appVersion, String filesDir, String cacheDir, String language, String deviceModel, String versionRelease, boolean isPremiumDisabled);
	public static native void deinit();
	public static native boolean drawFrame(MyRenderer renderer, int width, int height);
    public static native void onSurfaceChanged(int w, int h);
    public static native void onAppPaused();
    public static native void onLowMemory();
	public static native void onKeyDown(int keycode);
	public static native void onKeyUp(int keycode);
	public static native void onCharacter(int step, String keycode);
    public static native void onTouchesCancel();
	public static native void onTouchDown(int index, float xPx, float yPx, long time64);
    public static native void onTouchMove(int index, float xPx, float yPx, long time64);
	public static native void onTouchUp(int index, float xPx, float yPx, long time64);
    public static native void reportNativeFontResults(String requestID, int width, int height, int[]data);
    public static native void reportIAPData(String localizedPrice, String localizedTitle);
    public static native void makeUnpaid();
    public static native void makePaid();
    public static native void IAPfinishedPurchase();
    public static native void IAPstartedPurchase();
}
