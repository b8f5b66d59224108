/*
 * Declares the advertising-ID service calls; each may throw RemoteException when the binder
 * transaction fails.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdsIdentifierService extends IInterface {

    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean optOutAdTracking(boolean disable) throws RemoteException;
}
