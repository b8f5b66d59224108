/*
 * Implements the three advertising-ID service calls on top of the proxy. Each call builds a
 * token-stamped request and sends it under a fixed transaction code: 1 for the ID, 2 for opting
 * out, 6 for the limit flag. It then reads one value from the reply and recycles it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdsIdentifierServiceProxy extends AdsIdentifierProxy implements IAdsIdentifierService {
    public AdsIdentifierServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean optOutAdTracking(boolean disable) throws RemoteException {
        Parcel request = createRequestParcel();
        // The boolean travels as an int, so true is sent as 1 and false as 0.
        AdsParcelHelper.writeBoolean(request, disable);
        Parcel data = transactAndRead(2, request);
        // The reply's int is decoded so that any nonzero value counts as true.
        boolean disabled = AdsParcelHelper.readBoolean(data);
        data.recycle();
        return disabled;
    }

    @Override
    public final String getId() throws RemoteException {
        final Parcel reply = transactAndRead(1, createRequestParcel());
        // readString yields null if the service wrote a null string.
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = transactAndRead(6, createRequestParcel());
        boolean enabled = AdsParcelHelper.readBoolean(data);
        data.recycle();
        return enabled;
    }
}
