/*
 * Forwards an activity-created event to the measurement service held by the
 * ActivityLifecycleForwarder. The activity is wrapped with ObjectWrapper and sent with the
 * inherited eventTime. The saved-state bundle is first reduced to at most one entry.
 */
package app.data;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class OnActivityCreatedTask extends MeasurementTask {
    public final Activity activity;
    public final Bundle bundle;
    public final ActivityLifecycleForwarder context;

    public OnActivityCreatedTask(ActivityLifecycleForwarder context, Bundle bundle, Activity activity) {
        super(context.measurementService, true);
        this.context = context;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle screenBundle;
        // Only the screen_service entry is copied, and only when it holds a Bundle:
        // {screen_service: Bundle, other: 1} becomes {screen_service: Bundle}. A non-Bundle value
        // yields an empty Bundle, and a null input stays null.
        if (this.bundle != null) {
            Bundle bundle2 = new Bundle();
            if (this.bundle.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.bundle.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle2.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
            screenBundle = bundle2;
        } else {
            screenBundle = null;
        }
        Preconditions.checkNotNull(zzee.reading(this.context.measurementService)).onActivityCreated(ObjectWrapper.wrap(this.activity), screenBundle, this.eventTime);
    }
}
