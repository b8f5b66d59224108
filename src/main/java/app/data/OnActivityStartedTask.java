/*
 * Forwards an activity-started event. On execute, the service read from the forwarder's
 * measurementService receives the ObjectWrapper-wrapped activity and the inherited eventTime.
 * checkNotNull raises NullPointerException if zzee.reading returns null.
 */
package app.data;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class OnActivityStartedTask extends MeasurementTask {
    public final Activity activity;
    public final ActivityLifecycleForwarder context;

    public OnActivityStartedTask(ActivityLifecycleForwarder context, Activity activity) {
        super(context.measurementService, true);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.context.measurementService)).onActivityStarted(ObjectWrapper.wrap(this.activity), this.eventTime);
    }
}
