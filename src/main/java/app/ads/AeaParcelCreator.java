/*
 * Parcelable creator that builds a zzaea from a Parcel and allocates zzaea arrays of the requested
 * size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaea;

public final class AeaParcelCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    return new zzaea(parcel);
  }

  public final Object[] newArray(int size)
  {
    return new zzaea[size];
  }
}
