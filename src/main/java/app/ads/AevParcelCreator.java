/*
 * Rebuilds zzaev objects from an Android Parcel, and allocates typed zzaev arrays of the requested
 * length for Parcelable unmarshalling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaev;

public final class AevParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The zzaev constructor takes a second argument, and null is always passed for it here.
        return new zzaev(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaev[i];
    }
}
