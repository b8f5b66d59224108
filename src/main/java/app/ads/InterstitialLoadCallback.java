/*
 * Reports interstitial load results to a zzdtt owner, tagged with the request key given at
 * construction. On success the owner receives the ad key, the loaded ad and the request key. On
 * failure the static zzdtt.IReader first converts the LoadAdError, and its result is passed on
 * with the request key only.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdtt;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final String adKey;
    public final String requestKey;
    public final zzdtt owner;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        zzdtt.IReader(this.owner, zzdtt.IReader(loadAdError), this.requestKey);
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        this.owner.IReader(this.adKey, interstitialAd, this.requestKey);
    }

    public InterstitialLoadCallback(zzdtt owner, String adKey, String requestKey) {
        this.owner = owner;
        this.adKey = adKey;
        this.requestKey = requestKey;
    }
}
