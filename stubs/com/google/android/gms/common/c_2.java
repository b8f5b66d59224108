// Stand-in for Google Play services' common API (not served), under the obfuscated names that the app's code uses:
// GoogleApiAvailability (c_2): Play services are not on this device.
package com.google.android.gms.common;

import android.content.Context;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** getInstance. */
    public static c_2 a() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable: always SERVICE_MISSING. */
    public int a(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
