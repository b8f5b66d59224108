/*
 * Queued measurement task that reports an activity stop. When run, it gets the service's remote
 * interface from zzee.reading and fails with a NullPointerException if that is null. It then
 * passes the wrapped activity and the elapsed-realtime stamp taken when the task was built, not
 * when it runs.
 */
package app.data;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityStoppedTask
extends MeasurementTask {
    public final ActivityLifecycleForwarder context;
    public final Activity activity;

    public ActivityStoppedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        // Passing true marks the task critical, and that flag goes with any exception that
        // MeasurementTask.run reports.
        super(activityLifecycleForwarder.measurementService, true);
        this.context = activityLifecycleForwarder;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.context.measurementService)).onActivityStopped(ObjectWrapper.wrap(this.activity), this.startElapsedRealtime);
    }
}
