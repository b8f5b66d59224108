/*
 * One operation run against a bound IBinder, returning T or throwing remote, IO or auth errors.
 */
package auth;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface RemoteCall<T> {
    T call(IBinder binder) throws RemoteException, IOException, GoogleAuthException;
}
