/*
 * Holds one shared zzdtw, created at class initialization; getRegistry always returns that same
 * object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdtw;

public final class DefaultRegistryHolder {

    public static final zzdtw INSTANCE;

    public static zzdtw getRegistry() {
        return INSTANCE;
    }

    static {
        INSTANCE = new zzdtw();
    }
}
