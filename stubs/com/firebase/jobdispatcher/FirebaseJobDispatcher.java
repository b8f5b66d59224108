// Stand-in for Firebase JobDispatcher (not served): it schedules through Google Play services, which are
// not on this device, so scheduling fails as the library does when its driver is unavailable.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Throws when the job cannot be scheduled. */
    public void mustSchedule(Job job) {
        if (!driver.isAvailable()) {
            throw new ScheduleFailedException("Google Play services is not available; job " + job.getTag() + " not scheduled");
        }
    }

    public static final class ScheduleFailedException extends RuntimeException {
        ScheduleFailedException(String message) {
            super(message);
        }
    }
}
