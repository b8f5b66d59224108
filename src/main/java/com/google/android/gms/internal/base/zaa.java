/*
 * A client-side proxy that sends calls to a remote IBinder under the interface descriptor held in
 * path. A caller gets a parcel from story(), which already has the interface token written, adds
 * its arguments, and passes it to one send method. Each send method recycles that data parcel, so
 * the caller must not reuse it.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    public final IBinder book;
    public final String path;

    /**
     * Blocks until the reply arrives and returns it; the caller must recycle the reply.
     * readException rethrows any error the remote side wrote.
     */
    public final Parcel IReader(int code, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.book.transact(2, data, result, 0);
            result.readException();
            return result;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final void read(int code, Parcel data) throws RemoteException {
        try {
            // Flag 1 is FLAG_ONEWAY, so the call returns at once and there is no reply parcel.
            this.book.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    public final void reading(int code, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.book.transact(code, data, result, 0);
            result.readException();
        } finally {
            data.recycle();
            result.recycle();
        }
    }

    public final Parcel story() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.path);
        return data;
    }

    public zaa(IBinder book, String path) {
        this.book = book;
        this.path = path;
    }

    @Override
    public final IBinder asBinder() {
        return this.book;
    }
}
