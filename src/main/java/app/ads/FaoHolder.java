/*
 * Shares one zzfao, created at class initialization, through instance and getInstance().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfao;

public final class FaoHolder {
    public static final zzfao instance = new zzfao();
    public static zzfao getInstance() {
        return instance;
    }
}
