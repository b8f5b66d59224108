/*
 * Holds one process-wide advertising-identifier delegate, starting as the default one, which any
 * thread can replace; setMode and ensureInitialized have empty bodies.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;

import adsid.DefaultAdsIdentifierDelegate;

public final class AdsCompat {
    
    public static volatile AdsIdentifierDelegate delegate = new DefaultAdsIdentifierDelegate();

    public static void setMode(int mode) {
    }

    @TargetApi(28)
    public static void ensureInitialized() {
    }
}
