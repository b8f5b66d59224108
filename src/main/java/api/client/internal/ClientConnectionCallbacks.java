/*
 * Receives connection callbacks for a zaaw client. On connect it requires zaaw.book to be non-null
 * and then hands a new SignInResultCallback to the object from zaaw.novel. On failure it holds the
 * lock from zaaw.mynovel and, depending on zaaw.reading, either calls zaaw.sorry then zaaw.hello
 * or passes the result to zaaw.IReader.
 */
package api.client.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaas;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class ClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    public final zaaw apiClient;

    /**
     * The zaas argument is neither stored nor read.
     */
    public ClientConnectionCallbacks(zaaw apiClient, zaas marker) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // Preconditions.checkNotNull throws NullPointerException when zaaw.book returns null, so
        // no callback is registered in that case.
        ClientSettings signInOptions = Preconditions.checkNotNull(zaaw.book(apiClient));
        Preconditions.checkNotNull(zaaw.novel(apiClient)).IReader(
                new SignInResultCallback(apiClient));
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // Unlocking in the finally block releases the lock even when one of the zaaw calls throws.
        zaaw.mynovel(apiClient).lock();
        try {
            if (zaaw.reading(apiClient, result)) {
                zaaw.sorry(apiClient);
                zaaw.hello(apiClient);
            } else {
                zaaw.IReader(apiClient, result);
            }
        } finally {
            zaaw.mynovel(apiClient).unlock();
        }
    }
}
