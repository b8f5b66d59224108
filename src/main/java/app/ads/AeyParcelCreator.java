/*
 * Parcelable creator for zzaey that reads each instance through its two-argument constructor,
 * passing null as the second argument, and allocates zzaey arrays.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaey;

public final class AeyParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaey(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaey[i];
    }
}
