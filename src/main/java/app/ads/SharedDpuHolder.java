package app.ads;

import com.google.android.gms.internal.ads.zzdpu;

/**
 * Shared single instance of zzdpu.
 */
public final class SharedDpuHolder
{
  public static final zzdpu INSTANCE = new zzdpu();

  public static zzdpu getInstance()
  {
    return INSTANCE;
  }
}
