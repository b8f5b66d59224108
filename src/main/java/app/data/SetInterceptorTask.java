/*
 * Task that, when executed, installs an AppMeasurementEventForwarder as the event interceptor by
 * calling setEventInterceptor on the object from zzee.reading.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetInterceptorTask extends ServiceTask {
  public final zzee measurementService;
  public final AppMeasurementEventForwarder interceptor;

  public SetInterceptorTask(
      zzee measurementService, AppMeasurementEventForwarder interceptor) {
    super(measurementService, true);
    this.measurementService = measurementService;
    this.interceptor = interceptor;
  }

  @Override
  public final void execute() throws RemoteException {
    // Fails with NullPointerException from checkNotNull if zzee.reading gives null.
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .setEventInterceptor(interceptor);
  }
}
