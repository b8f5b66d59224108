/*
 * Turns a raw binder into an IAdsIdentifierService.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdsIdentifierServiceStub extends AdsIdentifierStubBase implements IAdsIdentifierService {
    public static IAdsIdentifierService asInterface(IBinder binder) {
        // A null binder gives a null service, not a proxy.
        if (binder == null) {
            return null;
        }

        // A same-process binder whose local object already implements the interface is used
        // directly; anything else is wrapped in a new proxy that marshals calls across the binder.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return (queryLocalInterface instanceof IAdsIdentifierService) ? (IAdsIdentifierService) queryLocalInterface : new AdsIdentifierServiceProxy(binder);
    }
}
