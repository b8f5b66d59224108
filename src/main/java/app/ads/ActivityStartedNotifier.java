/*
 * Replays an activity-started event: given a lifecycle callbacks object, it calls
 * onActivityStarted with the activity captured at construction.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzauk;

public final class ActivityStartedNotifier implements zzauk {
    public final Activity activity;

    /**
     * The owner argument is neither stored nor used.
     */
    public ActivityStartedNotifier(ActivityOwner owner, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void IReader(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityStarted(this.activity);
    }
}
