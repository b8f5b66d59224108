/*
 * Service task that, when execute() runs, looks up the target object through zzee.reading on the
 * stored client and passes it the stored Bundle as default event parameters.
 */
package app.data;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class DefaultParamsAction extends ServiceTask {
    public final Bundle bundle;
    public final zzee client;

    public DefaultParamsAction(zzee client, Bundle bundle) {
        super(client, true);
        this.client = client;
        this.bundle = bundle;
    }

    @Override // app.data.ServiceTask
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if the lookup yields null, so the call never
        // reaches a missing object.
        Preconditions.checkNotNull(zzee.reading(this.client)).setDefaultEventParameters(this.bundle);
    }
}
