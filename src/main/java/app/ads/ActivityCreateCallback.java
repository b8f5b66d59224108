/*
 * Replays an activity-created event: the stored activity and saved-state bundle are handed to
 * onActivityCreated of whatever lifecycle listener IReader receives.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzauk;

public final class ActivityCreateCallback implements zzauk {
    public final Activity activity;
    public final Bundle bundle;

    @Override
    public final void IReader(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated(this.activity, this.bundle);
    }

    public ActivityCreateCallback(ActivityLifecycleTracker tracker, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
}
