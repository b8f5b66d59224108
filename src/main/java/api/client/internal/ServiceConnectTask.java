/*
 * Handles the outcome of connecting to a service for the API key held by the sign-in callbacks. If
 * no connection is registered for that key, it returns without doing anything. On success it marks
 * the callbacks as succeeded and then either starts sign-in or fetches the remote service
 * directly. Any failure result goes to the connection's onConnectionFailed.
 */
package api.client.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;

public final class ServiceConnectTask implements Runnable {
    public final ConnectionResult result;
    public final SignInCallbacks callbacks;

    public ServiceConnectTask(SignInCallbacks signInCallbacks, ConnectionResult connectionResult) {
        this.callbacks = signInCallbacks;
        this.result = connectionResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zabq connection = (zabq) GoogleApiManager.hello(this.callbacks.apiManager).get(SignInCallbacks.getApiKey(this.callbacks));
        if (connection == null) {
            return;
        }
        // Only a successful result takes this branch. Every other result falls through to the
        // final onConnectionFailed call with the original result.
        if (this.result.return__2()) {
            SignInCallbacks.setSucceeded(this.callbacks, true);
            if (SignInCallbacks.getClient(this.callbacks).requiresSignIn()) {
                SignInCallbacks.connectWithSignIn(this.callbacks);
                return;
            }
            try {
                SignInCallbacks.getClient(this.callbacks).getRemoteService(null, SignInCallbacks.getClient(this.callbacks).book());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                SignInCallbacks.getClient(this.callbacks).disconnect("Failed to get service from broker.");
                connection.onConnectionFailed(new ConnectionResult(10));
                return;
            }
        }
        connection.onConnectionFailed(this.result);
    }
}
