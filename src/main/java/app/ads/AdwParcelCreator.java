/*
 * Parcelable creator that rebuilds zzadw objects by passing the Parcel to their constructor, and
 * allocates zzadw arrays of the requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadw;

public final class AdwParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadw(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzadw[i];
    }
}
