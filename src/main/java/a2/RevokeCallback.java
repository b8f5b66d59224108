/*
 * Relays the Status that arrives through story, unchanged, to IReader on the RevokeMethod that
 * built this callback and is kept in owner.
 */
package a2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.common.api.Status;

public final class RevokeCallback extends zzc {
    public final RevokeMethod owner;

    public RevokeCallback(RevokeMethod method) {
        this.owner = method;
    }

    @Override
    public final void story(Status status) throws RemoteException {
        this.owner.IReader(status);
    }
}
