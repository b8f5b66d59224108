/*
 * Callback that the app set service invokes with a status and the app set info, which may be null.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.appset.AppSetInfoParcel;
import com.google.android.gms.common.api.Status;

public interface IAppSetIdCallback extends IInterface {
    void onResult(Status status, @Nullable AppSetInfoParcel info) throws RemoteException;
}
