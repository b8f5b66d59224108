/*
 * Decodes result transactions for the app set ID callback and passes them to onResult.
 */
package com.google.android.gms.internal.appset;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetInfoParcel;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends AppSetIdCallbackBase implements IAppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Only code 1 is handled; other codes return false, so the binder treats them as unknown.
        if (code != 1) {
            return false;
        }

        // The status is read before the info, matching the sender's write order; either one is
        // null when its presence flag is 0.
        onResult(AppSetParcelHelper.readParcelable(in, Status.CREATOR), AppSetParcelHelper.readParcelable(in, AppSetInfoParcel.CREATOR));
        return true;
    }
}
