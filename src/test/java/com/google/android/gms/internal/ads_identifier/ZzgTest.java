/*
 * Hands zzg a local Binder whose replies depend on the transaction code, then checks what each
 * proxy call reads back and sends.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The advertising id proxy over a local service binder.
 */
@RunWith(RobolectricTestRunner.class)
public class ZzgTest {

    @Test
    public void proxyAsksTheServiceByCode() throws RemoteException {
        final String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        final boolean[] sent = new boolean[1];
        Binder service = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the request starts with this descriptor, so every
                // call must write it first.
                data.enforceInterface(descriptor);
                reply.writeNoException();
                // Code 1 answers the id, and code 2 records whether its int argument is nonzero.
                if (code == 1)
                    reply.writeString("id-123");
                else if (code == 2)
                    sent[0] = data.readInt() != 0;
                // Every reply ends with an int: 1 for code 6, else 0.
                reply.writeInt(code == 6 ? 1 : 0);
                return true;
            }
        };
        zzg proxy = new zzg(service);

        assertEquals("id-123", proxy.getId());
        assertTrue(proxy.zzc());
        assertFalse(proxy.zzb(false));
        assertTrue(sent[0]);
    }
}
