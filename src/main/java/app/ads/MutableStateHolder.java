package app.ads;

import com.google.android.gms.internal.ads.zzeul;
import com.google.android.gms.internal.ads.zzewu;
import com.google.android.gms.internal.ads.zzfaa;

/**
 * Holder with a single mutable zzfaa value.
 */
public final class MutableStateHolder
  implements zzewu
{
  /**
   * Starts null; neither constructor sets it, so readers must handle null.
   */
  public zzfaa state;

  public MutableStateHolder() {}

  public MutableStateHolder(zzeul source) {}
}
