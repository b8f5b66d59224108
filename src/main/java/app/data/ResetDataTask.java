/*
 * Task that asks the object from zzee.reading to reset analytics data, stamped with the inherited
 * timestampMillis. A null from zzee.reading makes checkNotNull throw.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class ResetDataTask extends ServiceTask {
  public final zzee measurementService;

  public ResetDataTask(zzee measurementService) {
    super(measurementService, true);
    this.measurementService = measurementService;
  }

  @Override
  public final void execute() throws RemoteException {
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .resetAnalyticsData(timestampMillis);
  }
}
