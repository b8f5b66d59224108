/*
 * Task that removes a MeasurementEventListener by calling unregisterOnMeasurementEventListener on
 * the object from zzee.reading. If that object is null, checkNotNull throws NullPointerException
 * instead.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class UnregisterListenerTask extends ServiceTask {
  public final MeasurementEventListener listener;
  public final zzee measurementService;

  public UnregisterListenerTask(zzee measurementService, MeasurementEventListener listener) {
    super(measurementService, true);
    this.measurementService = measurementService;
    this.listener = listener;
  }

  @Override
  public final void execute() throws RemoteException {
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .unregisterOnMeasurementEventListener(listener);
  }
}
