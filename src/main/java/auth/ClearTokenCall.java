/*
 * Remote call that asks the auth service to clear a token, sending the token with its extras
 * Bundle.
 */
package auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class ClearTokenCall implements RemoteCall {
    public final String token;
    public final Bundle extras;

    public ClearTokenCall(String string, Bundle bundle) {
        this.token = string;
        this.extras = bundle;
    }

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        String string = this.token;
        Bundle bundle = this.extras;
        Bundle result = (Bundle) zzd.reading(zzf.IReader(binder).IReader(string, bundle));
        String error = result.getString("Error");
        // Success is a true booleanResult and returns null. Otherwise the Error string, which is
        // null when absent, becomes the exception message.
        if (result.getBoolean("booleanResult")) {
            return null;
        }
        throw new GoogleAuthException(error);
    }
}
