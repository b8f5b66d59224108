/*
 * On a reply, stores any non-null account through zzq for the owner's context and options, then
 * wraps the account and status in a GoogleSignInResult for the owning SignInMethod's IReader.
 */
package a2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.auth.api.signin.internal.zzq;
import com.google.android.gms.common.api.Status;

public final class SignInCallback extends zzc {
    public final SignInMethod owner;

    public SignInCallback(SignInMethod method) {
        this.owner = method;
    }

    @Override
    public final void IReader(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        // A null account is not stored, but a result holding the null account and the status is
        // still delivered.
        if (googleSignInAccount != null) {
            zzq.IReader(this.owner.context).IReader(this.owner.options, googleSignInAccount);
        }
        this.owner.IReader(new GoogleSignInResult(googleSignInAccount, status));
    }
}
