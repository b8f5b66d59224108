/*
 * Bridges a mediation adapter's native-ad load result back to a zzboe callback. A failure is
 * logged with the adapter's class name and then reported to the callback. A success stores the
 * UnifiedNativeAdMapper on the zzboy adapter, calls zzo() on the callback and returns a zzbop
 * wrapping that callback.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbop;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbzt;

public final class MediationLoadCallbackAdapter implements MediationAdLoadCallback {
    public final zzboy adapter;
    public final zzboe callback;

    public MediationLoadCallbackAdapter(zzboy adapter, zzboe callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String str) {
        // A bare message becomes an AdError with code 0 and domain "undefined", then follows the
        // AdError path.
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            String canonicalName = zzboy.IReader(this.adapter).getClass().getCanonicalName();
            int code = adError.getCode();
            String message = adError.getMessage();
            String domain = adError.getDomain();
            // String.valueOf turns a null name, message or domain into "null", so the length sum
            // never throws. The capacity is only a starting size, and the builder grows if the
            // text is longer.
            zzbzt.zze(new StringBuilder(String.valueOf(canonicalName).length() + 92 + String.valueOf(message).length() + String.valueOf(domain).length()).append(canonicalName).append("failed to load mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString());
            // The callback receives the converted error, then the code and message, then the code
            // alone. All three calls share one try, so a RemoteException from one skips the rest
            // and is only logged.
            this.callback.read(adError.zza());
            this.callback.IReader(adError.getCode(), adError.getMessage());
            this.callback.IReader(adError.getCode());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        try {
            zzboy.IReader(this.adapter, unifiedNativeAdMapper);
            this.callback.zzo();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
        // The zzbop is returned even if storing the mapper or zzo() threw RemoteException.
        return new zzbop(this.callback);
    }
}
