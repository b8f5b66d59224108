/*
 * Holds a single zzeab created during class initialization; getInstance returns that same object
 * on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzeab;

public final class SharedEabHolder {
    public static final zzeab instance = new zzeab();

    public static zzeab getInstance() {
        return instance;
    }
}
