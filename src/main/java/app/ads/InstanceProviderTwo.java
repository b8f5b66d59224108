/*
 * Exposes one zzdag, created at class initialization and returned by every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdag;

public final class InstanceProviderTwo {

    public static final zzdag INSTANCE = new zzdag();

    public static zzdag getInstance() {
        return INSTANCE;
    }
}
