/*
 * A mediation load callback for rewarded ads. On failure it passes a message naming the adapter
 * class to zzbzt.zze and reports the error to the zzboe listener. On success it hands the ad to
 * the adapter through zzboy.IReader, calls zzo on the listener, and returns a zzbwf wrapping the
 * listener. A RemoteException from these calls is caught and passed to zzbzt.zzh.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzbzt;

public final class RewardedAdLoadListener implements MediationAdLoadCallback {
    public final zzboy adapter;
    public final zzboe listener;

    public RewardedAdLoadListener(zzboy adapter, zzboe listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            zzbzt.zze(
                    zzboy.IReader(this.adapter).getClass().getCanonicalName() +
                            "failed to load mediation ad: ErrorCode = " +
                            adError.getCode() +
                            ". ErrorMessage = " +
                            adError.getMessage() +
                            ". ErrorDomain = " +
                            adError.getDomain()
            );
            // The three listener calls run in order; a RemoteException from one skips the calls
            // after it.
            this.listener.read(adError.zza());
            this.listener.IReader(adError.getCode(), adError.getMessage());
            this.listener.IReader(adError.getCode());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final Object onSuccess(Object object) {
        MediationRewardedAd ad = (MediationRewardedAd) object;
        try {
            zzboy.IReader(this.adapter, ad);
            this.listener.zzo();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
        // This is returned even when the calls above threw, so the caller always receives a zzbwf.
        return new zzbwf(this.listener);
    }

    @Override
    public final void onFailure(String str) {
        try {
            zzbzt.zze(
                    zzboy.IReader(this.adapter).getClass().getCanonicalName() +
                            "failed to loaded mediation ad: " +
                            str
            );
            zzboe event = this.listener;
            // A string-only failure carries no code, so 0 is reported in both calls.
            event.IReader(0, str);
            event.IReader(0);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }

    }
}
