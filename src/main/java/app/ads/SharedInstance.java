/*
 * Holds one zzfcw created when the class is initialised; every getInstance call returns that same
 * object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcw;

public final class SharedInstance {
    public static final zzfcw INSTANCE = new zzfcw();


    public static zzfcw getInstance() {
        return INSTANCE;
    }
}
