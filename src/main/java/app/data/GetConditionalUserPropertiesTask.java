/*
 * Queued call that, when run, takes the service interface from zzee.reading and requests
 * conditional user properties for the two stored strings, answering through the callback.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetConditionalUserPropertiesTask extends ServiceTask {
    public final String appId;
    public final zzbz callback;
    public final String origin;
    public final zzee service;

    public GetConditionalUserPropertiesTask(zzee service, String str, String str2, zzbz callback) {
        super(service, true);
        this.service = service;
        this.origin = str;
        this.appId = str2;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when zzee.reading returns null, so no remote
        // call is attempted then.
        Preconditions.checkNotNull(zzee.reading(this.service)).getConditionalUserProperties(this.origin, this.appId, this.callback);
    }

    @Override
    public final void onFailure() {
        // On failure the callback is invoked with null instead of a result.
        this.callback.reading(null);
    }
}
