/*
 * Forwards a boolean state change to the wrapped zzawf target, calling zzawf.read when the state
 * is true and zzawf.book when it is false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaur;
import com.google.android.gms.internal.ads.zzawf;

public final class BooleanStateListener implements zzaur {
  public final zzawf target;

  public BooleanStateListener(zzawf target) {
    this.target = target;
  }

  @Override
  public final void zza(boolean state) {
    if (state) {
      zzawf.read(target);
      return;
    }
    zzawf.book(target);

  }

}
