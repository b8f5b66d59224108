/*
 * Exposes one zzcly, created at class initialization and returned by every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcly;

public final class InstanceProviderOne {

    public static final zzcly INSTANCE = new zzcly();

    public static zzcly getInstance() {
        return INSTANCE;
    }
}
