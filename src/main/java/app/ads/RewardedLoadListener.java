/*
 * Reports the result of a rewarded interstitial load to a zzdtt owner, tagged with requestId. A
 * failure is converted by one static zzdtt.IReader overload and passed to another. A success
 * passes the ad unit id and the loaded ad to owner.IReader.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdtt;

public final class RewardedLoadListener extends RewardedInterstitialAdLoadCallback {
    public final String requestId;
    public final zzdtt owner;
    public final String adUnitId;

    /**
     * str is stored as adUnitId and str2 as requestId, so the argument order matters.
     */
    public RewardedLoadListener(zzdtt zzdtt, String str, String str2) {
        this.owner = zzdtt;
        this.adUnitId = str;
        this.requestId = str2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        zzdtt.IReader(this.owner, zzdtt.IReader(loadAdError), this.requestId);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The callback's ad type reaches this method as Object and is cast back to
        // RewardedInterstitialAd.
        this.owner.IReader(this.adUnitId, (RewardedInterstitialAd) obj, this.requestId);
    }
}
