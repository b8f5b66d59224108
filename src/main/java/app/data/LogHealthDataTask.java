/*
 * Task that reports health data through the object from zzee.reading, always at level 5. It sends
 * the payload wrapped by ObjectWrapper and two wrapped nulls.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class LogHealthDataTask extends ServiceTask {
  public final String origin;
  public final Object payload;
  public final zzee measurementService;

  public LogHealthDataTask(
      zzee measurementService,
      boolean checkCatalogue,
      int level,
      String origin,
      Object payload,
      Object token1,
      Object token2) {
    // Passes false to ServiceTask where the other tasks here pass true. Of the constructor
    // arguments, only origin and payload are kept.
    super(measurementService, false);
    this.measurementService = measurementService;
    this.origin = origin;
    this.payload = payload;
  }

  @Override
  public final void execute() throws RemoteException {
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .logHealthData(5, origin,
            ObjectWrapper.wrap(payload),
            ObjectWrapper.wrap((Object) null),
            ObjectWrapper.wrap((Object) null));
  }
}
