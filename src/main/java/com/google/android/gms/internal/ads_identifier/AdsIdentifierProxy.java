/*
 * Client-side binder proxy for the advertising-ID service. Callers build a request with
 * createRequestParcel, which stamps it with the interface token. They then pass it to
 * transactAndRead, which consumes the request and returns the reply; the caller must read and
 * recycle that reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdsIdentifierProxy implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transactAndRead(int txnCode, Parcel data) throws RemoteException {
        Parcel read = Parcel.obtain();
        try {
            this.binder.transact(txnCode, data, read, 0);
            // readException rethrows any exception the service wrote into the reply, so the caller
            // does not get a reply parcel from a failed call.
            read.readException();
        } catch (RuntimeException e) {
            // The reply is recycled here only when a runtime exception escapes; on success the
            // caller owns it.
            read.recycle();
            throw e;
        } finally {
            // The request is recycled in every case, so callers must not touch it after this call.
            data.recycle();
        }
        return read;
    }

    public final Parcel createRequestParcel() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(interfaceDescriptor);
        return data;
    }

    public AdsIdentifierProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }
}
