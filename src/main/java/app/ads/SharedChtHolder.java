package app.ads;

import com.google.android.gms.internal.ads.zzcht;

/**
 * Shared single instance of zzcht.
 */
public final class SharedChtHolder
{
  /**
   * Created eagerly at class load; every caller shares this one instance.
   */
  public static final zzcht INSTANCE = new zzcht();

  public static zzcht getInstance()
  {
    return INSTANCE;
  }
}
