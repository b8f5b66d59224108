/*
 * Encodes booleans as parcel ints, 1 for true and 0 for false, and decodes any nonzero int as
 * true.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

public final class AdsParcelHelper {
    public static final ClassLoader classLoader = AdsParcelHelper.class.getClassLoader();

    public static void writeBoolean(Parcel out, boolean value) {
        out.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }
}
