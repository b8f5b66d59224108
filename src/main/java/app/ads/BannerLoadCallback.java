/*
 * Takes a mediation adapter's banner load result and passes it on to the zzbpj callback. A failure
 * goes to zzf, a null ad goes to IReader with a fixed message, and a loaded ad's view goes to
 * do__3 after being wrapped with ObjectWrapper. Each RemoteException from the callback is logged
 * through zzbzt.zzh and then swallowed, so none of these paths throws it.
 */
package app.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class BannerLoadCallback
  implements MediationAdLoadCallback
{
  public final zzbpj callback;
  public final zzboe adFactory;

  public final void onFailure(AdError error)
  {
    try
    {
      callback.zzf(error.zza());
      return;
    }
    catch (RemoteException e)
    {
      zzbzt.zzh("", e);
    }
  }

  @Nullable
  public final Object onSuccess(Object result)
  {
    // The cast runs before the null check, so a non-null result that is not a MediationBannerAd
    // throws ClassCastException.
    MediationBannerAd ad = (MediationBannerAd)result;
    if (ad == null)
    {
      zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
      try
      {
        callback.IReader("Adapter returned null.");
        return null;
      }
      catch (RemoteException e)
      {
        zzbzt.zzh("", e);
        return null;
      }
    }
    try
    {
      callback.do__3(ObjectWrapper.wrap(ad.getView()));
    }
    catch (RemoteException e)
    {
      zzbzt.zzh("", e);
    }
    // The BannerAdCallback is returned even when passing on the view failed with a
    // RemoteException; only a null ad makes this method return null.
    return new BannerAdCallback(adFactory);
  }

  public final void onFailure(String message)
  {
    // A plain message is wrapped as an AdError with code 0 and domain "undefined", then follows
    // the same path as any other AdError failure.
    onFailure(new AdError(0, message, "undefined"));
  }

  public BannerLoadCallback(zzbqh adapter, zzbpj callback, zzboe adFactory)
  {
    this.callback = callback;
    this.adFactory = adFactory;
  }
}
