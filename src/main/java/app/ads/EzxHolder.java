/*
 * Shares one zzezx instance, made at class load, through a static field and a getter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzezx;

public final class EzxHolder {
    public static final zzezx INSTANCE = new zzezx();

    public static zzezx getInstance() {
        return INSTANCE;
    }
}
