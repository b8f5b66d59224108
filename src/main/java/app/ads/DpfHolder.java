/*
 * Shares one zzdpf, created at class initialization, through instance and getInstance().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdpf;

public final class DpfHolder {
    public static final zzdpf instance = new zzdpf();
    public static zzdpf getInstance() {
        return instance;
    }
}
