/*
 * Telephony callback that turns each display-info change into a network type for the zzfb owner:
 * override types 3, 4 and 5 map to 10, any other override type maps to 5, and the result goes to
 * zzfb.IReader.
 */
package app.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import com.google.android.gms.internal.ads.zzfb;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final zzfb owner;

    public DisplayInfoCallback(zzfb owner) {
        this.owner = owner;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        boolean isAdvanced;
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        if (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) {
            isAdvanced = true;
        } else {
            isAdvanced = false;
        }
        int networkType = 5;
        if (isAdvanced) {
            networkType = 10;
        }
        zzfb.IReader(this.owner, networkType);
    }
}
