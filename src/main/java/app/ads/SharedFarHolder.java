package app.ads;

import com.google.android.gms.internal.ads.zzfar;

/**
 * Shared single instance of zzfar.
 */
public final class SharedFarHolder
{
  public static final zzfar INSTANCE = new zzfar();

  public static zzfar getInstance()
  {
    return INSTANCE;
  }
}
