/*
 * Relays the Status that arrives through novel, unchanged, to IReader on the SignOutMethod that
 * built this callback and is kept in owner.
 */
package a2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.common.api.Status;

public final class SignOutCallback extends zzc {
    public final SignOutMethod owner;

    public SignOutCallback(SignOutMethod method) {
        this.owner = method;
    }

    @Override
    public final void novel(Status status) throws RemoteException {
        this.owner.IReader(status);
    }
}
