/*
 * Client that fetches the app set ID through the Play services API framework. getAppSetIdInfo
 * first checks that Play services is available at a minimum version. It then schedules a read call
 * that requires the app set feature, carried out by AppSetIdRemoteCall against the connected
 * client. The static block builds the client key, builder and Api descriptor once, and every
 * instance shares them.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetFeatures;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appsetid.AppSetClientBuilder;

public final class AppSetIdClientImpl extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public static final Api<Api.ApiOptions.NoOptions> API;
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<AppSetGmsClient, Api.ApiOptions.NoOptions> BUILDER;
    public static final Api.ClientKey<AppSetGmsClient> CLIENT_KEY;
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    public AppSetIdClientImpl(Context context, GoogleApiAvailabilityLight availability) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // A nonzero availability result fails the task at once with an ApiException carrying
        // status code 17, without contacting the service.
        if (this.availability.isGooglePlayServicesAvailable(this.context, 212800000) != 0) {
            return Tasks.forException(new ApiException(new Status(17)));
        }
        // Auto-resolution of missing features is off, so the call relies on the connected service
        // already offering APP_SET_ID.
        return doRead(TaskApiCall.builder().setFeatures(new Feature[]{AppSetFeatures.APP_SET_ID}).run(new AppSetIdRemoteCall(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
    }

    static {
        // The key ties the Api to the client type its builder creates, so GoogleApi can look up
        // that client when it runs calls.
        Api.ClientKey<AppSetGmsClient> clientKey = new Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        AppSetClientBuilder builder = new AppSetClientBuilder();
        BUILDER = builder;
        API = new Api<>("AppSet.API", builder, clientKey);
    }
}
