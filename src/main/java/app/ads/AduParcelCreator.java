/*
 * Rebuilds zzadu objects from an Android Parcel, and allocates typed zzadu arrays of the requested
 * length for Parcelable unmarshalling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadu;

public final class AduParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadu(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzadu[i];
    }
}
