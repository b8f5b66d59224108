/*
 * Shares one zzdoo instance, made at class load, through a static field and a getter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdoo;

public final class DooHolder {
    public static final zzdoo INSTANCE = new zzdoo();

    public static zzdoo getInstance() {
        return INSTANCE;
    }
}
