/*
 * Function that turns a zzbug input into a zzewr result, saves it in the ResultStore, and returns
 * what the store then holds.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzfby;
import com.google.android.gms.internal.ads.zzfon;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultFunction implements zzfon {
    public final ResultStore store;

    public ResultFunction(ResultStore resultStore) {
        this.store = resultStore;
    }

    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object obj) {
        ResultStore resultStore = this.store;
        // The input must be a zzbug, or the cast throws ClassCastException.
        zzbug zzbug = (zzbug) obj;
        ResultStore.setResult(resultStore, new zzewr(zzbug, new zzfby(zzbug.c), null));
        // Reads the value back from the store rather than returning the new object directly.
        return ResultStore.getResult(resultStore);
    }
}
