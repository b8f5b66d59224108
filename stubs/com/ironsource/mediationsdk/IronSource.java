// Stand-in for an ad SDK (ads are not rebuilt here): ironSource's mediation SDK; keeps the consent the app gives it.
package com.ironsource.mediationsdk;

public final class IronSource {
    private static Boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean value) {
        consent = value;
    }
}
