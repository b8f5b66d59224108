/*
 * Converts DynamicLinkData to and from the safe-parcel format. write lays out six numbered fields
 * inside an object header, and createFromParcel walks the fields back by id and passes them to the
 * DynamicLinkData constructor. The ids 1 through 6 used by write must stay in step with the cases
 * in createFromParcel, because a field is matched only by its id and never by its position.
 */
package dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class DynamicLinkDataCreator implements Parcelable.Creator<DynamicLinkData> {
    public static final int DEFAULT_FLAGS = 0;

    public DynamicLinkDataCreator() {
    }

    /**
     * A false last argument means a null value adds no field at all, so the reader leaves that
     * slot at its null default. finishObjectHeader must come after every field and receive the
     * position returned by beginObjectHeader, so that the header covers all six fields.
     */
    public static void write(DynamicLinkData obj, Parcel dest, int flags) {
        int dataPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, obj.hardk(), false);
        SafeParcelWriter.writeString(dest, 2, obj.native__2(), false);
        SafeParcelWriter.writeInt(dest, 3, obj.return__2());
        SafeParcelWriter.writeLong(dest, 4, obj.import__2());
        SafeParcelWriter.writeBundle(dest, 5, obj.public__2(), false);
        SafeParcelWriter.writeParcelable(dest, 6, obj.static__2(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, dataPosition);
    }

    public DynamicLinkData createFromParcel(Parcel parcel) {
        // These starting values are what the object gets for any field missing from the parcel.
        // For example, a parcel holding only field 3 yields null strings, that int, 0L, a null
        // bundle and a null uri.
        String firstString=null;
        String secondString=null;
        int intValue=0;
        long longValue=0;
        Bundle bundle=null;
        Uri uri=null;
        int end= SafeParcelReader.reading(parcel);
        // The loop ends only because each call moves the position past the field it reads, and
        // that includes SafeParcelReader.ok for ids not listed.
        while ((parcel.dataPosition() < end)) {
            int header=SafeParcelReader.IReader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstString=SafeParcelReader.while__2(parcel, header);
                    break;
                case 2:
                    secondString=SafeParcelReader.while__2(parcel, header);
                     break;
                case 3:
                    intValue=SafeParcelReader.fail(parcel, header);
                    break;
                case 4:
                     longValue=SafeParcelReader.finally__2(parcel, header);
                     break;
                case 5:
                     bundle=SafeParcelReader.path(parcel,header);
                     break;
                case 6:
                    uri=SafeParcelReader.IReader(parcel, header, Uri.CREATOR);
                     break;
                default:
                     SafeParcelReader.ok(parcel,header);
            }
        }
        SafeParcelReader.hardk(parcel,end);
        return new DynamicLinkData(firstString, secondString, intValue, longValue, bundle, uri);
    }

    public DynamicLinkData[] newArray(int size) {
        return new DynamicLinkData[size];
    }
}
