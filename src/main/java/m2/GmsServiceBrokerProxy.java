/*
 * Client-side Binder proxy for IGmsServiceBroker. getService writes the interface token, the
 * callback's binder and an optional GetServiceRequest into a Parcel, sends it as transaction 46 on
 * the wrapped IBinder, and rethrows any remote exception found in the reply.
 */
package m2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.zzm;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder binder;

    public GmsServiceBrokerProxy(final IBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void getService(final IGmsCallbacks callback, @Nullable final GetServiceRequest request) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A null callback is written as a null binder.
            obtain.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            // A 1 or 0 flag tells the reader whether a request follows; zzm writes the request
            // with flags 0.
            if (request != null) {
                obtain.writeInt(1);
                zzm.IReader(request, obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // Flags 0 make this a blocking call, so the reply is filled before readException
            // checks it for an exception raised by the service.
            this.binder.transact(46, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
