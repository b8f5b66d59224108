/*
 * Singleton factory that picks a box object by type: "moov" maps to zzamw, "mvhd" maps to zzamx,
 * and every other type goes to zzamy along with its type string.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzamw;
import com.google.android.gms.internal.ads.zzamx;
import com.google.android.gms.internal.ads.zzamy;

public final class BoxFactory extends zzamq {
    public static final BoxFactory INSTANCE = new BoxFactory();

    @Override
    public final zzamu IReader(String boxType, byte[] header, String parentType) {
        // equals is called on the literal, so a null boxType falls through to zzamy instead of
        // throwing.
        if ("moov".equals(boxType)) {
            return new zzamw();
        }
        if ("mvhd".equals(boxType)) {
            return new zzamx();
        }
        return new zzamy(boxType);
    }
}
