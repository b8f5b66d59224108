/*
 * A server-side Binder stub that registers itself under the given descriptor. Incoming
 * transactions go through onTransact to IReader, which subclasses override to handle each call
 * code.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public boolean IReader(int code, Parcel data, Parcel result, int flags) throws RemoteException {
        throw null;
    }

    public zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
        // Codes above the last call transaction are handled by Binder itself.
        if (code > 16777215) {
            if (super.onTransact(code, data, result, flags)) {
                return true;
            }
        } else {
            // A parcel whose interface token does not match this descriptor is rejected with a
            // SecurityException before IReader sees it.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return IReader(code, data, result, flags);
    }
}
