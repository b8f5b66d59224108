/*
 * A CloseableBase subclass whose finalize is empty, so no cleanup runs when it is collected.
 */
package com.google.android.gms.internal.stats;

import stats.CloseableBase;

public final class zzd extends CloseableBase {
    public final void finalize() {
    }

    public final void close() {
        throw null;
    }
}
