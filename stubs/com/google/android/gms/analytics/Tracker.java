// Stand-in for Google Analytics (Play services analytics, not served): keeps its settings; no hit is sent.
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;
    private boolean exceptionReporting;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** enableExceptionReporting, under the name the app's code calls. */
    public void e(boolean enable) {
        exceptionReporting = enable;
    }
}
