/*
 * Helpers for parcel fields in the presence-flag format the app set calls use.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetParcelHelper {
    public static final ClassLoader classLoader = AppSetParcelHelper.class.getClassLoader();

    public static void writeStrongInterface(Parcel out, IInterface value) {
        // The value is cast to IBinder, so it must itself be a binder, such as a callback stub.
        out.writeStrongBinder((IBinder) value);
    }

    public static void writeParcelable(Parcel out, Parcelable value) {
        // A flag of 1 precedes the object; value must not be null because it is written
        // unconditionally.
        out.writeInt(1);
        value.writeToParcel(out, 0);
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
        // A flag of 0 decodes to null without calling the creator; any other flag means the object
        // follows.
        return 0 == in.readInt() ? null : creator.createFromParcel(in);
    }
}
