/*
 * Abstract future that combines the zzfuf base class with the ValueFuture interface and adds no
 * members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuf;

public abstract class AbstractValueFuture<V>
  extends zzfuf<V>
  implements ValueFuture<V>
{
}
