/*
 * Task that, when executed, requests user properties from the object returned by zzee.reading. It
 * passes origin, name, the includeInternal flag and the zzbz callback through unchanged.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetUserPropertiesTask extends ServiceTask {
  public final zzbz callback;
  public final boolean includeInternal;
  public final String name;
  public final String origin;
  public final zzee measurementService;

  public GetUserPropertiesTask(
      zzee measurementService,
      String origin,
      String name,
      boolean includeInternal,
      zzbz callback) {
    super(measurementService, true);
    this.measurementService = measurementService;
    this.origin = origin;
    this.name = name;
    this.includeInternal = includeInternal;
    this.callback = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    // If zzee.reading returns null, checkNotNull throws NullPointerException and no request is
    // made.
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .getUserProperties(origin, name, includeInternal, callback);
  }

  @Override
  public final void onFailure() {
    // When the task fails, the callback gets null in place of properties.
    callback.reading(null);
  }
}
