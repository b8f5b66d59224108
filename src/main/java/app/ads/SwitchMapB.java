/*
 * Holds a seven-slot table filled once during class initialization, after zzgov.IReader runs.
 * Slots receive case numbers 1 to 7, for example 2 into slot 4 and 7 into slot 1. Each assignment
 * has its own NoSuchFieldError handler, so one failure does not stop the rest.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class SwitchMapB {

    // Switch case numbers indexed by enum ordinal; constants missing at run time are skipped.
    public static final int[] ORDINAL_MAP;

    static {
        zzgov.IReader();
        // Any slot not written keeps 0, a value outside the assigned range of 1 to 7.
        ORDINAL_MAP = new int[7];
        try {
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }

    public SwitchMapB() {
    }
}
