/*
 * Relays the outcome of an app-open ad load to a zzdtt owner, tagging each result with the ad unit
 * id and request tag captured at construction.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzdtt;

public final class AppOpenLoadCallback2 extends AppOpenAd.AppOpenAdLoadCallback {

    public final zzdtt owner;
    public final String adUnitId;
    public final String requestTag;

    public AppOpenLoadCallback2(zzdtt owner, String adUnitId, String requestTag) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.requestTag = requestTag;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        owner.IReader(adUnitId, ad, requestTag);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The error is first converted by the static zzdtt.IReader(error), then passed with the
        // owner and request tag; the ad unit id is not forwarded on failure.
        zzdtt.IReader(owner, zzdtt.IReader(error), requestTag);
    }
}
