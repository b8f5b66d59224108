/*
 * Rebuilds a zzaen from a Parcel by reading a string, a second string and a string array in that
 * order, which must match the order they were written. A null first string or a null array makes
 * throw null raise a NullPointerException; the second string may be null.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaen;
import com.google.android.gms.internal.ads.zzfrr;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        String readString = source.readString();
        if (readString == null) {
            throw null;
        }
        String id = source.readString();
        String[] schemeDatas = source.createStringArray();
        if (schemeDatas == null) {
            throw null;
        }
        zzfrr list = zzfrr.IReader(schemeDatas);
        return new zzaen(readString, id, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaen[size];
    }
}
