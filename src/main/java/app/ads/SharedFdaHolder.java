/*
 * Holds a single zzfda created during class initialization; getInstance returns that same object
 * on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfda;

public final class SharedFdaHolder {
    public static final zzfda instance = new zzfda();

    public static zzfda getInstance() {
        return instance;
    }
}
