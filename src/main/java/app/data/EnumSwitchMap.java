/*
 * Builds a seven-entry int table once at class load, after calling zzkd.IReader(), giving each
 * slot a case number from 1 to 7.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkd;

// Switch lookup table indexed by zzkd ordinals.
public final class EnumSwitchMap {
    /**
     * All seven slots are filled, e.g. MAPPING[3] is 1 and MAPPING[0] is 6.
     */
    public static final int[] MAPPING;

    static {
        zzkd.IReader();
        MAPPING = new int[7];
        // Each store has its own try, so a NoSuchFieldError in one still leaves the others set.
        try {
            MAPPING[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
