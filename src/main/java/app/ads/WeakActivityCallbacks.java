/*
 * Forwards each activity lifecycle callback to another callbacks object held only through a
 * WeakReference, so this registration does not keep that object reachable. Each callback method
 * wraps its arguments in an event and passes it to dispatch, which calls event.IReader with the
 * target while it is still reachable. Once the target has been collected, dispatch unregisters
 * this instance from the application and sets unregistered so later events do not repeat that.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzarf;

import java.lang.ref.WeakReference;

public final class WeakActivityCallbacks implements Application.ActivityLifecycleCallbacks
{
    public final WeakReference         callbacksRef;
    /**
     * Set only after the unregister call returns; if that call throws, it stays false and the next
     * event tries again.
     */
    public boolean                     unregistered;
    public final Application           application;

    public WeakActivityCallbacks(Application application, Application.ActivityLifecycleCallbacks callbacks)
    {
        this.unregistered = false;
        this.callbacksRef = new WeakReference(callbacks);
        this.application = application;
    }

    public final void dispatch(zzarf event)
    {
        // Any Exception from the event or from unregistering is caught and dropped here, so none
        // reaches the lifecycle caller.
        try
        {
            final Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks)this.callbacksRef.get();

            if (callbacks != null)
            {
                event.IReader(callbacks);
            }
            else if (!this.unregistered)
            {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        }
        catch (final Exception X)
        {
            // ignore
        }
    }

    /**
     * All seven callbacks follow this pattern; each event object receives this instance and the
     * callback's arguments.
     */
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle)
    {
        this.dispatch(new ActivityCreatedCallback(this, activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(final Activity activity)
    {
        this.dispatch(new ActivityDestroyCallback(this, activity));
    }

    @Override
    public final void onActivityPaused(final Activity activity)
    {
        this.dispatch(new ActivityPausedCallback(this, activity));
    }

    @Override
    public final void onActivityResumed(final Activity activity)
    {
        this.dispatch(new ActivityResumedCallback(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle)
    {
        this.dispatch(new ActivitySaveInstanceStateCallback(this, activity, bundle));
    }

    @Override
    public final void onActivityStarted(final Activity activity)
    {
        this.dispatch(new ActivityStartedCallback(this, activity));
    }

    @Override
    public final void onActivityStopped(final Activity activity)
    {
        this.dispatch(new ActivityStoppedCallback(this, activity));
    }
}
