package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's initialization status: the adapters' statuses by name, none here.
 */
public class InitializationStatus {
    private final Map<String, AdapterStatus> statuses = new HashMap<>();

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return statuses;
    }
}
