/*
 * Connects once through a zzfka client and, on the first successful connection, sends a zzfjy
 * built from the request's sorry() value through the client's story().IReader, then disconnects.
 * connect starts the process. The connectionRequested flag turns later connect calls into no-ops,
 * and the connected flag does the same for later onConnected callbacks. All state changes happen
 * under the shared lock object, so connect, onConnected and disconnectIfConnected never
 * interleave. The suspension and failure callbacks do nothing and leave connected false.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfjy;
import com.google.android.gms.internal.ads.zzfka;

public final class GmsConnectionManager implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {

    public boolean connected = false;
    public boolean connectionRequested = false;

    public final Object lock = new Object();
    public final zzfka handle;
    public final zzfju request;

    public GmsConnectionManager(@NonNull Context context, @NonNull Looper looper, @NonNull zzfju request) {
        this.request = request;
        // The manager registers itself as both the connection callback and the failure listener.
        // The numeric argument is passed through as given.
        this.handle = new zzfka(
                context, looper, this, this, 12800000
        );
    }

    private void disconnectIfConnected() {
        synchronized (this.lock) {
            if (this.handle.isConnected() || this.handle.isConnecting()) {
                this.handle.disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

    /**
     * Starts connecting on the first call; later calls do nothing.
     */
    public void connect() {
        synchronized (this.lock) {
            if (!this.connectionRequested) {
                this.connectionRequested = true;
                this.handle.checkAvailabilityAndConnect();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        synchronized (this.lock) {
            if (this.connected) {
                return;
            }
            this.connected = true;
            try {
                this.handle.story().IReader(new zzfjy(this.request.sorry()));
            } catch (Exception ignore) {
            } finally {
                // The finally block runs even after a swallowed exception from the send, so the
                // client is always released once a connection has been handled.
                disconnectIfConnected();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // nop
    }

    @Override
    public void IReader(@NonNull ConnectionResult connectionResult) {
        // nop
    }
}
