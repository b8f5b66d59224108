package app.ads;

import com.google.android.gms.internal.ads.zzdzk;

/**
 * Holds one zzdzk created when the class loads; get returns that same object on every call.
 */
public final class SharedInstances {
  public static final zzdzk INSTANCE = new zzdzk();
  
  public static zzdzk get() {
    return INSTANCE;
  }
}
