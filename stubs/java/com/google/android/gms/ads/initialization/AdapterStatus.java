package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK's status of one mediation adapter.
 */
public interface AdapterStatus {
}
