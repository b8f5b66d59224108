/*
 * Holds one zzdfp created at class load and gives that same instance to every caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdfp;

public final class SharedPolicyHolder {
    public static final zzdfp policy = new zzdfp();

    public static zzdfp getPolicy() {
        return policy;
    }
}
