// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.NoFill;

/** What the full-screen formats share: a load that ends in no fill, and never a ready ad. */
abstract class FullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        // no ad is shown, so no revenue is ever paid
    }

    public void loadAd() {
        NoFill.post(new NoFill.Callback() {
            @Override
            public void onNoFill(MaxError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
        // nothing is loaded: the SDK shows nothing when no ad is ready
    }

    public void destroy() {
        listener = null;
    }
}
