/*
 * Fills a seven-slot int table once, in the static initialiser, after calling zzgov.IReader().
 * Indices 3, 4, 2, 5, 6, 0 and 1 receive 1 through 7 in that order. Each store has its own
 * NoSuchFieldError catch, so a failing store leaves only its slot at 0.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/** Switch table for {@link zzgov} values. */
public final class OrdinalMap {
    public static final int[] SWITCH_MAP;
    static {
        zzgov.IReader();
        // Length 7 covers indices 0 to 6. For example, SWITCH_MAP[3] is 1 and SWITCH_MAP[1] is 7.
        SWITCH_MAP = new int[7];
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
