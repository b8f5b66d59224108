/*
 * Receives a Status result and first runs a step on the storage reached through the owner. When
 * the status passes its check and the owner also agrees, it calls two owner methods. It then
 * passes the status on to the pending result. If it was built with disconnect set, it calls a
 * method on the client last.
 */
package api.client.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;

public final class StatusCallback implements ResultCallback {
    public final GoogleApiClient client;
    public final boolean disconnect;
    public final StatusPendingResult pendingResult;
    public final zabe owner;

    public StatusCallback(zabe owner, StatusPendingResult statusPendingResult, boolean z, GoogleApiClient googleApiClient) {
        this.owner = owner;
        this.pendingResult = statusPendingResult;
        this.disconnect = z;
        this.client = googleApiClient;
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(@NonNull Result result) {
        // The cast requires every result delivered here to be a Status; any other Result type
        // throws ClassCastException.
        Status status = (Status) result;
        Storage.IReader(zabe.IReader(this.owner)).story();
        if (status.switch__2() && this.owner.path()) {
            this.owner.book();
            this.owner.read();
        }
        // The pending result gets the status only after the owner calls have run, and the client
        // call comes after it.
        this.pendingResult.IReader(status);
        if (this.disconnect) {
            this.client.book();
        }
    }
}
