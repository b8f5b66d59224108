/*
 * Creates one zzdoz during class initialization and returns that same instance from every
 * getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdoz;

public final class ServiceHolder {

    public static final zzdoz INSTANCE = new zzdoz();

    public ServiceHolder() {
    }

    public static zzdoz getInstance() {
        return INSTANCE;
    }
}
