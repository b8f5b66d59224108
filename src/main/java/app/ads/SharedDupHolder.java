package app.ads;

import com.google.android.gms.internal.ads.zzdup;

/**
 * Shared single instance of zzdup.
 */
public final class SharedDupHolder
{
  public static final zzdup INSTANCE = new zzdup();

  public static zzdup getInstance()
  {
    return INSTANCE;
  }
}
