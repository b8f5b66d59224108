/*
 * Remote call that sends the account to the binder interface's reading method and returns the
 * reply from zzd.reading as a Bundle.
 */
package auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class GetTokenCall implements RemoteCall {
    public final Account account;

    public GetTokenCall(Account account) {
        this.account = account;
    }

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        return (Bundle) zzd.reading(zzf.IReader(binder).reading(this.account));
    }
}
