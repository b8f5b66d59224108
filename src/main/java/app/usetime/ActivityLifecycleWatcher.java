/*
 * Counts started activities for the tracker and turns that count into foreground sessions. A start
 * from zero opens a pending session, the first resume with the screen interactive makes it
 * foreground, and the stop that brings the count back to zero ends it and uploads its length. A
 * stop and restart caused by a configuration change are skipped as a pair, so the count stays
 * balanced.
 */
package app.usetime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    final UseTimeTracker tracker;

    ActivityLifecycleWatcher(UseTimeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // The start time is also reset while not yet foreground, so a session that stayed pending
        // while the screen was off is measured from the latest start.
        if(tracker.activeCount==0||!tracker.isForeground){
            tracker.foregroundPending=true;
            tracker.sessionStartTime= SystemClock.uptimeMillis();
        }
        if(tracker.changingConfigurations){
            tracker.changingConfigurations=false;
            return;
        }
        tracker.activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(tracker.foregroundPending&&tracker.isScreenOn(activity)){
            tracker.isForeground=true;
        }
        if(tracker.isForeground){
            tracker.foregroundPending=false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity.isChangingConfigurations()){
            tracker.changingConfigurations=true;
            return;
        }
        tracker.activeCount--;
        if(tracker.activeCount==0){
            tracker.isForeground=false;
            tracker.uploadUseTime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
