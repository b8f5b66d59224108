/*
 * Rebuilds zzaep objects from an Android Parcel, and allocates typed zzaep arrays of the requested
 * length for Parcelable unmarshalling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaep;

public final class AepParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaep(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaep[i];
    }
}
