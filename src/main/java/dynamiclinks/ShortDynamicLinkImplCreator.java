/*
 * Converts ShortDynamicLinkImpl to and from the safe-parcel format with three fields: two Uri
 * values as ids 1 and 2 and a warning list as id 3. write puts them inside an object header, and
 * createFromParcel reads them back by id. The two methods must therefore agree on each id and its
 * type, and a field missing from the parcel leaves its argument null.
 */
package dynamiclinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

import java.util.ArrayList;

public class ShortDynamicLinkImplCreator implements Parcelable.Creator<ShortDynamicLinkImpl> {
    public static final int DEFAULT_FLAGS = 0;

    public ShortDynamicLinkImplCreator() {
    }

    public static void write(ShortDynamicLinkImpl obj, Parcel dest, int flags) {
        int dataPosition=SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest,1,obj.this__3(),flags,false);
        SafeParcelWriter.writeParcelable(dest,2,obj.if__3(),flags,false);
        // Field 3 is written with SafeParcelWriter.hello and read back in createFromParcel as a
        // list built with WarningImpl.CREATOR, so these two calls must keep producing and
        // consuming the same layout.
        SafeParcelWriter.hello(dest,3,obj.long__3(),false);
        SafeParcelWriter.finishObjectHeader(dest,dataPosition);
    }

    public ShortDynamicLinkImpl createFromParcel(Parcel parcel) {
        int end=SafeParcelReader.reading(parcel);
        Uri firstUri=null;
        Uri secondUri=null;;
        ArrayList warnings = null;
        // Each branch, including SafeParcelReader.ok for unlisted ids, must move the position past
        // its field, or the loop never reaches end.
        while(parcel.dataPosition() < end) {
            int header=SafeParcelReader.IReader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstUri=SafeParcelReader.IReader(parcel,header,Uri.CREATOR);
                    break;
                case 2:
                    secondUri=SafeParcelReader.IReader(parcel,header,Uri.CREATOR);
                    break;
                case 3:
                    warnings=SafeParcelReader.read(parcel,header,ShortDynamicLinkImpl.WarningImpl.CREATOR);
                    break;
                default:
                    SafeParcelReader.ok(parcel,header);
            }
        }

        SafeParcelReader.hardk(parcel,end);
        return new ShortDynamicLinkImpl(firstUri,secondUri,warnings);
    }

    public ShortDynamicLinkImpl[] newArray(int size) {
        return new ShortDynamicLinkImpl[size];
    }
}
