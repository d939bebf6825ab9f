package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' binder proxy base, which no registry here serves: it keeps the
 * remote binder and its interface descriptor, and makes the calls.
 */
public class zza implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected zza(IBinder theBinder, String theDescriptor) {
        binder = theBinder;
        descriptor = theDescriptor;
    }

    public IBinder asBinder() {
        return binder;
    }

    /** A request parcel that starts with the interface token. */
    protected final Parcel e() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request under this code and answers the reply, its exception read. */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
