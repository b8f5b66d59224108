/*
 * Fills a seven-slot int table once, at class load, after first calling zzgov.IReader. Indexes 0
 * through 6 map to values 1 through 7 in a fixed permutation; e.g. slot 3 holds 1 and slot 0 holds
 * 6.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumOrdinalMap {

    public static final int ordinalMap[];

    static 
    {
        zzgov.IReader();
        // Seven slots cover indexes 0 through 6; a lookup outside that range throws
        // ArrayIndexOutOfBoundsException.
        ordinalMap = new int[7];
        try
        {
            ordinalMap[3] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[4] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[2] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[5] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[6] = 5;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[0] = 6;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[1] = 7;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
