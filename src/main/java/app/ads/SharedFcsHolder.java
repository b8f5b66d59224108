/*
 * Creates one zzfcs when the class loads and hands that same instance to every caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcs;

public final class SharedFcsHolder {
    public static final zzfcs instance = new zzfcs();

    public static zzfcs getInstance() {
        return instance;
    }
}
