/*
 * Task that logs one event through the object from zzee.reading. It passes origin, name, params
 * and both flags unchanged, together with an event time.
 */
package app.data;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class LogEventTask extends ServiceTask {
  public final boolean includeParams;
  public final boolean isAppEvent;
  public final String name;
  public final String origin;
  public final Bundle params;
  public final zzee measurementService;
  public final Long timestamp;

  public LogEventTask(
      zzee measurementService,
      Long timestamp,
      String origin, String name, Bundle params, boolean isAppEvent, boolean includeParams) {
    super(measurementService, true);
    this.measurementService = measurementService;
    this.timestamp = timestamp;
    this.origin = origin;
    this.name = name;
    this.params = params;
    this.isAppEvent = isAppEvent;
    this.includeParams = includeParams;
  }

  @Override
  public final void execute() throws RemoteException {
    // A null timestamp falls back to the timestampMillis inherited from ServiceTask. Otherwise the
    // given Long is unboxed and used.
    long eventTime = timestamp == null ? timestampMillis : timestamp;
    // checkNotNull throws NullPointerException if zzee.reading yields null.
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .logEvent(origin, name, params, isAppEvent, includeParams, eventTime);
  }
}
