/*
 * Binder base for receiving app set ID callbacks in this process. It registers itself under the
 * callback interface descriptor and routes incoming transactions to dispatchTransaction, which
 * subclasses override.
 */
package com.google.android.gms.internal.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AppSetIdCallbackBase extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above 16777215, the highest user transaction code, are system transactions and are
        // offered to Binder first. User codes must carry the matching interface token, or
        // enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, in, out, flags)) {
                return true;
            }
        } else {
            in.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, in, out, flags);
    }

    public boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        throw null;
    }

    public AppSetIdCallbackBase(String interfaceDescriptor) {
        // attachInterface makes queryLocalInterface on this binder return this object for the
        // callback descriptor.
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
