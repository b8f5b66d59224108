/*
 * Task that tells the remote service which screen is current, passing the wrapped activity, the
 * screen name and the screen class.
 */
package app.data;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class SetCurrentScreenTask
extends MeasurementTask {
    public final Activity activity;
    public final String screenClass;
    public final String screenName;
    public final zzee service3;

    /**
     * Argument order matters: the first string is the screen name and the second is the screen
     * class.
     */
    public SetCurrentScreenTask(zzee measurement, Activity activity, String string, String string2) {
        super(measurement, true);
        this.service3 = measurement;
        this.activity = activity;
        this.screenName = string;
        this.screenClass = string2;
    }

    @Override
    public final void execute() throws RemoteException {
        // Passes startTimeMillis, whereas the activity and ad-exposure tasks pass
        // startElapsedRealtime.
        Preconditions.checkNotNull(zzee.reading(this.service3)).setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, this.startTimeMillis);
    }
}
