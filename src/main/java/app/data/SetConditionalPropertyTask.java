/*
 * Task that passes the conditional-property Bundle unchanged to setConditionalUserProperty on the
 * object from zzee.reading, using the inherited timestampMillis as the time.
 */
package app.data;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetConditionalPropertyTask extends ServiceTask {
  public final zzee measurementService;
  public final Bundle conditionalProperty;

  public SetConditionalPropertyTask(zzee measurementService, Bundle conditionalProperty) {
    super(measurementService, true);
    this.measurementService = measurementService;
    this.conditionalProperty = conditionalProperty;
  }

  @Override
  public final void execute() throws RemoteException {
    // checkNotNull throws NullPointerException when zzee.reading returns null, so nothing is set.
    Preconditions.checkNotNull(zzee.reading(measurementService))
        .setConditionalUserProperty(conditionalProperty, timestampMillis);
  }
}
