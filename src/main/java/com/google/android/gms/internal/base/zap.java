/*
 * Holds a default zam in IReader and a volatile current one, initially that default, which
 * IReader() returns.
 */
package com.google.android.gms.internal.base;

import base.DefaultExecutorFactory;

public final class zap {
    public static final zam IReader = new DefaultExecutorFactory(null);
    public static volatile zam reading = IReader;

    public static zam IReader() {
        return reading;
    }
}
