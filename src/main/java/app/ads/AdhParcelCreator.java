/*
 * Parcelable creator that rebuilds zzadh objects through their Parcel constructor; newArray
 * returns an all-null array of the requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadh;

public final class AdhParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadh(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzadh[size];
    }
}
