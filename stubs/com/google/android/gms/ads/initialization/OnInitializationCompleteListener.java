// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): told when the SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
