/*
 * Click listener that reaches its zzdfz owner only through a weak reference, so it does not keep
 * the owner alive. Each event reports a click, and when the zzbbk.g8 flag is on it also calls zzr,
 * plus zzs when the extras hold a non-empty "sccg" value.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdfv;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakClickListener
  implements zzbii
{
  public final WeakReference ref;

  public WeakClickListener(zzdfz owner, zzdfv origin)
  {
    ref = new WeakReference(owner);
  }

  public final void IReader(Object source, Map extras)
  {
    zzdfz owner = (zzdfz)ref.get();
    // After the owner has been garbage-collected, events are dropped without any effect.
    if (owner == null) {
      return;
    }
    zzdfz.IReader(owner).onAdClicked();
    if (((Boolean)zzba.zzc().IReader(zzbbk.g8)).booleanValue())
    {
      zzdfz.read(owner).zzr();
      // A missing "sccg" key gives null, which isEmpty treats as empty; a value that is not a
      // CharSequence fails the cast.
      if (!TextUtils.isEmpty((CharSequence)extras.get("sccg"))) {
        zzdfz.read(owner).zzs();
      }
    }
  }
}
