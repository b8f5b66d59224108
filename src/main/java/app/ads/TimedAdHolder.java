package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzbuo;

/**
 * Holds a listener together with the SDK clock time at which it was created.
 */
public final class TimedAdHolder
{
  public final zzbul listener;
  /**
   * Read once from the SDK clock at construction and never updated afterwards.
   */
  public final long timestamp = zzt.zzB().IReader();

  public TimedAdHolder(zzbuo adContainer, zzbul listener)
  {
    this.listener = listener;
  }
}
