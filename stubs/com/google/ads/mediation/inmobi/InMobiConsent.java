// Stand-in for an ad SDK (ads are not rebuilt here): the AdMob mediation adapter for InMobi; keeps the consent the app gives it.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private static JSONObject consent;

    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
        consent = consentObject;
    }

    public static JSONObject getConsentObj() {
        return consent;
    }
}
