package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad SDK's own mediation adapter, named in requests to key its extras.
 */
public class AdMobAdapter {
}
