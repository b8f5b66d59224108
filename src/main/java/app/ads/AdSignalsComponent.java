/*
 * Builds a graph of providers for one ad zone, once in the constructor, from a SignalComponent, a
 * context and a zone string. It exposes two results: zza() returns signalsReady's value as zzeyw
 * and zzb() returns signalsFactory's value as zzezc. signalGenerator is built from
 * contextProvider, signalsProvider, wrapperProvider and defaultsProvider, and both results are
 * built on signalGenerator, so those fields must be assigned before it, as the constructor does.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzeyt;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezd;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * A component factory that wires the signal providers of an ad unit.
 */
public final class AdSignalsComponent implements zzeyz
{
    public final AdSignalsComponent           self = this;
    public final SignalComponent              component;
    public final zzgwb                        contextProvider;
    public final zzgwb                        adUnitProvider;
    public final zzgwb                        wrapperProvider;
    public final zzgwb                        signalGenerator;
    public final zzgwb                        signalsFactory;
    public final zzgwb                        defaultsProvider;
    public final zzgwb                        signalsReady;
    public final zzgwb                        signalsProvider;

    public AdSignalsComponent(final SignalComponent component, final Context context, final String zone, final zzckm config)
    {
        this.component = component;
        // The context and the zone string are each wrapped by zzgvp, the context through IReader
        // and the zone through reading, so they can be passed where providers are expected.
        this.contextProvider = zzgvp.IReader(context);
        // Made without zzgvn.reading, unlike the other derived providers; it combines the context
        // with the component's wrapper and zone providers.
        this.signalsProvider = new zzewz(this.contextProvider, SignalComponent.getWrapperProvider(this.component), SignalComponent.getZoneProvider(this.component));
        this.wrapperProvider = zzgvn.reading(new zzeyj(SignalComponent.getWrapperProvider(this.component)));
        this.defaultsProvider = zzgvn.reading(zzezx.IReader());
        this.signalGenerator = zzgvn.reading(new zzeyt(this.contextProvider, SignalComponent.getStatsProvider(this.component), SignalComponent.getClockProvider(this.component), this.signalsProvider, this.wrapperProvider, zzfac.IReader(), this.defaultsProvider));
        this.signalsFactory =  zzgvn.reading(new zzezd(this.signalGenerator, this.wrapperProvider, this.defaultsProvider));
        this.adUnitProvider = zzgvp.reading(zone);
        // The only user of adUnitProvider; it also takes the component's session store, model and
        // listener providers.
        this.signalsReady = zzgvn.reading(new zzeyx(this.adUnitProvider, this.signalGenerator, this.contextProvider, this.wrapperProvider, this.defaultsProvider, SignalComponent.getSessionStore(this.component), SignalComponent.getModelProvider(this.component), SignalComponent.getListenerProvider(this.component)));
    }

    @Override
    public final zzeyw zza() {
        return (zzeyw)this.signalsReady.zzb();
    }

    @Override
    public final zzezc zzb() {
        return (zzezc) this.signalsFactory.zzb();
    }
}
