/*
 * Shares one zzcmc instance, made at class load, through a static field and a getter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcmc;

public final class CmcHolder {
    public static final zzcmc INSTANCE = new zzcmc();

    public static zzcmc getInstance() {
        return INSTANCE;
    }
}
