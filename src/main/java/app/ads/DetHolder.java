/*
 * Shares one zzdet instance, made at class load, through a static field and a getter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdet;

public final class DetHolder {
    public static final zzdet INSTANCE = new zzdet();

    public static zzdet getInstance() {
        return INSTANCE;
    }
}
