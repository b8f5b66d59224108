/*
 * Registers the dynamic-links service with the GoogleApi client framework. A client key, a builder
 * that makes DynamicLinksClient instances and an Api descriptor tie the two together under one
 * name. The DynamicLinksApi constructor hands that descriptor to GoogleApi with no options and the
 * default settings.
 */
package dynamiclinks;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.util.VisibleForTesting;

public class DynamicLinksApi extends GoogleApi <Api.ApiOptions.NoOptions> {

    public static final Api.ClientKey<DynamicLinksClient>
            clientKey = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<DynamicLinksClient, Api.ApiOptions.NoOptions>
            clientBuilder=
            new Api.AbstractClientBuilder<DynamicLinksClient, Api.ApiOptions.NoOptions>() {
                // The framework calls this when it needs a client. The NoOptions value carries
                // nothing, so it is dropped and the other arguments go straight to
                // DynamicLinksClient.
                @Override
                public DynamicLinksClient buildClient(
                        Context context,
                        Looper looper,
                        ClientSettings clientSettings,
                        /* Options passed to the API */
                        Api.ApiOptions.NoOptions options,
                        GoogleApiClient.ConnectionCallbacks connectedListener,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {

                    return new DynamicLinksClient(context,
                            looper,
                            clientSettings,
                            connectedListener,
                            connectionFailedListener);
                }
            };

    /**
     * This is declared after clientKey and clientBuilder because static fields are initialised in
     * textual order. If it were moved above them, the Api would be built with two null arguments.
     */
    public static final Api<Api.ApiOptions.NoOptions>
            api =
            new Api<>("DynamicLinks.API",
                    clientBuilder,
                    clientKey);

    @VisibleForTesting
    public DynamicLinksApi(@NonNull Context context) {
        super(context, api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

}
