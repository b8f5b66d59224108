/*
 * Adapts zzauk so that calling IReader reports a pause of the stored activity to whichever
 * lifecycle callbacks are passed in.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzauk;

public final class ActivityPauseNotifier implements zzauk {

    public final Activity activity;

    public ActivityPauseNotifier(ActivityOwner owner, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void IReader(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityPaused(activity);
    }
}
