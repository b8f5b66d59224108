/*
 * Task that requests the current screen name from the object returned by zzee.reading and hands it
 * the zzbz callback.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class ScreenNameTask extends ServiceTask {
  public final zzbz callback;
  public final zzee measurementService;

  public ScreenNameTask(zzee measurementService, zzbz callback) {
    super(measurementService, true);
    this.measurementService = measurementService;
    this.callback = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .getCurrentScreenName(callback);
  }

  @Override
  public final void onFailure() {
    // When the task fails, the callback gets null in place of a screen name.
    callback.reading(null);
  }
}
