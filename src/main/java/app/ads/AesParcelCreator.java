/*
 * Parcelable.Creator that rebuilds zzaes objects from a Parcel and allocates zzaes arrays of the
 * requested size for parceling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaes;

public final class AesParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaes(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaes[i];
    }
}
