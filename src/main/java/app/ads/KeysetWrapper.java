/*
 * Wraps a zzgdh so it can be handed out as a zzfxc through a ProxyKeyset.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxc;
import com.google.android.gms.internal.ads.zzgdh;

public final class KeysetWrapper {
    public final zzgdh wrapped;

    public final zzfxc asProxy() {
        // Builds a new ProxyKeyset on every call, pairing the wrapped object with its story()
        // result.
        return new ProxyKeyset(this.wrapped, this.wrapped.story());
    }

    public KeysetWrapper(zzgdh wrapped) {
        this.wrapped = wrapped;
    }
}
