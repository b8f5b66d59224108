/*
 * Converts a ShortDynamicLinkImpl.WarningImpl to and from the safe-parcel format; its single field
 * is the message string, written and read under field id 2.
 */
package dynamiclinks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

public class WarningImplCreator implements Parcelable.Creator<ShortDynamicLinkImpl.WarningImpl> {
    public static final int DEFAULT_FLAGS = 0;

    public WarningImplCreator() {
    }

    public static void write(ShortDynamicLinkImpl.WarningImpl obj, Parcel dest, int flags) {
        int dataPosition=SafeParcelWriter.beginObjectHeader(dest);
        // The message goes under id 2, and createFromParcel looks for that same id. Renumbering
        // one side alone would drop the message on reading.
        SafeParcelWriter.writeString(dest,2,obj.getMessage(),false);
        SafeParcelWriter.finishObjectHeader(dest,dataPosition);
    }

    public ShortDynamicLinkImpl.WarningImpl createFromParcel(Parcel parcel) {
        int end=SafeParcelReader.reading(parcel);
        // Stays null when the parcel has no field 2, for example an empty object, and the
        // WarningImpl is then built with a null message.
        String message=null;
        while((parcel.dataPosition()<end)) {
            int header=SafeParcelReader.IReader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    message=SafeParcelReader.while__2(parcel,header);
                    break;
                default:
                    SafeParcelReader.ok(parcel,header);
            }
        }
        SafeParcelReader.hardk(parcel, end);
        return new ShortDynamicLinkImpl.WarningImpl(message);
    }

    public ShortDynamicLinkImpl.WarningImpl[] newArray(int size) {
        return new ShortDynamicLinkImpl.WarningImpl[size];
    }
}
