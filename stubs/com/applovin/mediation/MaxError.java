// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation;

/** Why no ad came. */
public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();

    MaxAdWaterfallInfo getWaterfall();

    long getRequestLatencyMillis();
}
