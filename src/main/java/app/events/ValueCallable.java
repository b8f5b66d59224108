/*
 * Callable that, when called, runs story() on zzgw.IReader(service). It then returns the result of
 * char__3().IReader with the three stored strings in order. QueryCallable is identical except that
 * it calls reading at that point.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzgw;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final zzgw service;
    public final String first;
    public final String second;
    public final String third;

    public ValueCallable(zzgw service, String str, String str2, String str3) {
        this.service = service;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        zzgw.IReader(this.service).story();
        return zzgw.IReader(this.service).char__3().IReader(this.first, this.second, this.third);
    }
}
