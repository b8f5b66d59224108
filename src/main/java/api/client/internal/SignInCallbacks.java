/*
 * Tracks sign-in for one Api.Client and its ApiKey. IReader stores the account accessor and
 * scopes; if either argument is null, it instead reports a ConnectionResult with code 4. The
 * remote service request goes out only when signedIn is true and an accessor is stored. If IReader
 * arrives first, requestService must be called after setSignedIn. Failures go to the zabq
 * registered for the ApiKey in GoogleApiManager.hello, and binding reports are posted to the
 * handler from GoogleApiManager.novel.
 */
package api.client.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class SignInCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks, zacs {

    public final Api.Client client;
    public final ApiKey<?> apiKey;
    /**
     * Stays null until IReader receives a non-null accessor and scope set.
     */
    @Nullable
    public IAccountAccessor accountAccessor;
    @Nullable
    public Set<Scope> scopes;
    /**
     * Starts false; setSignedIn is the only method shown that sets it.
     */
    public boolean signedIn;
    public final GoogleApiManager manager;

    public SignInCallbacks(GoogleApiManager manager, Api.Client client, ApiKey<?> apiKey) {
        this.manager = manager;
        this.accountAccessor = null;
        this.scopes = null;
        this.signedIn = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    public static Api.Client getClient(SignInCallbacks callbacks) {
        return callbacks.client;
    }

    @WorkerThread
    private final void sendRemoteServiceRequest() {
        // If either check fails, the request is skipped and nothing queues it for later.
        if (signedIn) {
            if (accountAccessor != null)
                client.getRemoteService(accountAccessor, scopes);
        }
    }

    @Override
    @WorkerThread
    public final void IReader(@Nullable IAccountAccessor iAccountAccessor, @Nullable Set<Scope> scopes) {
        if (iAccountAccessor == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            reading(new ConnectionResult(4));
            return;
        }
        // Both values are stored before the request, so a later requestService call can reuse
        // them.
        this.accountAccessor = iAccountAccessor;
        this.scopes = scopes;
        sendRemoteServiceRequest();
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult connectionResult) {
        // Posting runs the ServiceBindingReport on the handler's thread instead of the reporting
        // thread.
        GoogleApiManager.novel(manager).post(new ServiceBindingReport(this, connectionResult));
    }

    @Override
    @WorkerThread
    public final void reading(ConnectionResult connectionResult) {
        zabq apiState = (zabq)
                GoogleApiManager.hello(manager).get(apiKey);
        // If no zabq is registered for this key, the result is dropped.
        if (apiState != null) {
            apiState.reading(connectionResult);
        }
    }

    public static void setSignedIn(SignInCallbacks callbacks, boolean value) {
        callbacks.signedIn = true;
    }

    public static void requestService(SignInCallbacks callbacks) {
        callbacks.sendRemoteServiceRequest();
    }

    public static ApiKey getApiKey(SignInCallbacks callbacks) {
        return callbacks.apiKey;
    }


}
