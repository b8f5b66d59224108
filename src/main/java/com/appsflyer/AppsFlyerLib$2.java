/*
 * Adapts a ConversionDataListener to AppsFlyerConversionListener. Install conversion data and
 * install failures are passed straight through; app-open attribution and attribution failures are
 * ignored.
 */
package com.appsflyer;

import java.util.Map;

final class AppsFlyerLib$2 implements AppsFlyerConversionListener {
    final AppsFlyerLib this$0;
    final ConversionDataListener conversionDataListener;

    AppsFlyerLib$2(AppsFlyerLib this$0, ConversionDataListener listener) {
        this.this$0 = this$0;
        this.conversionDataListener = listener;
    }

    public final void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        this.conversionDataListener.onConversionDataLoaded(conversionData);
    }

    public final void onInstallConversionFailure(String errorMessage) {
        this.conversionDataListener.onConversionFailure(errorMessage);
    }

    /**
     * Left empty, so app-open attribution never reaches the wrapped listener through this adapter.
     */
    public final void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    public final void onAttributionFailure(String errorMessage) {
    }
}
