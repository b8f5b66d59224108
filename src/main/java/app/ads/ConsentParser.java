/*
 * Turns a JSON record into an int state and a timestamp for the zzbxa listener.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbxa;
import com.google.android.gms.internal.ads.zzcmm;

import org.json.JSONObject;

public final class ConsentParser implements zzcmm {
    public final zzbxa listener;

    public ConsentParser(zzbxa listener) {
        this.listener = listener;
    }

    @Override
    public final void IReader(JSONObject json) {
        long optLong = json.optLong("timestamp");
        boolean optBoolean = json.optBoolean("npa_reset");
        // The state is -1 when npa_reset is true, otherwise 1 or 0 from npa. {"npa":true} gives 1,
        // and {"npa_reset":true,"npa":true} gives -1. Missing keys give 0 and timestamp 0.
        int i = -1;
        if (!optBoolean) {
            i = json.optBoolean("npa") ? 1 : 0;
        }
        this.listener.IReader(i, optLong);
    }
}
