/*
 * Wraps one activity as a zzarf callback. When IReader is handed an ActivityLifecycleCallbacks
 * listener, it tells that listener the stored activity was destroyed.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzarf;

public final class ActivityDestroyCallback implements zzarf {
    public final Activity activity;

    /**
     * The WeakActivityCallbacks argument is not kept; only the activity is stored.
     */
    public ActivityDestroyCallback(WeakActivityCallbacks weakActivityCallbacks, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void IReader(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityDestroyed(this.activity);
    }
}
