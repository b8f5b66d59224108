/*
 * Connection callback that, once the client connects, hands the client, a StatusPendingResult and
 * the value true to zabe.IReader; suspension notifications are ignored.
 */
package api.client.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectedCallback implements GoogleApiClient.ConnectionCallbacks {
    public final zabe manager;
    public final AtomicReference clientRef;
    public final StatusPendingResult pendingResult;

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The client is read from the AtomicReference at call time, so it must be stored there
        // before the connection completes; a still-empty reference makes
        // Preconditions.checkNotNull throw.
        zabe.IReader(this.manager, Preconditions.checkNotNull((GoogleApiClient) this.clientRef.get()), this.pendingResult, true);
    }

    public ConnectedCallback(zabe manager, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.manager = manager;
        this.clientRef = atomicReference;
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
