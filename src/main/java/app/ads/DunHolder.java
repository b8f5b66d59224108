/*
 * Shares one zzdun, created at class initialization, through instance and getInstance().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdun;

public final class DunHolder {
    public static final zzdun instance = new zzdun();
    public static zzdun getInstance() {
        return instance;
    }
}
