package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;

/**
 * Stand-in for Play services' advertising id service interface that zzg implements.
 */
public interface zze extends IInterface {
}
