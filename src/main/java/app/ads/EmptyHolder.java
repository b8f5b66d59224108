/*
 * Holds no state; both constructors do nothing, and the zzfow argument is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfow;

public final class EmptyHolder {

  public EmptyHolder() {}

  public EmptyHolder(zzfow marker) {}
}
