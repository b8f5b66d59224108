/*
 * Defines the binder interface through which a remote process delivers dynamic-link results, with
 * Stub as the receiving side and Proxy as the sending side. The two Proxy methods flatten their
 * two arguments into a Parcel behind the descriptor token and send it under transaction code 1 or
 * 2. Stub.onTransact reads the same layout back in the same order and calls the matching abstract
 * method. Each argument is preceded by an int marker, 1 when the object follows and 0 for null, so
 * the two sides must change together.
 */
package dynamiclinks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

public interface IDynamicLinksCallbacks extends IInterface {
    void onDynamicLinkData(Status status, DynamicLinkData dynamicLinkData) throws RemoteException;

    void onShortLink(Status status, ShortDynamicLinkImpl shortDynamicLinkImpl) throws RemoteException;

    abstract class Stub extends Binder implements IDynamicLinksCallbacks {
        public static final String DESCRIPTOR = "com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks";
        public static final int TRANSACTION_onDynamicLinkData = 1;
        public static final int TRANSACTION_onShortLink = 2;

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface in asInterface return this
         * object directly when caller and callee share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local object when one is registered under
         * DESCRIPTOR. Otherwise it returns a Proxy that marshals each call over the binder.
         */
        public static IDynamicLinksCallbacks asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if ((localInterface != null) && ((localInterface instanceof IDynamicLinksCallbacks))) {
                    return ((IDynamicLinksCallbacks) localInterface);
                }
                return new Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes 1 and 2 match TRANSACTION_onDynamicLinkData and TRANSACTION_onShortLink.
         * enforceInterface rejects a parcel whose token differs from DESCRIPTOR. A marker of 0
         * leaves the argument null, so a null on the sending side arrives as null here. Nothing is
         * written to reply because the proxy sends one-way.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Status status = null;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        status = Status.CREATOR.createFromParcel(data);
                    }
                    DynamicLinkData dynamicLinkData = null;
                    if (data.readInt() != 0) {
                        dynamicLinkData = DynamicLinkData.CREATOR.createFromParcel(data);
                    }
                    this.onDynamicLinkData(status, dynamicLinkData);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    Status shortLinkStatus = null;
                    if (data.readInt() != 0) {
                        shortLinkStatus = Status.CREATOR.createFromParcel(data);
                    }
                    ShortDynamicLinkImpl shortDynamicLinkImpl = null;
                    if (data.readInt() != 0) {
                        shortDynamicLinkImpl = ShortDynamicLinkImpl.CREATOR.createFromParcel(data);
                    }
                    this.onShortLink(shortLinkStatus, shortDynamicLinkImpl);
                    return true;
                // Answers the framework's descriptor query; any other code falls through to
                // Binder's default handling.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDynamicLinksCallbacks {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onDynamicLinkData(Status status, DynamicLinkData data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (data != null) {
                        parcel.writeInt(1);
                        data.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the
                    // callee, which is why reply is null. The finally block recycles the parcel
                    // even when transact throws.
                    this.remote.transact(1, parcel, null, 1);

                } finally {
                    parcel.recycle();
                }
            }

            public void onShortLink(Status status, ShortDynamicLinkImpl shortDynamicLinkImpl) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (shortDynamicLinkImpl != null) {
                        parcel.writeInt(1);
                        shortDynamicLinkImpl.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Sent one-way with code 2, the counterpart of case 2 in onTransact.
                    this.remote.transact(2, parcel, null, 1);

                } finally {
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }
}
