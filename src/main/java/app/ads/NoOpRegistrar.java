/*
 * Implements zzggy with no state; both constructors ignore their arguments and do nothing.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgdl;
import com.google.android.gms.internal.ads.zzggy;

public final class NoOpRegistrar implements zzggy {
    public NoOpRegistrar() {
    }

    public NoOpRegistrar(zzgdl noOpLogger) {
    }
}
