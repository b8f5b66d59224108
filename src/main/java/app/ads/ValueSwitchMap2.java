/*
 * Builds, once at class load, a table from zzgov ordinals to case labels 1 to 7, used by switch
 * statements over zzgov values.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class ValueSwitchMap2 {
    // Maps zzgov ordinals to switch case labels.
    public static final int[] SWITCH_MAP;

    static {
        zzgov.IReader();
        SWITCH_MAP = new int[7];
        // zzgov.IReader() runs before the table is filled. Each slot is set in its own try, so a
        // NoSuchFieldError leaves that slot at 0, which selects the default case. For example,
        // ordinal 4 maps to 2 and ordinal 1 maps to 7.
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
