/*
 * Exposes one zzeli, created at class initialization and returned by every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzeli;

public final class InstanceProviderThree {
    public static final zzeli INSTANCE = new zzeli();

    public static zzeli getInstance() {
        return INSTANCE;
    }
}
