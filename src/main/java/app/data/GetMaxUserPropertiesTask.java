/*
 * Queued call that, when run, asks the service interface from zzee.reading for the maximum user
 * properties of the stored string, answering through the callback.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetMaxUserPropertiesTask extends ServiceTask {
    public final String appId;
    public final zzbz callback;
    public final zzee service;

    public GetMaxUserPropertiesTask(zzee service, String str, zzbz callback) {
        super(service, true);
        this.service = service;
        this.appId = str;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if zzee.reading returns null.
        Preconditions.checkNotNull(zzee.reading(this.service)).getMaxUserProperties(this.appId, this.callback);
    }

    @Override
    public final void onFailure() {
        // Failure reaches the callback as null.
        this.callback.reading(null);
    }
}
