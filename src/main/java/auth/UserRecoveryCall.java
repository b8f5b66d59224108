/*
 * Asks the auth service about an account's recovery state and turns the Error string into a zzay
 * status. SUCCESS returns true. Statuses for which zzay.IReader holds are logged and thrown as
 * UserRecoverableAuthException carrying the userRecoveryIntent. Any other status throws
 * GoogleAuthException with the raw error string.
 */
package auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.auth.zzay;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class UserRecoveryCall implements RemoteCall {
    public final String accountName;

    public UserRecoveryCall(String string) {
        this.accountName = string;
    }

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        String string = this.accountName;
        Bundle bundle = (Bundle) zzd.reading(zzf.IReader(binder).zza(string));
        String string2 = bundle.getString("Error");
        // The intent is read before the status check because only the recoverable branch uses it,
        // and there it may be null.
        Intent recoveryIntent = (Intent) bundle.getParcelable("userRecoveryIntent");
        zzay status = zzay.IReader(string2);
        // Putting SUCCESS first means a null status simply compares unequal.
        if (zzay.SUCCESS.equals(status)) {
            return true;
        }
        if (zzay.IReader(status)) {
            Logger logger = zzd.IReader();
            String charSequence = String.valueOf(status);
            int n = String.valueOf(charSequence).length();
            // 31 is the length of the prefix "isUserRecoverableError status: ", so the builder
            // never has to grow.
            StringBuilder stringBuilder = new StringBuilder(n + 31);
            stringBuilder.append("isUserRecoverableError status: ");
            stringBuilder.append(charSequence);
            logger.novel("GoogleAuthUtil", new Object[]{stringBuilder.toString()});
            throw new UserRecoverableAuthException(string2, recoveryIntent);
        }
        throw new GoogleAuthException(string2);
    }
}
