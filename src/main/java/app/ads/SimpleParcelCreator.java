/*
 * Parcelable.Creator that builds zzca objects from a Parcel and allocates zzca arrays of the
 * requested size for parceling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzca;

public final class SimpleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzca(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzca[i];
    }
}
