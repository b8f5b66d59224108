/*
 * Builds a lookup table, filled once when the class initializes, that turns an ordinal from 0 to 6
 * into a switch case label from 1 to 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumSwitchMap {
    // Maps enum ordinals to switch case labels.
    public static final int[] caseByOrdinal;

    static {
        zzgov.IReader();
        // Seven slots, one per ordinal; a slot left unset would read 0, which matches no case
        // label. For example, ordinal 3 maps to case 1 and ordinal 0 maps to case 6.
        caseByOrdinal = new int[7];
        // Each store sits in its own try block, so a NoSuchFieldError skips only that entry and
        // the rest of the table is still filled.
        try {
            caseByOrdinal[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
