/*
 * Adapts a ConnectionCallbacks object to the BaseGmsClient.BaseConnectionCallbacks interface by
 * forwarding both connection events, with their extras and cause unchanged, to the wrapped
 * callbacks.
 */
package m2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class BaseConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * Set once in the constructor and receives every forwarded call; it is not null-checked.
     */
    public final ConnectionCallbacks callbacks;

    public BaseConnectionCallbacksAdapter(final ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(@Nullable final Bundle extras) {
        this.callbacks.onConnected(extras);
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
        this.callbacks.onConnectionSuspended(cause);
    }
}
