/*
 * A client-side binder proxy for the advertising ID service interface named in the constructor.
 * Each method writes the interface token, sends a numbered transaction and reads the reply,
 * recycling the reply parcel before returning. getId returns the string from transaction 1. zzc
 * and zzb return the booleans that zzc.zza gives for the replies to transactions 6 and 2, and zzb
 * writes true after the token.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
   zzg(IBinder binder) {
      super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   public final boolean zzc() throws RemoteException {
      Parcel reply = this.transactAndReadException(6, this.obtainAndWriteInterfaceToken());
      boolean result = zzc.zza(reply);
      reply.recycle();
      return result;
   }

   public final boolean zzb(boolean value) throws RemoteException {
      Parcel data = this.obtainAndWriteInterfaceToken();
      zzc.zza(data, true);
      Parcel reply = this.transactAndReadException(2, data);
      boolean result = zzc.zza(reply);
      reply.recycle();
      return result;
   }

   public final String getId() throws RemoteException {
      Parcel reply = this.transactAndReadException(1, this.obtainAndWriteInterfaceToken());
      String result = reply.readString();
      reply.recycle();
      return result;
   }
}
