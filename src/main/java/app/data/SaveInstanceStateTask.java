/*
 * Forwards an activity save-instance-state event, passing the wrapped activity, the zzbz callback
 * and the inherited eventTime to the service. The forwarder's measurementService field is read
 * only when execute runs, not at construction. checkNotNull throws NullPointerException if
 * zzee.reading returns null.
 */
package app.data;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class SaveInstanceStateTask extends MeasurementTask {
    public final ActivityLifecycleForwarder service6;
    public final Activity activity;
    public final zzbz callback;

    public SaveInstanceStateTask(ActivityLifecycleForwarder service, Activity activity, zzbz callback) {
        super(service.measurementService, true);
        this.service6 = service;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.service6.measurementService)).onActivitySaveInstanceState(ObjectWrapper.wrap(this.activity), this.callback, this.eventTime);
    }
}
