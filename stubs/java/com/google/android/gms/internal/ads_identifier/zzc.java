package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * Stand-in for Play services' parcel helper: booleans travel as ints.
 */
public final class zzc {
    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
