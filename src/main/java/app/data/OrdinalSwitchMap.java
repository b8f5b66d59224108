/*
 * Static table of seven ints, filled after zzkd.IReader() is called, where each slot holds a case
 * number from 1 to 7. For example, CASES[3] is 1 and CASES[0] is 6.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkd;

public final class OrdinalSwitchMap {
    public static final int[] CASES;

    static {
        zzkd.IReader();
        CASES = new int[7];
        try {
            CASES[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
