/*
 * Sends the app set ID request to the remote service.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdRequestParams;

public final class AppSetServiceProxy extends AppSetProxyBase implements IInterface {
    public AppSetServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void getAppSetId(AppSetIdRequestParams params, IAppSetIdCallback callback) throws RemoteException {
        Parcel request = createRequestParcel();
        // Params go before the callback, and the service reads them in that order; the result
        // returns later through the callback's onResult, not as a return value.
        AppSetParcelHelper.writeParcelable(request, params);
        AppSetParcelHelper.writeStrongInterface(request, callback);
        transact(1, request);
    }
}
