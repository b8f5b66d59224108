// Stand-in for Firebase JobDispatcher (not served): it schedules through Google Play services, which are
// not on this device, so scheduling fails as the library does when its driver is unavailable.
package com.firebase.jobdispatcher;

import android.content.Context;

public final class GooglePlayDriver {
    public GooglePlayDriver(Context context) {
    }

    /** Play services are missing here. */
    boolean isAvailable() {
        return false;
    }
}
