package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad sizes; g is the 320 by 50 dp banner.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    AdSize(int theWidthDp, int theHeightDp) {
        widthDp = theWidthDp;
        heightDp = theHeightDp;
    }
}
