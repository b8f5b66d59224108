/*
 * Holds a default zze in IReader and a volatile current one, initially that default, which
 * IReader() returns.
 */
package com.google.android.gms.internal.stats;

import stats.DefaultStatsProvider;

public final class zzh {
    public static final zze IReader = new DefaultStatsProvider(null);
    public static volatile zze reading = IReader;

    public static zze IReader() {
        return reading;
    }
}
