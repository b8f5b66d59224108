/*
 * Relays remote failure and completion events to the zzedr held in source.read. A message failure
 * becomes IReader(0, message), an error object goes to read, and zzg calls zzo. Each method casts
 * source.read, so it must hold a zzedr whenever an event arrives.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbpl;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzedr;
import com.google.android.gms.internal.ads.zzeee;
import com.google.android.gms.internal.ads.zzeeg;

public final class RemoteEventBridge
  extends zzbpl
{
  public final zzeby source;

  public final void IReader(String message)
    throws RemoteException
  {
    ((zzedr)source.read).IReader(0, message);
  }

  public final void zzf(zze error)
    throws RemoteException
  {
    ((zzedr)source.read).read(error);
  }

  public final void zzg()
    throws RemoteException
  {
    ((zzedr)source.read).zzo();
  }

  public RemoteEventBridge(zzeeg owner, zzeby source, zzeee config)
  {
    this.source = source;
  }
}
