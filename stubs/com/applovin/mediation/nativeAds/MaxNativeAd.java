// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation.nativeAds;

import android.view.View;

/** The assets of a native ad; never made by this stand-in. */
public interface MaxNativeAd {
    String getTitle();

    View getOptionsView();

    float getMediaContentAspectRatio();
}
