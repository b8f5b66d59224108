/*
 * Bridges Application activity lifecycle events to a set of callbacks that it holds only weakly,
 * so registering this bridge with the Application does not keep those callbacks reachable. Each
 * lifecycle method wraps its arguments in an action object and hands it to dispatch. If the
 * callbacks are still alive, dispatch runs the action against them. Once the weak reference has
 * been cleared, the next event unregisters this bridge from the application instead.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzauk;
import com.google.android.gms.internal.ads.zzbzt;

import java.lang.ref.WeakReference;

public final class ActivityOwner implements Application.ActivityLifecycleCallbacks {
    /**
     * Set after self-unregistration, so events that still arrive do not call
     * unregisterActivityLifecycleCallbacks a second time.
     */
    public boolean unregistered = false;
    public final WeakReference callbacksRef;
    public final Application application;

    public ActivityOwner(Application application, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        // Weak, so the wrapped callbacks can be collected; dispatch detects this when get()
        // returns null.
        callbacksRef = new WeakReference(activityLifecycleCallbacks);
        this.application = application;
    }

    // Forwards to the wrapped callbacks, or unregisters itself once they have been collected.
    public final void dispatch(zzauk action) {
        try {
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                action.IReader(activityLifecycleCallbacks);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception e) {
            zzbzt.zzh("Error while dispatching lifecycle callback.", e);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        dispatch(new ActivityCreateCallback(this, activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatch(new ActivityDestroyedNotifier(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatch(new ActivityPauseNotifier(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatch(new ActivityResumedNotifier(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        dispatch(new ActivitySaveStateNotifier(this, activity, bundle));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatch(new ActivityStartedNotifier(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatch(new ActivityStoppedNotifier(this, activity));
    }
}
