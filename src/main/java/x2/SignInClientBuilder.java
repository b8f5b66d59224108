package x2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zzl;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zzaw;

/**
 * SignInClientBuilder
 * A client builder that builds the zzaw client used for the sign-in calls
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<zzaw, zzl> {

    /**
     * Builds a new instance of zzaw
     * @param context the context to use
     * @param looper the looper to use
     * @param clientSettings the settings for the client
     * @param credentialOptions the options for the client
     * @param connectionCallbacks the connection callbacks to use
     * @param connectionFailedListener the failed connection listener
     */
    @Override
    public final zzaw buildClient(Context context, Looper looper, ClientSettings clientSettings, zzl credentialOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Options go before the client settings, the reverse of this method's parameter order. A
        // new client is built on every call.
        return new zzaw(context, looper, credentialOptions, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
