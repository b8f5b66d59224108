/*
 * Receives replies from the service and turns each into a zzg result on the
 * RequestCredentialOperation. IReader wraps a status together with a credential. book builds a
 * status-only result through zzg.IReader.
 */
package x2;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzg;
import com.google.android.gms.internal.auth_api.zzh;

public final class CredentialCallback extends zzh {
    public final RequestCredentialOperation operation;

    public CredentialCallback(RequestCredentialOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void IReader(Status status, Credential credential) {
        this.operation.setResult(new zzg(status, credential));
    }

    @Override
    public final void book(Status status) {
        this.operation.setResult(zzg.IReader(status));
    }
}
