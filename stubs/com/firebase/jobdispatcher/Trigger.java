// Stand-in for Firebase JobDispatcher (not served): it schedules through Google Play services, which are
// not on this device, so scheduling fails as the library does when its driver is unavailable.
package com.firebase.jobdispatcher;

public final class Trigger {
    /** Run as soon as the constraints allow. */
    public static final Trigger NOW = new Trigger();

    private Trigger() {
    }
}
