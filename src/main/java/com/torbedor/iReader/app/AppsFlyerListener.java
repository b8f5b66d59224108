/*
 * Conversion listener that, once install conversion data arrives, stores its af_status value and
 * sends it to the recharge-judge service, with ShowCharCallback handling the reply; the failure
 * and app-open attribution callbacks do nothing.
 */
package com.torbedor.iReader.app;

import store.request.RechargeJudgeService;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

class AppsFlyerListener implements AppsFlyerConversionListener {
    final IreaderApplication app;

    AppsFlyerListener(IreaderApplication a) {
        app = a;
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {

    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        // Null when the map has no af_status entry, and that null is stored and sent as it is.
        String status = conversionData.get("af_status");
        // Kept for the deep-link source report (DeepLinkHelper reads it back).
        session.SessionStore.INSTANCE.putString(session.SessionStore.AF_STATUS_KEY, status);
        // The request is queued asynchronously, so is_show_char changes later, when the response
        // comes back.
        new RechargeJudgeService().judgeRecharge(status).enqueue(new ShowCharCallback(this));
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public void onAttributionFailure(String errorMessage) {

    }
}
