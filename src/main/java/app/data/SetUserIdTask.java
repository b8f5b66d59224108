/*
 * On execute, passes the stored user id and the inherited timestamp to setUserId on the service
 * from zzee.reading. checkNotNull throws NullPointerException if no service is returned.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetUserIdTask extends MeasurementTask {
    public final zzee service12;
    public final String userId;

    public SetUserIdTask(zzee service, String userId) {
        super(service, true);
        this.service12 = service;
        this.userId = userId;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.service12)).setUserId(this.userId, this.timestamp);
    }
}
