/*
 * Stateless holder; both constructors ignore their arguments, including the zzgnm source.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgnm;

public final class EmptyParamsHolder
{
  public EmptyParamsHolder() {}

  public EmptyParamsHolder(zzgnm source) {}
}
