/*
 * Keeps a default zzb and a volatile current one, initially that default, which IReader() returns
 * to callers.
 */
package com.google.android.gms.internal.cloudmessaging;

import cloudmessaging.DefaultMessagingProvider;

public final class zze {
    public static final zzb IReader = new DefaultMessagingProvider(null);
    public static volatile zzb reading = IReader;

    public static zzb IReader() {
        return reading;
    }
}
