/*
 * Queued call that hands the stored Bundle and the inherited timestamp to setConsent on the
 * service interface from zzee.reading.
 */
package app.data;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetConsentTask extends ServiceTask {
    public final Bundle consentBundle;
    public final zzee service;

    public SetConsentTask(zzee service, Bundle bundle) {
        super(service, true);
        this.service = service;
        this.consentBundle = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when zzee.reading returns null.
        Preconditions.checkNotNull(zzee.reading(this.service)).setConsent(this.consentBundle, this.timestamp);
    }
}
