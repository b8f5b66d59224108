// Stand-in for SafeDK's SpecialsBridge (the SafeDK ad-monitoring SDK is not served): the calls that SafeDK
// wraps go straight through.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
