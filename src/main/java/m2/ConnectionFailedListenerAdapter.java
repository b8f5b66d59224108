/*
 * Adapts an OnConnectionFailedListener to BaseGmsClient.BaseOnConnectionFailedListener, forwarding
 * each failure's ConnectionResult unchanged to the wrapped listener.
 */
package m2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedListenerAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    /**
     * Set once in the constructor; every onConnectionFailed call goes to it.
     */
    public final OnConnectionFailedListener listener;

    @Override
    public final void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
        this.listener.onConnectionFailed(connectionResult);
    }

    public ConnectionFailedListenerAdapter(final OnConnectionFailedListener listener) {
        super();
        this.listener = listener;
    }
}
