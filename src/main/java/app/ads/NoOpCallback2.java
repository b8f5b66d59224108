/*
 * Overrides six zzfkx methods with empty bodies, so calls to them have no effect.
 */
package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzfkx;

public final class NoOpCallback2 extends zzfkx {

    @Override
    public final void IReader(int value) {
    }

    @Override
    public final void IReader(int[] array) {
    }

    @Override
    public final void reading(int value) {
    }

    @Override
    public final void reading(IObjectWrapper wrapper, String first, String second) {
    }

    @Override
    public final void reading(byte[] data) {
    }

    @Override
    public final void zzf() {
    }
}
