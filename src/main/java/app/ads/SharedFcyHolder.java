/*
 * Provides one zzfcy, created at class initialization and returned by every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcy;

public final class SharedFcyHolder {
    public static final zzfcy INSTANCE = new zzfcy();

    public static zzfcy getInstance() {
        return SharedFcyHolder.INSTANCE;
    }
}
