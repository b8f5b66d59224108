/*
 * Builds a fixed graph of providers for a signal pipeline in the constructor, then reads from it
 * on demand. Four stage providers are stored in a map under zzfdx keys. The map feeds the zzdpg
 * signal builder, which is the only member of a set. That set feeds the event sink behind
 * fedProvider. IReader() builds a new zzeqt on every call from the component's context, an
 * executor, a one-element signal set, the ffqProvider value and the component's listener.
 * reading() returns the fedProvider value.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeow;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzete;
import com.google.android.gms.internal.ads.zzetf;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wires the signal pipeline providers and builds the signal collector
 * returned by {@link #IReader()}.
 */
public final class AdSessionFactory extends zzerx {
    public final AdSessionFactory self = this;
    public final SignalComponent component;
    public final zzetd config;
    public final zzgwb configProvider, httpProvider, signalBuilder, signalList;
    public final zzgwb gmsSignals, buildUrl, preProcess, signalMap, eventSink;
    public final zzgwb fedProvider, ffqProvider;

    public AdSessionFactory(final SignalComponent component, final zzetd config,
            final zzcii clientInfo) {
        this.component = component;
        this.config = config;

        // Wraps config directly in zzetf; unlike the stage providers, it is not passed through
        // zzgvn.reading.
        configProvider = new zzetf(config);

        // The four stage providers are created before the map because the map stores these same
        // references.
        gmsSignals = zzgvn.reading(zzdpb.IReader());
        buildUrl = zzgvn.reading(zzdoz.IReader());
        httpProvider = zzgvn.reading(zzdpd.IReader());
        preProcess = zzgvn.reading(zzdpf.IReader());

        // One provider per pipeline stage.
        zzgvr mapBuilder = zzgvs.IReader(4);
        // Four entries are added, matching the 4 given to zzgvs.IReader above.
        mapBuilder.reading(zzfdx.GMS_SIGNALS, gmsSignals);
        mapBuilder.reading(zzfdx.BUILD_URL, buildUrl);
        mapBuilder.reading(zzfdx.HTTP, httpProvider);
        mapBuilder.reading(zzfdx.PRE_PROCESS, preProcess);
        // The map is built only after all four entries are in, and it must exist before
        // signalBuilder, which takes it as an argument.
        signalMap = mapBuilder.IReader();

        // Combines the config provider, the component's HTTP client, the zzfcy value and the stage
        // map into one builder.
        signalBuilder = zzgvn.reading(new zzdpg(
                configProvider,
                SignalComponent.getHttpClient(component),
                zzfcy.IReader(),
                signalMap));

        // The set built here receives exactly one element, signalBuilder.
        zzgvy setBuilder = zzgvz.IReader(0, 1);
        setBuilder.IReader(signalBuilder);
        signalList = setBuilder.IReader();

        // Wraps signalList, so it must follow the set's construction; it is not passed through
        // zzgvn.reading.
        eventSink = new zzfeg(signalList);

        // Combines a zzfcy value, the component's scheduler provider and eventSink; reading()
        // returns whatever this provider yields.
        fedProvider = zzgvn.reading(new zzfef(
                zzfcy.IReader(),
                SignalComponent.getSchedulerProvider(component),
                eventSink));

        ffqProvider = zzgvn.reading(new zzffr(
                SignalComponent.getFfqSource(component)));
    }

    /**
     * Each call creates new zzbyq, zzesx, zzeow, HashSet and zzeqt objects, while the scheduler,
     * feature and listener come from providers built in the constructor.
     */
    @Override public zzeqt IReader() {
        Context ctx = SignalComponent.getContextHolder(component).IReader();
        zzgvw.IReader(ctx);

        zzbyq signalData = new zzbyq();
        zzfwc signalExecutor = zzcag.IReader;
        zzgvw.IReader(signalExecutor);
        // The signal id is derived from config through zzete, so every signal built by this
        // factory is keyed by the same config.
        String signalId = zzete.IReader(config);
        zzesx signal =
                new zzesx(signalData, signalExecutor, signalId);
        // zzcag.IReader is read a second time here: once for the signal itself and once for the
        // zzeqt.
        zzfwc executor = zzcag.IReader;
        zzgvw.IReader(executor);
        // The cast throws ClassCastException if the scheduler provider yields anything other than
        // a ScheduledExecutorService.
        ScheduledExecutorService scheduler =
                (ScheduledExecutorService) SignalComponent.getSchedulerProvider(component).zzb();
        zzffq feature =
                (zzffq) ffqProvider.zzb();
        zzdqc listener =
                (zzdqc) SignalComponent.getListenerProvider(component).zzb();

        // The raw set holds exactly one entry: the signal wrapped in zzeow with 0L and the
        // scheduler.
        Set signals = new HashSet();
        signals.add(new zzeow(signal, 0L, scheduler));
        return new zzeqt(
                ctx,
                executor,
                signals,
                feature,
                listener);
    }

    /**
     * The cast throws ClassCastException if fedProvider yields anything other than a zzfed.
     */
    @Override public zzfed reading() {
        return (zzfed) fedProvider.zzb();
    }
}
