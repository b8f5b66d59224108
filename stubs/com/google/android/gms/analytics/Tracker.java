// Stand-in for Google Analytics (Play services analytics, not served): keeps its settings; no hit is sent.
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;
    private boolean enabled;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * An obfuscated name that the app's code calls with true: enableExceptionReporting or
     * enableAdvertisingIdCollection, which of the two is not known.
     */
    public void e(boolean enable) {
        enabled = enable;
    }
}
