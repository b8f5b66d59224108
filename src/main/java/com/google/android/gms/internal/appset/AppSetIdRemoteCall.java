/*
 * Runs the app set ID request on the connected client. It sends empty request parameters together
 * with a callback that completes the given task source.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdRequestParams;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import appsetid.AppSetIdTaskCallback;

public final class AppSetIdRemoteCall implements RemoteCall {
    public final AppSetIdClientImpl clientImpl;

    public AppSetIdRemoteCall(AppSetIdClientImpl clientImpl) {
        this.clientImpl = clientImpl;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        // The framework hands over the client and task source as Object, so both are cast to their
        // concrete types; a client of another type would throw ClassCastException.
        AppSetIdClientImpl clientImpl = this.clientImpl;
        ((AppSetServiceProxy) ((AppSetGmsClient) client).getService()).getAppSetId(new AppSetIdRequestParams(null, null), new AppSetIdTaskCallback(clientImpl, (TaskCompletionSource) taskSource));
    }
}
