/*
 * Builds zzdrn and zzdrr objects from one shared set of inputs: the deadline, the two values read
 * from the ParentComponent, the SignalComponent and the name. zza and zzb pass identical arguments
 * and differ only in whether they call the zzdro or the zzdrs factory.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcju;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdrn;
import com.google.android.gms.internal.ads.zzdro;
import com.google.android.gms.internal.ads.zzdrr;
import com.google.android.gms.internal.ads.zzdrs;

public final class ResponseFactory
  implements zzdrd
{
  public final SignalComponent component;
  public final ParentComponent holder;
  public final Long deadline;
  public final String name;
  public final ResponseFactory self = this;

  public final zzdrn zza()
  {
    // deadline is unboxed on each call, so a null deadline throws NullPointerException here rather
    // than in the constructor.
    return zzdro.IReader(deadline.longValue(), ParentComponent.primary(holder), ParentComponent.secondary(holder), component, name);
  }

  public final zzdrr zzb()
  {
    return zzdrs.IReader(deadline.longValue(), ParentComponent.primary(holder), ParentComponent.secondary(holder), component, name);
  }

  public ResponseFactory(SignalComponent component, ParentComponent parent, Long deadline, String name, zzcju root)
  {
    this.component = component;
    holder = parent;
    this.deadline = deadline;
    this.name = name;
  }
}
