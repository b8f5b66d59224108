/*
 * Future callback that, on success, calls zza on what zzcuf.IReader returns for the owner,
 * whatever the Boolean value is. The cast means a non-Boolean value throws first. Failures are
 * ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultCallback3 implements zzfvn {
  public final zzcuf owner;

  public ResultCallback3(zzcuf owner) {
    this.owner = owner;
  }

  @Override
  public final void zza(Throwable error) {
  }

  @Override
  public final void zzb(@NullableDecl Object value) {
    Boolean result = (Boolean) value;
    zzcuf.IReader(owner).zza();
  }
}
