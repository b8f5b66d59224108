// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): its RewardedVideoAd.
// Every load ends in "no fill" told to the listener; nothing is ever shown.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** No ad comes, and the listener hears ERROR_CODE_NO_FILL. */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
    }
}
