// Stand-in for an ad SDK (ads are not rebuilt here): Tapjoy's SDK; keeps the consent the app gives it.
package com.tapjoy;

public final class Tapjoy {
    private static String userConsent;

    private Tapjoy() {
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }
}
