/*
 * Provides one zzejl, created at class initialization and returned by every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzejl;

public final class SharedEjlHolder {
    public static final zzejl INSTANCE = new zzejl();

    public static zzejl getInstance() {
        return SharedEjlHolder.INSTANCE;
    }

}
