package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the advertising id service; each call sends a request parcel and reads the
 * reply by transaction code (1 string, 2 and 6 boolean).
 */
public final class zzg extends zza implements zze {
   zzg(IBinder binder) {
      super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   public final boolean i() throws RemoteException {
      Parcel reply = this.a(6, this.e());
      boolean result = zzc.a(reply);
      reply.recycle();
      return result;
   }

   /**
    * The argument is ignored; true is always written into the request.
    */
   public final boolean i(boolean value) throws RemoteException {
      Parcel data = this.e();
      zzc.a(data, true);
      Parcel reply = this.a(2, data);
      boolean result = zzc.a(reply);
      reply.recycle();
      return result;
   }

   public final String r0() throws RemoteException {
      Parcel reply = this.a(1, this.e());
      String result = reply.readString();
      reply.recycle();
      return result;
   }
}
