/*
 * Builds a seven-slot int table after first calling zzgov.IReader(). Each slot receives a fixed
 * value from 1 to 7, so slot 3 holds 1, slot 0 holds 6 and slot 1 holds 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumMapping {
    public static final int[] ORDINAL_MAP;

    static {
        zzgov.IReader();
        int[] ordinals = new int[7];
        ORDINAL_MAP = ordinals;
        // Each assignment sits in its own try block, so a NoSuchFieldError in one leaves the
        // others in place.
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
