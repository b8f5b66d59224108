/*
 * Holds one shared zzdpd, created at class initialization; getSettings always returns that same
 * object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdpd;

public final class DefaultSettingsHolder {

    public static final zzdpd INSTANCE;

    public static zzdpd getSettings() {
        return INSTANCE;
    }

    static {
        INSTANCE = new zzdpd();
    }
}
