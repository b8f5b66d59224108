/*
 * An empty zas implementation that declares no methods beyond its constructor.
 */
package m2;

import com.google.android.gms.common.internal.zas;

public final class NoOpCallback implements zas {
    public NoOpCallback() {
        super();
    }
}
