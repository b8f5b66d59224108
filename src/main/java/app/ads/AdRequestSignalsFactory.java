/*
 * Builds the inputs of an ad request from a shared SignalComponent and a zzern request. The
 * constructor runs once and wires a chain of providers: four providers are registered under zzfdx
 * keys, that keyed set feeds the collector, the collector is the single entry of signalsFuture,
 * and that leads on to signalsHandler and then signalsFactory, whose value reading() returns.
 * IReader() instead builds a fresh set of signal sources on every call. For each source it reads
 * the context, scheduler, config state and request fields again, and it returns them bundled with
 * the context, an executor, the request info and the listener in a new zzeqt.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcim;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzero;
import com.google.android.gms.internal.ads.zzerp;
import com.google.android.gms.internal.ads.zzerq;
import com.google.android.gms.internal.ads.zzerr;
import com.google.android.gms.internal.ads.zzers;
import com.google.android.gms.internal.ads.zzert;
import com.google.android.gms.internal.ads.zzeru;
import com.google.android.gms.internal.ads.zzerv;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A component factory that wires the signal providers of an ad request.
 */
public final class AdRequestSignalsFactory extends zzerz
{
    public final AdRequestSignalsFactory                         self = this;

    /**
     * The four providers below are each made once in the constructor by passing a factory's
     * IReader() result to zzgvn.reading, and are then registered in signalProviders.
     */
    public final zzgwb                      gmsSignalsProvider;
    public final zzgwb                      buildUrlProvider;
    public final zzgwb                      httpProvider;
    public final zzgwb                      preProcessProvider;
    /**
     * Keyed set built from those four providers under GMS_SIGNALS, BUILD_URL, HTTP and
     * PRE_PROCESS; within this class only the collector reads it.
     */
    public final zzgwb                      signalProviders;
    /**
     * Chain: collector feeds signalsFuture, which feeds signalsHandler, which feeds
     * signalsFactory; each is built from the one before, so they must be set in that order.
     */
    public final zzgwb                      collector;
    public final zzgwb                      signalsFuture;
    public final zzgwb                      signalsHandler;
    public final zzgwb                      signalsFactory;
    /**
     * Read in IReader() on every call and cast to zzffq, so its provider must yield that type.
     */
    public final zzgwb                      requestInfo;
    /**
     * Made directly from the request, not through zzgvn.reading; it is the collector's first
     * input.
     */
    public final zzgwb                      requestSource;

    /**
     * Source of the context, scheduler, http client, config, signal source and listener providers,
     * all read through SignalComponent's static getters.
     */
    public final SignalComponent                              component;
    /**
     * Per-request input; IReader() extracts from it, through static helpers such as zzero and
     * zzerp, the values each signal source needs.
     */
    public final zzern                              request;

    public AdRequestSignalsFactory(final SignalComponent component, final zzern request, final zzcim interstitialAd)
    {
        this.component = component;
        this.request = request;
        final zzgwb requestInfoSource = SignalComponent.getRequestInfoProvider(component);
        // The component's request info provider is wrapped in zzffr before zzgvn.reading, so
        // requestInfo's value comes from that wrapper rather than straight from the component.
        this.requestInfo = zzgvn.reading(new zzffr(requestInfoSource));
        this.requestSource = new zzerv(request);
        this.gmsSignalsProvider = zzgvn.reading(zzdpb.IReader());
        this.buildUrlProvider = zzgvn.reading(zzdoz.IReader());
        this.httpProvider = zzgvn.reading(zzdpd.IReader());
        this.preProcessProvider = zzgvn.reading(zzdpf.IReader());

        // Builder created with size 4, matching the four keyed entries added next.
        zzgvr signalProvidersBuilder = zzgvs.IReader(4);
        signalProvidersBuilder.reading(zzfdx.GMS_SIGNALS, this.gmsSignalsProvider);
        signalProvidersBuilder.reading(zzfdx.BUILD_URL, this.buildUrlProvider);
        signalProvidersBuilder.reading(zzfdx.HTTP, this.httpProvider);
        signalProvidersBuilder.reading(zzfdx.PRE_PROCESS, this.preProcessProvider);
        this.signalProviders = signalProvidersBuilder.IReader();


        final zzgwb httpClient = SignalComponent.getHttpClient(this.component);

        final zzfcy collectorInstance = zzfcy.IReader();
        // The collector combines the request source, the component's http client, a zzfcy instance
        // and the keyed providers.
        this.collector = zzgvn.reading(new zzdpg(this.requestSource, httpClient, collectorInstance, this.signalProviders));
        final zzgwb collectorProvider = this.collector;
        // Builder created with arguments 0 and 1; the collector is the one provider added before
        // IReader() builds signalsFuture.
        zzgvy futuresListInstance = zzgvz.IReader(0, 1);
        futuresListInstance.IReader(collectorProvider);
        this.signalsFuture = futuresListInstance.IReader();
        this.signalsHandler = new zzfeg(this.signalsFuture);
        // Another zzfcy.IReader() result goes into signalsFactory together with the scheduler
        // provider and signalsHandler.
        final zzfcy factoryInstance = zzfcy.IReader();

        final zzgwb schedulerProvider = SignalComponent.getSchedulerProvider(this.component);

        this.signalsFactory = zzgvn.reading(new zzfef(factoryInstance, schedulerProvider, this.signalsHandler));
    }

    @Override
    public final zzeqt IReader()
    {
        // Unlike the constructor's fields, the signal sources here are new objects on every call;
        // staticSignal and slot 4 of the array are the exceptions, taken from a shared field and a
        // component provider.
        final Context context = SignalComponent.getContextSource(this.component).IReader();

        // Each context and executor in this method is passed to zzgvw.IReader right after it is
        // read and before any use.
        zzgvw.IReader(context);

        // Every executor below is read from the same static field zzcag.IReader, so all of them
        // refer to whatever that field holds at the time of reading.
        final zzfwc executor = zzcag.IReader;

        zzgvw.IReader(executor);

        final zzbyq requestInfoClient = new zzbyq();

        final zzfwc requestExecutor = zzcag.IReader;

        zzgvw.IReader(requestExecutor);

        // The request id from zzero is read afresh for each source that needs it: here, and again
        // for appSignal, the config source and the cache source.
        final String requestId = zzero.IReader(this.request);
        // zzett.IReader takes the zzesx source, zzeoq.IReader(), a scheduler cast from the
        // component's scheduler provider, and 0.
        zzeqq requestSignal = zzett.IReader(new zzesx(requestInfoClient, requestExecutor, requestId), zzeoq.IReader(), (ScheduledExecutorService)SignalComponent.getSchedulerProvider(this.component).zzb(), 0);
        final zzbrz deviceInfoClient = new zzbrz();
        final ScheduledExecutorService deviceScheduler = (ScheduledExecutorService)SignalComponent.getSchedulerProvider(this.component).zzb();
        final Context deviceContext = SignalComponent.getContextSource(this.component).IReader();

        zzgvw.IReader(deviceContext);
        // Every scheduler in this method is fetched anew with zzb() and cast to
        // ScheduledExecutorService; a provider that yields another type fails here with
        // ClassCastException.
        final zzeqq deviceSignal = zzett.IReader(new zzeth(deviceInfoClient, deviceScheduler, deviceContext), (ScheduledExecutorService)SignalComponent.getSchedulerProvider(this.component).zzb());
        final zzbyt paramsClient = new zzbyt();

        final Context paramsContext = SignalComponent.getContextSource(this.component).IReader();

        zzgvw.IReader(paramsContext);
        final ScheduledExecutorService paramsScheduler = (ScheduledExecutorService)SignalComponent.getSchedulerProvider(this.component).zzb();
        zzfwc paramsExecutor = zzcag.IReader;

        zzgvw.IReader(paramsExecutor);
        // Combines the params client, context, scheduler and executor with three values taken from
        // the request by zzerp, zzerr and zzers, then wraps the result with zzetu rather than
        // zzett.
        final zzeqq paramsSignal = zzetu.IReader(zzerh.IReader(paramsClient, paramsContext, paramsScheduler, paramsExecutor, zzerp.IReader(this.request), zzerr.IReader(this.request), zzers.IReader(this.request)), (ScheduledExecutorService)SignalComponent.getSchedulerProvider(this.component).zzb());

        zzfwc asyncExecutor = zzcag.IReader;

        zzgvw.IReader(asyncExecutor);
        final zzeqq asyncSignal = zzett.IReader(new zzeuc(asyncExecutor), (ScheduledExecutorService)SignalComponent.getSchedulerProvider(this.component).zzb());
        // Shared static instance, the same object on every call.
        final zzetr staticSignal = zzetr.IReader;
        final Context appContext = SignalComponent.getContextSource(this.component).IReader();
        zzgvw.IReader(appContext);
        final String appRequestId = zzero.IReader(this.request);
        zzfwc appExecutor = zzcag.IReader;

        zzgvw.IReader(appExecutor);
        // Built with null as its first argument, followed by the context, request id and executor.
        final zzesb appSignal = new zzesb(null, appContext, appRequestId, appExecutor);

        // All six slots are filled below, at indexes 0 to 5, before the array is passed to zzfrw.
        zzeqq[] signalProvider = new zzeqq[6];

        final zzawm featureClient = new zzawm();
        zzfwc featureExecutor = zzcag.IReader;

        zzgvw.IReader(featureExecutor);
        final Context featureContext = SignalComponent.getContextSource(this.component).IReader();

        zzgvw.IReader(featureContext);
        signalProvider[0] = new zzesq(featureClient, featureExecutor, featureContext);
        final zzbav listClient = new zzbav();
        zzfwc listExecutor = zzcag.IReader;

        zzgvw.IReader(listExecutor);
        final List requestList = zzerq.IReader(this.request);

        signalProvider[1] = new zzetb(listClient, listExecutor, requestList);
        final zzbyt packageClient = new zzbyt();
        zzfwc packageExecutor = zzcag.IReader;

        zzgvw.IReader(packageExecutor);
        final String packageKey = zzert.IReader(this.request);
        final PackageInfo packageInfo = zzeru.IReader(this.request);
        // zzerp is read here and again for the config source at index 3; paramsSignal uses it too.
        final int packageNumber = zzerp.IReader(this.request);
        signalProvider[2] = new zzerl(packageClient, packageExecutor, packageKey, packageInfo, packageNumber);

        final zzbyt configClient = new zzbyt();
        final int configNumber = zzerp.IReader(this.request);

        final Context configContext = SignalComponent.getContextSource(this.component).IReader();

        zzgvw.IReader(configContext);
        final zzgwb configProvider = SignalComponent.getConfigProvider(this.component);

        // Config state is read from the component's config provider here and again for the cache
        // source at index 5.
        final zzbzc configState = (zzbzc)configProvider.zzb();
        final zzgwb     configSchedulerProvider = SignalComponent.getSchedulerProvider(this.component);

        final ScheduledExecutorService configScheduler = (ScheduledExecutorService)configSchedulerProvider.zzb();
        zzfwc configExecutor = zzcag.IReader;
        zzgvw.IReader(configExecutor);
        final String configRequestId = zzero.IReader(this.request);
        signalProvider[3] = new zzesm(configClient, configNumber, configContext, configState, configScheduler, configExecutor, configRequestId);

        // Slot 4 is not built here; it is taken from the component's signal source provider and
        // cast to zzeqq.
        signalProvider[4] = (zzeqq)SignalComponent.getSignalSourceProvider(this.component).zzb();
        final String cacheRequestId = zzero.IReader(this.request);
        final zzawa cacheClient = new zzawa();
        final zzgwb cacheConfigProvider = SignalComponent.getConfigProvider(this.component);
        final zzbzc cacheState = (zzbzc)cacheConfigProvider.zzb();
        final zzgwb cacheSchedulerProvider = SignalComponent.getSchedulerProvider(this.component);
        final ScheduledExecutorService cacheScheduler = (ScheduledExecutorService)cacheSchedulerProvider.zzb();
        zzfwc cacheExecutor = zzcag.IReader;
        zzgvw.IReader(cacheExecutor);
        // zzesi.IReader builds the cache source from the request id, cache client, config state,
        // scheduler and executor.
        signalProvider[5] = zzesi.IReader(cacheRequestId, cacheClient, cacheState, cacheScheduler, cacheExecutor);

        // Gathers the six single sources and the six-element array into one zzfrw.
        final zzfrw signals = zzfrw.IReader(requestSignal, deviceSignal, paramsSignal, asyncSignal, staticSignal, appSignal, signalProvider);

        final zzffq requestInfoValue = (zzffq)this.requestInfo.zzb();

        final zzgwb listenerProvider = SignalComponent.getListenerProvider(this.component);

        final zzdqc listener = (zzdqc)listenerProvider.zzb();

        // The returned zzeqt pairs the context and executor read at the top with the gathered
        // signals, request info and listener.
        return new zzeqt(context, executor, signals, requestInfoValue, listener);
    }

    /**
     * Returns the value of signalsFactory, the end of the constructor's chain, cast to zzfed.
     */
    @Override
    public final zzfed reading() { return (zzfed)this.signalsFactory.zzb(); }
}
