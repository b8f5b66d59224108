// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/** A loaded ad; this stand-in never loads one, so callers only meet it through their own code. */
public interface MaxAd {
    String getPlacement();

    String getNetworkName();

    String getNetworkPlacement();

    long getRequestLatencyMillis();

    double getRevenue();

    String getRevenuePrecision();

    String getDspId();

    MaxNativeAd getNativeAd();
}
