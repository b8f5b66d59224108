/*
 * Client-side binder proxy for the app set service. createRequestParcel starts a request stamped
 * with the service's interface token, and transact sends it and discards the reply.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AppSetProxyBase implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void transact(int txnCode, Parcel data) throws RemoteException {
        Parcel read = Parcel.obtain();
        try {
            // Flag 0 makes this a synchronous call, so it blocks until the service replies.
            this.binder.transact(1, data, read, 0);
            // Any exception the service wrote is rethrown here; results themselves arrive through
            // the callback, not this reply.
            read.readException();
        } finally {
            // Both parcels are recycled whatever happens, so the request cannot be reused after
            // this call.
            data.recycle();
            read.recycle();
        }
    }

    public final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(interfaceDescriptor);
        return data;
    }

    public AppSetProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.interfaceDescriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }
}
