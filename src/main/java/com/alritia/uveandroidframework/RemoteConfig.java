/*
 * Downloads settings on a background thread and keeps them apart from the values that lookups see
 * until activate swaps them in. The address is the manifest value with the version name appended.
 * fetched and configFetched are set only after the whole response has been read.
 */
package com.alritia.uveandroidframework;

import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Values for this version that the game downloads from its config server as key=value lines; the
 * server's address is the remoteConfigUrl meta-data of the manifest. Downloaded values are answered
 * only after activate.
 */
class RemoteConfig {
    /**
     * Null until a download succeeds; written by the download thread and read by activate.
     */
    private volatile Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    volatile boolean configFetched;

    RemoteConfig(UveAndroidFramework activity, String versionName) {
        final String address;

        try {
            address = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(
                    "com.alritia.uveandroidframework.remoteConfigUrl") + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info nothing is fetched, and configFetched stays false.
            return;
        }

        new Thread() {
            public void run() {
                Map<String, String> values = new HashMap<>();

                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(new URL(address).openStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int split = line.indexOf('=');
                        // Lines with no '=' or a leading one are skipped. "a=b=c" gives key a and
                        // value "b=c", and a repeated key keeps its last value.
                        if (split > 0)
                            values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
                    }
                } catch (IOException e) {
                    // A failed read discards every line parsed so far.
                    return;
                }

                // The map is published before the flag, so whoever sees configFetched true also
                // sees fetched.
                fetched = values;
                configFetched = true;
            }
        }.start();
    }

    void activate() {
        if (fetched != null)
            active = fetched;
    }

    String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    boolean getBoolean(String key) {
        // Only "true", in any letter case, gives true; a missing key gives false.
        return Boolean.parseBoolean(getString(key));
    }
}
