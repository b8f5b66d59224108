/*
 * Holds one eagerly created zzfdf instance that every caller of getInstance shares.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdf;

public final class SharedInstanceHolder {

    public static final zzfdf INSTANCE = new zzfdf();

    public static zzfdf getInstance() {
        return INSTANCE;
    }
}
