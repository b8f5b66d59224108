/*
 * Holds one zzdpb created at class load and gives that same instance to every caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdpb;

public final class SharedSignalHolder {
    public static final zzdpb signal = new zzdpb();

    public static zzdpb getSignal() {
        return signal;
    }
}
