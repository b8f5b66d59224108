/*
 * Adapts a zzfvn result listener to two handlers. A successful result, which may be null, goes to
 * callback.zza, and any failure triggers failureHandler.zza.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzfvn;

public final class CallbackAdapter
  implements zzfvn
{
  public final zzcap callback;
  public final zzcan failureHandler;

  /**
   * The Throwable is discarded, so failureHandler gets no detail about what failed.
   */
  public final void zza(Throwable error)
  {
    failureHandler.zza();
  }

  public final void zzb(@Nullable Object result)
  {
    callback.zza(result);
  }

  public CallbackAdapter(zzcas owner, zzcap callback, zzcan failureHandler)
  {
    this.callback = callback;
    this.failureHandler = failureHandler;
  }
}
