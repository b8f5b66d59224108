/*
 * Immutable pair of a zzam request and a zzqq response; the zzuy constructor argument is accepted
 * but never stored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzqq;
import com.google.android.gms.internal.ads.zzuy;

public final class ResponseHolder {
    public final zzam request;
    public final zzqq response;

    public ResponseHolder(
            zzam request,
            zzqq response,
            zzuy extra) {
        this.request = request;
        this.response = response;
    }
}
