/*
 * Adapts the result of a mediation app-open ad load to the zzbpg listener. On success with a
 * non-null ad, it hands the ad to the loader through zzbqh.IReader, calls the listener's zzg, and
 * returns a new AppOpenAdWrapper built from adConfig. A null ad is instead reported to the
 * listener as a failure message and yields null. Both failure overloads end by passing
 * adError.zza() to the listener's zzf. Any RemoteException from these calls is caught and passed
 * to zzbzt.zzh rather than thrown.
 */
package app.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpg;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class LoadCallbackAdapter implements MediationAdLoadCallback {
    public final zzbpg listener;
    public final zzbqh loader;
    public final zzboe adConfig;

    public LoadCallbackAdapter(zzbqh loader, zzbpg listener, zzboe adConfig) {
        this.loader = loader;
        this.listener = listener;
        this.adConfig = adConfig;
    }

    @Override
    @Nullable
    public final Object onSuccess(Object obj) {
        com.google.android.gms.ads.mediation.MediationAppOpenAd mediationAppOpenAd = (MediationAppOpenAd) obj;
        if (mediationAppOpenAd == null) {
            zzbzt.zzj(
                    "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad."
            );
            try {
                listener.IReader("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            return null;
        }
        try {
            // The wrapper is returned even if these calls throw RemoteException, because the catch
            // falls through to the return.
            zzbqh.IReader(this.loader, mediationAppOpenAd);
            this.listener.zzg();
        } catch (RemoteException e2) {
            zzbzt.zzh("", e2);
        }
        return new AppOpenAdWrapper(this.adConfig);
    }

    @Override
    public final void onFailure(String str) {
        // A string failure is wrapped in an AdError with code 0 and domain "undefined", so both
        // overloads share one path.
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            this.listener.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
