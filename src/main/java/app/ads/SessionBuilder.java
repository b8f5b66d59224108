/*
 * Builder that takes a zzern module through IReader and, in zzb, builds an AdRequestSignalsFactory
 * from that module and the shared SignalComponent.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzgvw;

public final class SessionBuilder implements zzery {
    public zzern module;
    public final SignalComponent signalComponent;

    /**
     * The zzcik argument is ignored.
     */
    public SessionBuilder(SignalComponent signalComponent, zzcik marker) {
        this.signalComponent = signalComponent;
    }

    @Override
    public final zzery IReader(zzern module) {
        this.module = module;
        return this;
    }

    @Override
    public final zzerz zzb() {
        // module stays null until IReader(zzern) has been called; it is checked with zzern.class
        // through zzgvw.IReader before construction.
        zzgvw.IReader(this.module, zzern.class);
        return new AdRequestSignalsFactory(this.signalComponent, this.module, null);
    }
}
