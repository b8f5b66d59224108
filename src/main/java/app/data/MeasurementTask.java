/*
 * Base for measurement calls run as Runnables. The constructor stamps two times from
 * measurement.reading, so a queued task reports when it was created. run either skips straight to
 * onFallback or calls execute. If execute throws, run reports the exception to the service and
 * then calls onFallback, never rethrowing.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzee;

public abstract class MeasurementTask
implements Runnable {
    public final boolean isCritical;
    public final zzee service;
    public final long startElapsedRealtime;
    public final long startTimeMillis;

    public MeasurementTask(zzee measurement, boolean isCritical) {
        this.service = measurement;
        this.startTimeMillis = measurement.reading.IReader();
        this.startElapsedRealtime = measurement.reading.elapsedRealtime();
        this.isCritical = isCritical;
    }

    public abstract void execute() throws RemoteException;

    @Override
    public final void run() {
        // When this check is true, execute is skipped entirely and only onFallback runs.
        if (zzee.IReader(this.service)) {
            this.onFallback();
            return;
        }
        try {
            this.execute();
            return;
        }
        catch (Exception exception) {
            // The critical flag travels with the exception so the service can treat failures from
            // this task differently.
            zzee.IReader(this.service, exception, false, this.isCritical);
            this.onFallback();
            return;
        }
    }

    /**
     * Does nothing by default. Subclasses override it to answer a waiting listener.
     */
    public void onFallback() {
    }
}
