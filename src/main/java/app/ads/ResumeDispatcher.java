/*
 * An action that calls onActivityResumed, with the activity captured at construction, on each
 * callbacks object passed to IReader.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzarf;

public final class ResumeDispatcher implements zzarf {
    public final Activity activity;
    
    public ResumeDispatcher(WeakActivityCallbacks weakActivityCallbacks, Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void IReader(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivityResumed(activity);
    }
}
