/*
 * Creates one zzfez during class initialization and returns that same instance from every
 * getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfez;

public final class ExecutorHolder {

    public static final zzfez INSTANCE = new zzfez();

    public ExecutorHolder() {
    }

    public static zzfez getInstance() {
        return INSTANCE;
    }
}
