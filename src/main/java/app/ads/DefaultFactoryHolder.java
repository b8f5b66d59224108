/*
 * Holds one shared zzdfr, created at class initialization; getInstance always returns that same
 * object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdfr;

public final class DefaultFactoryHolder {

    public static zzdfr getInstance() {
        return INSTANCE;
    }

    public static final zzdfr INSTANCE;

    static {
        INSTANCE = new zzdfr();
    }
}
