/*
 * Loads a seven-slot lookup table once, when the class initializes, after zzgov.IReader() has run.
 * Each slot from 0 to 6 gets a distinct value from 1 to 7, so a lookup never yields 0. For
 * example, SWITCH_MAP[2] is 3 and SWITCH_MAP[0] is 6.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class LibraryInit {
    public static final int[] SWITCH_MAP;

    static {
        zzgov.IReader();
        SWITCH_MAP = new int[7];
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
