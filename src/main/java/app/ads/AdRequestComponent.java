/*
 * Builds, in its constructor, a graph of provider objects for one ad request and hands parts of
 * that graph out through the overridden methods. Inputs come from the SignalComponent and
 * AdComponentModule static accessors, from the requestModule and eventModule passed in, and from
 * four modules the constructor creates itself. Listeners for each kind of event are gathered with
 * a zzgvz builder into a set provider, and each set feeds one emitter provider. The accessor
 * methods return those emitters through zzb(). novel(), path() and sorry() combine several
 * emitters and module values into new objects on every call.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcka;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcoh;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcrz;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvd;
import com.google.android.gms.internal.ads.zzcve;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcvh;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczu;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcn;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzddu;
import com.google.android.gms.internal.ads.zzddv;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzddx;
import com.google.android.gms.internal.ads.zzddy;
import com.google.android.gms.internal.ads.zzddz;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzdeb;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzdem;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfje;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Wires the providers used to build and dispatch a single ad request.
 */
public final class AdRequestComponent extends zzddq {
    public final AdRequestComponent self = this;
    /**
     * Source of the shared inputs read through SignalComponent's static accessors, such as
     * executors, clocks, application context, version info and storage. sorry() also reads
     * pingSender from it.
     */
    public final SignalComponent signalComponent;
    /**
     * Source of the per-request inputs read through AdComponentModule's static accessors,
     * including every externally supplied listener set. novel(), path() and sorry() read
     * serverData, adResponse, context, sessionTracker, requestId and responseListener from it
     * directly rather than through a field.
     */
    public final AdComponentModule adComponentModule;
    /**
     * Created by the constructor and shared by sessionListenerProvider, sessionAdListenerProvider
     * and impressionStateListenerProvider.
     */
    public final zzcth listenerModule;
    /**
     * Created by the constructor and used only to build nativeClickListenerProvider.
     */
    public final zzdnr nativeListenerModule;
    /**
     * Passed in by the caller. The constructor builds requestConfigProvider, requestParamsProvider
     * and requestInfoProvider from it, and sorry() calls its read(), IReader(), book() and
     * reading() methods on every call.
     */
    public final zzcru requestModule;
    /**
     * Passed in by the caller. It is the first argument to each zzde* listener and provider built
     * here, and sorry() also reads its read(), reading(...) and book() results.
     */
    public final zzddt eventModule;
    /**
     * Created by the constructor and used only by contextInfoProvider.
     */
    public final zzctf contextModule;
    /**
     * Created by the constructor and used only by infoProvider.
     */
    public final zzcvd infoModule;
    /**
     * Built directly from requestModule and taken by thirteen later providers, from
     * sessionProvider through infoProvider. It is therefore assigned before any other provider
     * field.
     */
    public final zzgwb requestConfigProvider;
    public final zzgwb sessionProvider;
    public final zzgwb sessionListenerProvider;
    public final zzgwb webViewHolderProvider;
    public final zzgwb webViewConfigProvider;
    public final zzgwb webViewLoaderProvider;
    public final zzgwb webViewCreatorProvider;
    public final zzgwb webViewStateProvider;
    public final zzgwb webViewControllerProvider;
    public final zzgwb webViewClickListenerProvider;
    public final zzgwb eventTrackerProvider;
    public final zzgwb nativeEventTrackerProvider;
    public final zzgwb nativeClickListenerProvider;
    public final zzgwb clickListenersProvider;
    public final zzgwb clickEmitterProvider;
    /**
     * Created once from zzczr.IReader(). It is handed to all seven reporter providers (impression,
     * ad event, metadata, load, app event, metadata change and close), each paired with its own
     * SignalComponent executor, and sorry() also passes it into the request it builds.
     */
    public final zzgwb listenerRegistryProvider;
    public final zzgwb impressionReporterProvider;
    public final zzgwb requestParamsProvider;
    public final zzgwb requestInfoProvider;
    public final zzgwb clientInfoProvider;
    public final zzgwb eventTimingProvider;
    public final zzgwb adRendererProvider;
    public final zzgwb rendererImpressionListenerProvider;
    /**
     * Shared with offlinePingProvider by the four ping listeners for ad events, loads, failures
     * and closes.
     */
    public final zzgwb pingQueueProvider;
    public final zzgwb offlinePingProvider;
    public final zzgwb pingAdEventListenerProvider;
    public final zzgwb adEventReporterProvider;
    public final zzgwb metadataReporterProvider;
    public final zzgwb metadataListenersProvider;
    public final zzgwb metadataEmitterProvider;
    public final zzgwb metadataAdEventListenerProvider;
    public final zzgwb rendererAdEventListenerProvider;
    public final zzgwb webViewAdEventListenerProvider;
    public final zzgwb eventReporterProvider;
    public final zzgwb eventAdEventListenerProvider;
    public final zzgwb adEventListenersProvider;
    public final zzgwb adEventEmitterProvider;
    /**
     * Feeds the dispatcher listeners for impressions, failures, closes and unloads. sorry() also
     * passes it to eventModule.reading(...).
     */
    public final zzgwb adEventDispatcherProvider;
    public final zzgwb dispatcherImpressionListenerProvider;
    public final zzgwb impressionPingProvider;
    public final zzgwb impressionTimingProvider;
    public final zzgwb impressionTrackerProvider;
    public final zzgwb trackerImpressionListenerProvider;
    public final zzgwb impressionListenersProvider;
    public final zzgwb impressionEmitterProvider;
    public final zzgwb pingLoadListenerProvider;
    public final zzgwb loadReporterProvider;
    public final zzgwb rendererLoadListenerProvider;
    public final zzgwb loadListenersProvider;
    public final zzgwb loadEmitterProvider;
    public final zzgwb videoEventTrackerProvider;
    public final zzgwb videoEventListenerProvider;
    public final zzgwb videoEventListenersProvider;
    public final zzgwb videoEventEmitterProvider;
    public final zzgwb appEventReporterProvider;
    public final zzgwb appEventListenersProvider;
    public final zzgwb appEventEmitterProvider;
    public final zzgwb sessionAdListenerProvider;
    public final zzgwb rendererAdListenerProvider;
    public final zzgwb eventAdListenerProvider;
    public final zzgwb contextAdListenerProvider;
    public final zzgwb adListenersProvider;
    public final zzgwb adListenerEmitterProvider;
    public final zzgwb impressionStateProvider;
    public final zzgwb impressionStateListenerProvider;
    public final zzgwb metadataChangeReporterProvider;
    public final zzgwb webViewMetadataListenerProvider;
    public final zzgwb eventMetadataListenerProvider;
    public final zzgwb adMetadataListenersProvider;
    public final zzgwb adMetadataEmitterProvider;
    public final zzgwb rewardListenersProvider;
    public final zzgwb rewardEmitterProvider;
    public final zzgwb pingFailureListenerProvider;
    public final zzgwb dispatcherFailureListenerProvider;
    public final zzgwb failureListenersProvider;
    public final zzgwb failureEmitterProvider;
    public final zzgwb closeReporterProvider;
    public final zzgwb rendererCloseListenerProvider;
    public final zzgwb dispatcherCloseListenerProvider;
    public final zzgwb trafficTrackerProvider;
    public final zzgwb trafficCloseListenerProvider;
    public final zzgwb closeListenersProvider;
    /**
     * Built with new rather than through zzgvn.reading like the other emitters. Its only reader is
     * closeDispatcherProvider.
     */
    public final zzgwb closeEmitterProvider;
    public final zzgwb pingCloseListenerProvider;
    public final zzgwb pingCloseListenersProvider;
    /**
     * Combines the close listener set with the separate ping close set. novel(), path() and
     * sorry() each read it.
     */
    public final zzgwb closeDispatcherProvider;
    public final zzgwb clickStateProvider;
    public final zzgwb clickStateListenerProvider;
    public final zzgwb trafficVideoListenerProvider;
    public final zzgwb videoLifecycleListenersProvider;
    public final zzgwb videoLifecycleEmitterProvider;
    public final zzgwb videoControllerProvider;
    public final zzgwb webViewUnloadListenerProvider;
    public final zzgwb dispatcherUnloadListenerProvider;
    public final zzgwb unloadListenersProvider;
    public final zzgwb unloadEmitterProvider;
    public final zzgwb infoProvider;
    public final zzgwb contextInfoProvider;
    public final zzgwb executorEventListenerProvider;
    public final zzgwb eventListenersProvider;
    public final zzgwb eventEmitterProvider;
    /**
     * Last provider assigned, because it takes seventeen inputs, many of them providers built
     * earlier.
     */
    public final zzgwb nativeAdProvider;

    /**
     * Assigns every provider field in dependency order: each provider is constructed only after
     * every provider it receives. Moving a block therefore means moving its inputs above it too.
     * Java refuses reads of a final field before its assignment, so an out-of-order move fails to
     * compile.
     */
    public AdRequestComponent(SignalComponent signalComponent, AdComponentModule adComponentModule, zzcru requestModule, zzddt eventModule, zzcka adsComponent) {
        this.signalComponent = signalComponent;
        this.adComponentModule = adComponentModule;
        // These four modules are created here rather than passed in. Each one is read only by the
        // providers noted on its field.
        listenerModule = new zzcth();
        nativeListenerModule = new zzdnr();
        this.requestModule = requestModule;
        this.eventModule = eventModule;
        contextModule = new zzctf();
        infoModule = new zzcvd();
        requestConfigProvider = new zzcrv(requestModule);
        zzgwb sessionContext = AdComponentModule.context(this.adComponentModule);
        zzgwb sessionKey = SignalComponent.sessionKey(this.signalComponent);
        // The session provider takes the module's context, the request config and the session key.
        // Both session listener providers, built later, depend on it.
        sessionProvider = zzgvn.reading(new zzcuj(sessionContext, requestConfigProvider, sessionKey));
        sessionListenerProvider = zzgvn.reading(new zzctv(listenerModule, sessionProvider));
        zzgwb webViewFactory = SignalComponent.webViewFactory(this.signalComponent);
        webViewHolderProvider = zzgvn.reading(new zzcoe(webViewFactory));
        webViewConfigProvider = zzgvn.reading(new zzcok(requestConfigProvider));
        zzgwb webViewVersionInfo = SignalComponent.versionInfo(this.signalComponent);
        // The zzdev value is fetched at this call site and used only for webViewLoaderProvider.
        // The same pattern holds for zzfcw, zzfcy and zzdet below.
        zzdev webViewEventFactory = zzdev.IReader();
        // The loader takes version info and webViewConfigProvider. Both webViewCreatorProvider and
        // webViewStateProvider need it, so it comes before them.
        webViewLoaderProvider = zzgvn.reading(new zzcod(webViewVersionInfo, webViewConfigProvider, webViewEventFactory));
        zzgwb webViewContext = SignalComponent.applicationContext(this.signalComponent);
        webViewCreatorProvider = zzgvn.reading(new zzcnw(webViewContext, webViewLoaderProvider));
        zzfcw webViewStateSource = zzfcw.IReader();
        webViewStateProvider = zzgvn.reading(new zzcob(webViewLoaderProvider, webViewHolderProvider, webViewStateSource));
        // Local alias so the executor and web view logger reads below take the same component.
        SignalComponent controllerSignals = this.signalComponent;
        zzgwb controllerExecutor = SignalComponent.executor(controllerSignals);
        zzgwb controllerLogger = SignalComponent.webViewLogger(controllerSignals);
        // The web view controller combines holder, creator, state, an executor and a logger. Four
        // later web view listeners take it (click, ad event, metadata, unload), and so does
        // nativeAdProvider.
        webViewControllerProvider = zzgvn.reading(new zzcoa(webViewHolderProvider, webViewCreatorProvider, controllerExecutor, webViewStateProvider, controllerLogger));
        zzfcy clickClock = zzfcy.IReader();
        // Each web view listener gets its own fresh zzfcy.IReader() value plus
        // webViewConfigProvider alongside the controller.
        webViewClickListenerProvider = zzgvn.reading(new zzcof(webViewControllerProvider, clickClock, webViewConfigProvider));
        eventTrackerProvider = new zzdel(eventModule);
        // Chain for native clicks: eventTrackerProvider feeds nativeEventTrackerProvider, which
        // feeds nativeClickListenerProvider together with nativeListenerModule.
        nativeEventTrackerProvider = new zzdnq(eventTrackerProvider);
        nativeClickListenerProvider = new zzdns(nativeListenerModule, nativeEventTrackerProvider);
        // The two numbers match the contributions that follow: 2 reading calls
        // (sessionListenerProvider, nativeClickListenerProvider) and 3 IReader calls (the module's
        // clickListeners, extraClickListeners and webViewClickListenerProvider). Every builder
        // here keeps this match, so change the numbers whenever a contribution is added or
        // removed.
        zzgvy clickListenersBuilder = zzgvz.IReader(2, 3);
        clickListenersBuilder.IReader(AdComponentModule.clickListeners(this.adComponentModule));
        clickListenersBuilder.IReader(AdComponentModule.extraClickListeners(this.adComponentModule));
        clickListenersBuilder.reading(sessionListenerProvider);
        clickListenersBuilder.IReader(webViewClickListenerProvider);
        clickListenersBuilder.reading(nativeClickListenerProvider);
        // The no-argument IReader() ends the builder and yields the set provider stored in the
        // field.
        clickListenersProvider = clickListenersBuilder.IReader();
        // The click emitter wraps the finished click listener set. Both read() and
        // clickStateProvider use it.
        clickEmitterProvider = zzgvn.reading(new zzcwi(clickListenersProvider));
        listenerRegistryProvider = zzgvn.reading(zzczr.IReader());
        zzgwb impressionExecutor = SignalComponent.executor(this.signalComponent);
        // The first of the reporters paired with listenerRegistryProvider. Each reporter fetches
        // its own SignalComponent.executor value instead of sharing a local.
        impressionReporterProvider = zzgvn.reading(new zzctj(listenerRegistryProvider, impressionExecutor));
        requestParamsProvider = new zzcry(requestModule);
        requestInfoProvider = new zzcrx(requestModule);
        SignalComponent clientSignals = this.signalComponent;
        zzgwb clientClock = SignalComponent.clock(clientSignals);
        zzgwb clientConfiguration = SignalComponent.configuration(clientSignals);
        zzgwb clientAdConfiguration = AdComponentModule.adConfiguration(this.adComponentModule);
        // Client info combines a clock, configuration, request config, request info and the
        // module's ad configuration. Its only reader is adRendererProvider.
        clientInfoProvider = zzgvn.reading(new zzfak(clientClock, clientConfiguration, requestConfigProvider, requestInfoProvider, clientAdConfiguration));
        eventTimingProvider = new zzdek(eventModule);
        SignalComponent rendererSignals = this.signalComponent;
        zzgwb rendererContext = SignalComponent.applicationContext(rendererSignals);
        zzfcy rendererClock = zzfcy.IReader();
        zzgwb rendererExecutor = SignalComponent.executor(rendererSignals);
        zzgwb rendererScheduler = SignalComponent.scheduledExecutor(rendererSignals);
        AdComponentModule rendererModule = this.adComponentModule;
        zzgwb rendererAdFormat = AdComponentModule.adFormat(rendererModule);
        zzgwb rendererTracker = SignalComponent.tracker(rendererSignals);
        zzgwb rendererNativeOptions = AdComponentModule.nativeOptions(rendererModule);
        zzgwb rendererTaskQueue = SignalComponent.taskQueue(rendererSignals);
        zzgwb rendererAdConfiguration = AdComponentModule.adConfiguration(rendererModule);
        zzgwb rendererRequestExtras = AdComponentModule.requestExtras(rendererModule);
        // The renderer receives fifteen inputs in this fixed order, matching the zzcnp
        // constructor's parameters. It takes both requestParamsProvider and requestConfigProvider
        // as well as clientInfoProvider, eventTimingProvider and eventTrackerProvider, so all five
        // must already be assigned.
        adRendererProvider = zzgvn.reading(new zzcnp(rendererContext, rendererClock, rendererExecutor, rendererScheduler, requestParamsProvider, requestConfigProvider, rendererAdFormat, clientInfoProvider, eventTimingProvider,
                eventTrackerProvider, rendererTracker, rendererNativeOptions, rendererTaskQueue, rendererAdConfiguration, rendererRequestExtras));
        zzfcy impressionClock = zzfcy.IReader();
        // The renderer feeds five listener providers (impression, ad event, load, ad and close),
        // each built with new and its own clock.
        rendererImpressionListenerProvider = new zzcta(adRendererProvider, impressionClock);
        SignalComponent pingSignals = this.signalComponent;
        zzgwb pingContext = SignalComponent.applicationContext(pingSignals);
        zzgwb pingStorage = SignalComponent.storage(pingSignals);
        zzgwb pingReporter = SignalComponent.reporter(pingSignals);
        zzgwb pingClock = SignalComponent.clock(pingSignals);
        // The ping queue reads storage, a reporter and a clock from SignalComponent plus both
        // request providers.
        pingQueueProvider = zzgvn.reading(new zzdpm(pingContext, pingStorage, pingReporter, requestParamsProvider, requestConfigProvider, pingClock));
        SignalComponent offlineSignals = this.signalComponent;
        zzgwb offlineContext = SignalComponent.applicationContext(offlineSignals);
        zzgwb offlineStorage = SignalComponent.storage(offlineSignals);
        zzgwb offlineClock = SignalComponent.clock(offlineSignals);
        zzgwb offlineExecutor = SignalComponent.backgroundExecutor(offlineSignals);
        zzgwb offlinePingSettings = AdComponentModule.pingSettings(this.adComponentModule);
        // Unlike the ping queue, the offline ping provider takes backgroundExecutor and the
        // module's ping settings.
        offlinePingProvider = zzgvn.reading(new zzdze(offlineContext, offlineStorage, requestParamsProvider, requestConfigProvider, offlineClock, offlineExecutor, offlinePingSettings));
        zzfcy adEventPingClock = zzfcy.IReader();
        // Pairs the ping queue with the offline ping provider and a fresh clock. Load, failure and
        // close listeners repeat this pairing below.
        pingAdEventListenerProvider = zzgvn.reading(new zzctt(pingQueueProvider, adEventPingClock, offlinePingProvider));
        zzgwb adEventExecutor = SignalComponent.executor(this.signalComponent);
        adEventReporterProvider = zzgvn.reading(new zzctm(listenerRegistryProvider, adEventExecutor));
        zzgwb metadataExecutor = SignalComponent.executor(this.signalComponent);
        metadataReporterProvider = zzgvn.reading(new zzctq(listenerRegistryProvider, metadataExecutor));
        // One IReader call (the module's metadataListeners) and one reading call
        // (metadataReporterProvider).
        zzgvy metadataListenersBuilder = zzgvz.IReader(1, 1);
        metadataListenersBuilder.IReader(AdComponentModule.metadataListeners(this.adComponentModule));
        metadataListenersBuilder.reading(metadataReporterProvider);
        metadataListenersProvider = metadataListenersBuilder.IReader();
        // The metadata emitter also takes requestConfigProvider, unlike the other emitters, which
        // take only their listener set.
        metadataEmitterProvider = zzgvn.reading(new zzcxs(metadataListenersProvider, requestConfigProvider));
        zzfcy metadataClock = zzfcy.IReader();
        metadataAdEventListenerProvider = new zzcsb(metadataEmitterProvider, metadataClock);
        zzfcy rendererAdEventClock = zzfcy.IReader();
        rendererAdEventListenerProvider = new zzctc(adRendererProvider, rendererAdEventClock);
        zzfcy webViewAdEventClock = zzfcy.IReader();
        webViewAdEventListenerProvider = zzgvn.reading(new zzcoc(webViewControllerProvider, webViewAdEventClock, webViewConfigProvider));
        SignalComponent eventSignals = this.signalComponent;
        zzgwb eventContext = SignalComponent.applicationContext(eventSignals);
        zzgwb eventVersionInfo = SignalComponent.versionInfo(eventSignals);
        zzdet eventTimer = zzdet.IReader();
        // The event reporter combines context, eventTrackerProvider, request config, version info
        // and a zzdet value. The ad event, ad and metadata listeners built from eventModule all
        // take it.
        eventReporterProvider = zzgvn.reading(new zzdfa(eventContext, eventTrackerProvider, requestConfigProvider, eventVersionInfo, eventTimer));
        eventAdEventListenerProvider = new zzdea(eventModule, eventReporterProvider);
        // Seven reading calls (adEventListener, extraAdEventListener, ping, reporter, metadata,
        // renderer and event listeners) and three IReader calls (adEventListeners,
        // extraAdEventListeners, the web view ad event listener).
        zzgvy adEventListenersBuilder = zzgvz.IReader(7, 3);
        adEventListenersBuilder.reading(AdComponentModule.adEventListener(this.adComponentModule));
        adEventListenersBuilder.reading(AdComponentModule.extraAdEventListener(this.adComponentModule));
        adEventListenersBuilder.IReader(AdComponentModule.adEventListeners(this.adComponentModule));
        adEventListenersBuilder.IReader(AdComponentModule.extraAdEventListeners(this.adComponentModule));
        adEventListenersBuilder.reading(pingAdEventListenerProvider);
        adEventListenersBuilder.reading(adEventReporterProvider);
        adEventListenersBuilder.reading(metadataAdEventListenerProvider);
        adEventListenersBuilder.reading(rendererAdEventListenerProvider);
        adEventListenersBuilder.IReader(webViewAdEventListenerProvider);
        adEventListenersBuilder.reading(eventAdEventListenerProvider);
        adEventListenersProvider = adEventListenersBuilder.IReader();
        adEventEmitterProvider = zzgvn.reading(new zzcwb(adEventListenersProvider));
        zzgwb dispatcherScheduler = SignalComponent.scheduledExecutor(this.signalComponent);
        zzfcy dispatcherClock = zzfcy.IReader();
        // The dispatcher wraps the ad event emitter with request config, a scheduled executor and
        // a clock. It is built after adEventEmitterProvider and before the four dispatcher
        // listeners that take it.
        adEventDispatcherProvider = zzgvn.reading(new zzcug(adEventEmitterProvider, requestConfigProvider, dispatcherScheduler, dispatcherClock));
        dispatcherImpressionListenerProvider = new zzdee(eventModule, adEventDispatcherProvider);
        SignalComponent impressionSignals = this.signalComponent;
        zzgwb impressionPingContext = SignalComponent.applicationContext(impressionSignals);
        zzgwb impressionPingConfig = AdComponentModule.impressionConfig(this.adComponentModule);
        // The impression ping provider takes context and impression config. Both it and
        // impressionTimingProvider must exist before impressionTrackerProvider.
        impressionPingProvider = new zzdeg(eventModule, impressionPingContext, impressionPingConfig);
        impressionTimingProvider = new zzddx(eventModule);
        zzgwb impressionTrackerContext = SignalComponent.applicationContext(impressionSignals);
        zzgwb impressionTrackerCache = SignalComponent.cache(impressionSignals);
        zzdet impressionTimer = zzdet.IReader();
        // The impression tracker also reads SignalComponent's cache. It feeds
        // trackerImpressionListenerProvider, and sorry() reads it as well.
        impressionTrackerProvider = zzgvn.reading(new zzdfe(impressionPingProvider, impressionTrackerContext, impressionTrackerCache, impressionTimingProvider, impressionTimer));
        zzfcy impressionTrackerClock = zzfcy.IReader();
        trackerImpressionListenerProvider = new zzdeh(eventModule, impressionTrackerProvider, impressionTrackerClock);
        // Five reading calls (impressionListener, extraImpressionListener, reporter, renderer and
        // tracker listeners) and three IReader calls (impressionListeners,
        // extraImpressionListeners, the dispatcher impression listener).
        zzgvy impressionListenersBuilder = zzgvz.IReader(5, 3);
        impressionListenersBuilder.reading(AdComponentModule.impressionListener(this.adComponentModule));
        impressionListenersBuilder.IReader(AdComponentModule.impressionListeners(this.adComponentModule));
        impressionListenersBuilder.IReader(AdComponentModule.extraImpressionListeners(this.adComponentModule));
        impressionListenersBuilder.reading(AdComponentModule.extraImpressionListener(this.adComponentModule));
        impressionListenersBuilder.reading(impressionReporterProvider);
        impressionListenersBuilder.reading(rendererImpressionListenerProvider);
        impressionListenersBuilder.IReader(dispatcherImpressionListenerProvider);
        impressionListenersBuilder.reading(trackerImpressionListenerProvider);
        impressionListenersProvider = impressionListenersBuilder.IReader();
        // The impression emitter is taken by impressionStateProvider and nativeAdProvider. novel()
        // and path() also read it.
        impressionEmitterProvider = zzgvn.reading(new zzcwq(impressionListenersProvider));
        zzfcy loadPingClock = zzfcy.IReader();
        // Same ping queue and offline ping pairing as for ad events, with its own clock.
        pingLoadListenerProvider = zzgvn.reading(new zzcts(pingQueueProvider, loadPingClock, offlinePingProvider));
        zzgwb loadExecutor = SignalComponent.executor(this.signalComponent);
        loadReporterProvider = zzgvn.reading(new zzcti(listenerRegistryProvider, loadExecutor));
        zzfcy rendererLoadClock = zzfcy.IReader();
        rendererLoadListenerProvider = new zzcsz(adRendererProvider, rendererLoadClock);
        // Five reading calls (loadListener, extraLoadListener, ping, reporter and renderer
        // listeners) and two IReader calls (loadListeners, extraLoadListeners).
        zzgvy loadListenersBuilder = zzgvz.IReader(5, 2);
        loadListenersBuilder.reading(AdComponentModule.loadListener(this.adComponentModule));
        loadListenersBuilder.reading(AdComponentModule.extraLoadListener(this.adComponentModule));
        loadListenersBuilder.IReader(AdComponentModule.loadListeners(this.adComponentModule));
        loadListenersBuilder.IReader(AdComponentModule.extraLoadListeners(this.adComponentModule));
        loadListenersBuilder.reading(pingLoadListenerProvider);
        loadListenersBuilder.reading(loadReporterProvider);
        loadListenersBuilder.reading(rendererLoadListenerProvider);
        loadListenersProvider = loadListenersBuilder.IReader();
        // The load emitter is returned by IReader(), read by novel() and path(), and passed into
        // nativeAdProvider.
        loadEmitterProvider = zzgvn.reading(new zzcvh(loadListenersProvider));
        zzgwb videoConfiguration = SignalComponent.configuration(this.signalComponent);
        // The video event tracker reads request config and SignalComponent's configuration. Its
        // only direct reader is videoEventListenerProvider.
        videoEventTrackerProvider = zzgvn.reading(new zzddb(requestConfigProvider, videoConfiguration));
        zzfcy videoEventClock = zzfcy.IReader();
        videoEventListenerProvider = new zzcsy(videoEventTrackerProvider, videoEventClock);
        // One IReader call (videoEventListeners) and one reading call
        // (videoEventListenerProvider). The resulting emitter is what story() returns.
        zzgvy videoEventListenersBuilder = zzgvz.IReader(1, 1);
        videoEventListenersBuilder.IReader(AdComponentModule.videoEventListeners(this.adComponentModule));
        videoEventListenersBuilder.reading(videoEventListenerProvider);
        videoEventListenersProvider = videoEventListenersBuilder.IReader();
        videoEventEmitterProvider = zzgvn.reading(new zzdcz(videoEventListenersProvider));
        zzgwb appEventExecutor = SignalComponent.executor(this.signalComponent);
        appEventReporterProvider = zzgvn.reading(new zzctu(listenerRegistryProvider, appEventExecutor));
        // One IReader call (appEventListeners) and one reading call (appEventReporterProvider).
        zzgvy appEventListenersBuilder = zzgvz.IReader(1, 1);
        appEventListenersBuilder.IReader(AdComponentModule.appEventListeners(this.adComponentModule));
        appEventListenersBuilder.reading(appEventReporterProvider);
        appEventListenersProvider = appEventListenersBuilder.IReader();
        appEventEmitterProvider = zzgvn.reading(new zzdcv(appEventListenersProvider));
        // Built from the same listenerModule and sessionProvider as sessionListenerProvider, but
        // through zzctw instead of zzctv.
        sessionAdListenerProvider = zzgvn.reading(new zzctw(listenerModule, sessionProvider));
        zzfcy rendererAdClock = zzfcy.IReader();
        rendererAdListenerProvider = new zzctd(adRendererProvider, rendererAdClock);
        eventAdListenerProvider = new zzdeb(eventModule, eventReporterProvider);
        AdComponentModule adListenerModule = this.adComponentModule;
        zzgwb adListenerContext = AdComponentModule.context(adListenerModule);
        zzgwb adListenerVersionInfo = SignalComponent.versionInfo(this.signalComponent);
        zzgwb adListenerImpressionConfig = AdComponentModule.impressionConfig(adListenerModule);
        // Built with new from eventModule, the module's context and impression config, version
        // info and request config.
        contextAdListenerProvider = new zzddz(eventModule, adListenerContext, adListenerVersionInfo, requestConfigProvider, adListenerImpressionConfig);
        // Eight reading calls (adListener, mediationAdListener, nativeAdListener,
        // bannerAdListener, then the session, renderer, event and context listeners) and three
        // IReader calls (adListeners, mediationAdListeners, nativeAdListeners).
        zzgvy adListenersBuilder = zzgvz.IReader(8, 3);
        adListenersBuilder.reading(AdComponentModule.adListener(this.adComponentModule));
        adListenersBuilder.reading(AdComponentModule.mediationAdListener(this.adComponentModule));
        adListenersBuilder.reading(AdComponentModule.nativeAdListener(this.adComponentModule));
        adListenersBuilder.IReader(AdComponentModule.adListeners(this.adComponentModule));
        adListenersBuilder.IReader(AdComponentModule.mediationAdListeners(this.adComponentModule));
        adListenersBuilder.IReader(AdComponentModule.nativeAdListeners(this.adComponentModule));
        adListenersBuilder.reading(AdComponentModule.bannerAdListener(this.adComponentModule));
        adListenersBuilder.reading(sessionAdListenerProvider);
        adListenersBuilder.reading(rendererAdListenerProvider);
        adListenersBuilder.reading(eventAdListenerProvider);
        adListenersBuilder.reading(contextAdListenerProvider);
        adListenersProvider = adListenersBuilder.IReader();
        adListenerEmitterProvider = zzgvn.reading(new zzcwv(adListenersProvider));
        // Derived from the impression emitter, so it comes after impressionEmitterProvider.
        // sorry() passes it into the final request.
        impressionStateProvider = zzgvn.reading(new zzcsa(impressionEmitterProvider));
        impressionStateListenerProvider = new zzctp(listenerModule, impressionStateProvider);
        zzgwb metadataChangeExecutor = SignalComponent.executor(this.signalComponent);
        metadataChangeReporterProvider = zzgvn.reading(new zzcto(listenerRegistryProvider, metadataChangeExecutor));
        zzfcy webViewMetadataClock = zzfcy.IReader();
        webViewMetadataListenerProvider = zzgvn.reading(new zzcoh(webViewControllerProvider, webViewMetadataClock, webViewConfigProvider));
        eventMetadataListenerProvider = new zzdec(eventModule, eventReporterProvider);
        // Three reading calls (impression state, metadata change reporter, event metadata) and two
        // IReader calls (the module's adMetadataListeners, the web view metadata listener).
        zzgvy adMetadataListenersBuilder = zzgvz.IReader(3, 2);
        adMetadataListenersBuilder.IReader(AdComponentModule.adMetadataListeners(this.adComponentModule));
        adMetadataListenersBuilder.reading(impressionStateListenerProvider);
        adMetadataListenersBuilder.reading(metadataChangeReporterProvider);
        adMetadataListenersBuilder.IReader(webViewMetadataListenerProvider);
        adMetadataListenersBuilder.reading(eventMetadataListenerProvider);
        adMetadataListenersProvider = adMetadataListenersBuilder.IReader();
        adMetadataEmitterProvider = zzgvn.reading(new zzcxp(adMetadataListenersProvider));
        // Zero reading calls and one IReader call: the reward set holds only what the module
        // supplies.
        zzgvy rewardListenersBuilder = zzgvz.IReader(0, 1);
        rewardListenersBuilder.IReader(AdComponentModule.rewardListeners(this.adComponentModule));
        rewardListenersProvider = rewardListenersBuilder.IReader();
        rewardEmitterProvider = zzgvn.reading(new zzddn(rewardListenersProvider));
        zzfcy failurePingClock = zzfcy.IReader();
        pingFailureListenerProvider = zzgvn.reading(new zzctr(pingQueueProvider, failurePingClock, offlinePingProvider));
        dispatcherFailureListenerProvider = new zzddy(eventModule, adEventDispatcherProvider);
        // One reading call (the ping failure listener) and one IReader call (the dispatcher
        // failure listener).
        zzgvy failureListenersBuilder = zzgvz.IReader(1, 1);
        failureListenersBuilder.reading(pingFailureListenerProvider);
        failureListenersBuilder.IReader(dispatcherFailureListenerProvider);
        failureListenersProvider = failureListenersBuilder.IReader();
        failureEmitterProvider = zzgvn.reading(new zzczz(failureListenersProvider));
        zzgwb closeExecutor = SignalComponent.executor(this.signalComponent);
        closeReporterProvider = zzgvn.reading(new zzctl(listenerRegistryProvider, closeExecutor));
        zzfcy rendererCloseClock = zzfcy.IReader();
        rendererCloseListenerProvider = new zzctb(adRendererProvider, rendererCloseClock);
        dispatcherCloseListenerProvider = new zzddu(eventModule, adEventDispatcherProvider);
        zzgwb trafficContext = SignalComponent.applicationContext(this.signalComponent);
        zzgwb trafficAdConfiguration = AdComponentModule.adConfiguration(this.adComponentModule);
        // The traffic tracker takes context and ad configuration. It feeds the traffic close and
        // traffic video listeners, and sorry() reads it as well.
        trafficTrackerProvider = zzgvn.reading(new zzffd(trafficContext, trafficAdConfiguration));
        trafficCloseListenerProvider = new zzddv(eventModule, trafficTrackerProvider);
        // Three reading calls (reporter, renderer and traffic close listeners) and two IReader
        // calls (the module's closeListeners, the dispatcher close listener).
        zzgvy closeListenersBuilder = zzgvz.IReader(3, 2);
        closeListenersBuilder.IReader(AdComponentModule.closeListeners(this.adComponentModule));
        closeListenersBuilder.reading(closeReporterProvider);
        closeListenersBuilder.reading(rendererCloseListenerProvider);
        closeListenersBuilder.IReader(dispatcherCloseListenerProvider);
        closeListenersBuilder.reading(trafficCloseListenerProvider);
        closeListenersProvider = closeListenersBuilder.IReader();
        closeEmitterProvider = new zzcvw(closeListenersProvider);
        zzfcy closePingClock = zzfcy.IReader();
        pingCloseListenerProvider = zzgvn.reading(new zzctk(pingQueueProvider, closePingClock, offlinePingProvider));
        // One reading call and no IReader calls. The ping close listener stays out of
        // closeListenersProvider and reaches closeDispatcherProvider as its own set.
        zzgvy pingCloseListenersBuilder = zzgvz.IReader(1, 0);
        pingCloseListenersBuilder.reading(pingCloseListenerProvider);
        pingCloseListenersProvider = pingCloseListenersBuilder.IReader();
        zzfcy closeDispatchClock = zzfcy.IReader();
        zzgwb closeScheduler = SignalComponent.scheduledExecutor(this.signalComponent);
        closeDispatcherProvider = zzgvn.reading(new zzcvx(closeEmitterProvider, pingCloseListenersProvider, closeDispatchClock, closeScheduler));
        // Click state derives from the click emitter. Its listener then joins the video lifecycle
        // set, so the click chain is built first.
        clickStateProvider = zzgvn.reading(new zzdfc(clickEmitterProvider));
        clickStateListenerProvider = new zzdei(clickStateProvider);
        trafficVideoListenerProvider = new zzddw(eventModule, trafficTrackerProvider);
        // One IReader call (the click state listener) and one reading call (the traffic video
        // listener).
        zzgvy videoLifecycleListenersBuilder = zzgvz.IReader(1, 1);
        videoLifecycleListenersBuilder.IReader(clickStateListenerProvider);
        videoLifecycleListenersBuilder.reading(trafficVideoListenerProvider);
        videoLifecycleListenersProvider = videoLifecycleListenersBuilder.IReader();
        videoLifecycleEmitterProvider = zzgvn.reading(new zzdcn(videoLifecycleListenersProvider));
        // The video controller combines the ad metadata emitter and the video lifecycle emitter,
        // and hello() returns it. Both emitters must be assigned above this point.
        videoControllerProvider = zzgvn.reading(new zzdeo(adMetadataEmitterProvider, videoLifecycleEmitterProvider));
        zzfcy unloadClock = zzfcy.IReader();
        webViewUnloadListenerProvider = zzgvn.reading(new zzcog(webViewControllerProvider, unloadClock, webViewConfigProvider));
        dispatcherUnloadListenerProvider = new zzdef(eventModule, adEventDispatcherProvider);
        // Zero reading calls and three IReader calls: the module's unloadListeners plus the web
        // view and dispatcher unload listeners.
        zzgvy unloadListenersBuilder = zzgvz.IReader(0, 3);
        unloadListenersBuilder.IReader(AdComponentModule.unloadListeners(this.adComponentModule));
        unloadListenersBuilder.IReader(webViewUnloadListenerProvider);
        unloadListenersBuilder.IReader(dispatcherUnloadListenerProvider);
        unloadListenersProvider = unloadListenersBuilder.IReader();
        zzgwb unloadContext = AdComponentModule.context(this.adComponentModule);
        // The unload emitter also takes the module's context and request config. nativeAdProvider
        // reads it.
        unloadEmitterProvider = zzgvn.reading(new zzdcr(unloadContext, unloadListenersProvider, requestConfigProvider));
        zzgwb infoContext = AdComponentModule.context(this.adComponentModule);
        SignalComponent infoSignals = this.signalComponent;
        zzgwb infoVersionInfo = SignalComponent.versionInfo(infoSignals);
        zzgwb infoSdkVersion = SignalComponent.sdkVersion(infoSignals);
        // infoProvider must precede contextInfoProvider, which wraps it with contextModule and the
        // module's context. nativeAdProvider takes both.
        infoProvider = zzgvn.reading(new zzcve(infoModule, infoContext, infoVersionInfo, requestConfigProvider, infoSdkVersion));
        zzgwb contextInfoContext = AdComponentModule.context(this.adComponentModule);
        contextInfoProvider = zzgvn.reading(new zzctg(contextModule, contextInfoContext, infoProvider));
        zzgwb eventListenerExecutor = SignalComponent.executor(this.signalComponent);
        executorEventListenerProvider = new zzdej(eventModule, eventListenerExecutor);
        // One IReader call (the module's eventListeners) and one reading call (the executor-backed
        // listener from eventModule).
        zzgvy eventListenersBuilder = zzgvz.IReader(1, 1);
        eventListenersBuilder.IReader(AdComponentModule.eventListeners(this.adComponentModule));
        eventListenersBuilder.reading(executorEventListenerProvider);
        eventListenersProvider = eventListenersBuilder.IReader();
        eventEmitterProvider = zzgvn.reading(new zzczu(eventListenersProvider));
        AdComponentModule nativeModule = this.adComponentModule;
        zzgwb nativeAssets = AdComponentModule.nativeAssets(nativeModule);
        zzgwb nativeServerData = AdComponentModule.serverData(nativeModule);
        SignalComponent nativeSignals = this.signalComponent;
        zzgwb nativeExecutor = SignalComponent.executor(nativeSignals);
        zzgwb nativeTracker = SignalComponent.tracker(nativeSignals);
        zzgwb nativeClock = SignalComponent.clock(nativeSignals);
        zzgwb nativeConfiguration = SignalComponent.configuration(nativeSignals);
        zzgwb nativeReporter = SignalComponent.reporter(nativeSignals);
        zzgwb nativeBackgroundExecutor = SignalComponent.backgroundExecutor(nativeSignals);
        // Takes seventeen inputs in fixed order: the load, impression, ad metadata, unload, event
        // and app event emitters, plus the web view controller, context info, info, the module's
        // native assets and server data, and six SignalComponent values.
        nativeAdProvider = zzgvn.reading(new zzdnl(loadEmitterProvider, impressionEmitterProvider, nativeAssets, adMetadataEmitterProvider, nativeServerData, nativeExecutor, unloadEmitterProvider, webViewControllerProvider, contextInfoProvider, infoProvider, nativeTracker,
                eventEmitterProvider, nativeClock, nativeConfiguration, nativeReporter, nativeBackgroundExecutor, appEventEmitterProvider));
    }

    @Override
    public final zzcvg IReader() {
        // Reads the load emitter and casts it to zzcvg, the declared return type.
        return (zzcvg) loadEmitterProvider.zzb();
    }

    @Override
    public final zzden hello() {
        // Reads the video controller built from the ad metadata and video lifecycle emitters.
        return (zzden) videoControllerProvider.zzb();
    }

    @Override
    public final zzcxo mynovel() {
        // Returns the ad metadata emitter, which videoControllerProvider and nativeAdProvider also
        // read.
        return (zzcxo) adMetadataEmitterProvider.zzb();
    }

    @Override
    public final zzegw novel() {
        // Builds a new zzegw on every call from ten values: load, app event, ad event, impression
        // and ad listener emitters, the module's server data, ad metadata, reward and failure
        // emitters, and the close dispatcher.
        return new zzegw((zzcvg) loadEmitterProvider.zzb(), (zzdcu) appEventEmitterProvider.zzb(), (zzcwa) adEventEmitterProvider.zzb(), (zzcwp) impressionEmitterProvider.zzb(),
                (zzcwu) adListenerEmitterProvider.zzb(), (zzdac) AdComponentModule.serverData(adComponentModule).zzb(), (zzcxo) adMetadataEmitterProvider.zzb(), (zzddm) rewardEmitterProvider.zzb(),
                (zzczy) failureEmitterProvider.zzb(), (zzcvv) closeDispatcherProvider.zzb());
    }

    @Override
    public final zzehc path() {
        // Passes the same ten values in the same order as novel() but constructs zzehc. Keep the
        // two argument lists in step if either changes.
        return new zzehc((zzcvg) loadEmitterProvider.zzb(), (zzdcu) appEventEmitterProvider.zzb(), (zzcwa) adEventEmitterProvider.zzb(), (zzcwp) impressionEmitterProvider.zzb(),
                (zzcwu) adListenerEmitterProvider.zzb(), (zzdac) AdComponentModule.serverData(adComponentModule).zzb(), (zzcxo) adMetadataEmitterProvider.zzb(), (zzddm) rewardEmitterProvider.zzb(),
                (zzczy) failureEmitterProvider.zzb(), (zzcvv) closeDispatcherProvider.zzb());
    }

    @Override
    public final zzcwh read() {
        // Returns the click emitter, the same one that clickStateProvider is derived from.
        return (zzcwh) clickEmitterProvider.zzb();
    }

    @Override
    public final zzcwa reading() {
        // Returns the ad event emitter that adEventDispatcherProvider also wraps.
        return (zzcwa) adEventEmitterProvider.zzb();
    }

    @Override
    public final zzdnj shin() {
        // Returns the result of nativeAdProvider, the last provider built in the constructor.
        return (zzdnj) nativeAdProvider.zzb();
    }

    @Override
    public final zzddp sorry() {
        // sorry() works in three stages: it gathers request values into a zzcre, then gathers
        // event listeners into a zzdce, and finally hands both to zzdem.IReader with the remaining
        // inputs. Each module result below goes through zzgvw.IReader before its first use.
        zzezr requestTarget = requestModule.read();
        zzgvw.IReader(requestTarget);
        zzezf requestInfo = requestModule.IReader();
        zzgvw.IReader(requestInfo);
        zzcwh clickEmitter = (zzcwh) clickEmitterProvider.zzb();
        zzcwu adListenerEmitter = (zzcwu) adListenerEmitterProvider.zzb();
        // Reads the ad response through the provider's own IReader() method rather than zzb().
        zzewt adResponse = AdComponentModule.adResponse(adComponentModule).IReader();
        // requestModule.IReader() is called a second time here. This result, not requestInfo, goes
        // into the zzcvb response info.
        zzezf responseRequestInfo = requestModule.IReader();
        zzgvw.IReader(responseRequestInfo);
        String requestJson = requestModule.book();
        zzeca sessionTracker = (zzeca) AdComponentModule.sessionTracker(adComponentModule).zzb();
        zzezi requestExtras = requestModule.reading();
        String requestId = (String) AdComponentModule.requestId(adComponentModule).zzb();
        // Combines the second request info, the request JSON, the session tracker, request extras
        // and the request id.
        zzcvb responseInfo = new zzcvb(responseRequestInfo, requestJson, sessionTracker, requestExtras, requestId);
        zzczp listenerRegistry = (zzczp) listenerRegistryProvider.zzb();
        // The argument 2 matches the two additions that follow: the zzdbh wrapper of the ad
        // response and the module's response listener.
        zzfrv responseListenersBuilder = zzfrw.path(2);
        responseListenersBuilder.reading(zzdbh.IReader(AdComponentModule.adResponse(adComponentModule)));
        responseListenersBuilder.read(AdComponentModule.responseListener(adComponentModule));
        zzcwy responseListeners = zzcwz.IReader(responseListenersBuilder.IReader());
        // Eight values in fixed order: request target and info, click and ad listener emitters, ad
        // response, response info, listener registry and response listeners.
        zzcre adRequest = new zzcre(requestTarget, requestInfo, clickEmitter, adListenerEmitter, adResponse, responseInfo, listenerRegistry, responseListeners);
        Context context = (Context) AdComponentModule.context(adComponentModule).zzb();
        zzcfb eventConfig = eventModule.read();
        // The argument 3 matches the three add calls that follow. The first adds the whole set
        // returned for the dispatcher, so the finished collection can hold more than three
        // elements.
        zzfrv eventListenersBuilder = zzfrw.path(3);
        // eventModule.reading takes the current ad event dispatcher and returns the listener set
        // added below.
        Set dispatcherListeners = eventModule.reading((zzcuf) adEventDispatcherProvider.zzb());
        zzgvw.IReader(dispatcherListeners);
        eventListenersBuilder.reading(dispatcherListeners);
        // zzddt.IReader wraps the impression tracker, and then the traffic tracker below, before
        // each is added.
        eventListenersBuilder.read(zzddt.IReader((zzdfd) impressionTrackerProvider.zzb()));
        eventListenersBuilder.read(zzddt.IReader((zzffc) trafficTrackerProvider.zzb()));
        zzfrw eventListeners = eventListenersBuilder.IReader();
        zzdce eventListenerSet = new zzdce(eventListeners);
        zzdey eventTimer = eventModule.book();
        zzgvw.IReader(eventTimer);
        // The final call also takes the impression state, SignalComponent's ping sender and the
        // close dispatcher, all read at this point.
        return zzdem.IReader(adRequest, context, eventConfig, eventListenerSet, eventTimer, (zzcrz) impressionStateProvider.zzb(), (zzfje) SignalComponent.pingSender(signalComponent).zzb(),
                (zzcvv) closeDispatcherProvider.zzb());
    }

    @Override
    public final zzdcy story() {
        // Returns the emitter built from the video event listener set.
        return (zzdcy) videoEventEmitterProvider.zzb();
    }

    @Override
    public final zzcwp book() {
        // Throwing null raises a NullPointerException in Java, so every call to this method ends
        // with that exception instead of returning a value.
        throw null;
    }
}
