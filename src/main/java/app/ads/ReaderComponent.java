/*
 * Assembles, in its constructor, a fixed graph of provider objects for ad loading, then hands out
 * results from a few of them through its overrides. Nearly every input is pulled from two parent
 * components, SignalComponent and RendererComponent, or from the three modules passed in.
 * Per-event listener sets are grouped the same way: click, impression, load, open, reward, close,
 * leave, fail, video, event, metadata, paid, request, app event and position. Each set merges
 * listeners from the renderer component with listeners built here, and then feeds one emitter
 * provider. Providers are built strictly before the ones that take them, except for the delegate,
 * which is bound last to break a cycle.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcjq;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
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
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcvh;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdga;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdgc;
import com.google.android.gms.internal.ads.zzdgd;
import com.google.android.gms.internal.ads.zzdge;
import com.google.android.gms.internal.ads.zzdgf;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzdgh;
import com.google.android.gms.internal.ads.zzdgi;
import com.google.android.gms.internal.ads.zzdgj;
import com.google.android.gms.internal.ads.zzdgk;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhj;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdip;
import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzdja;
import com.google.android.gms.internal.ads.zzdku;
import com.google.android.gms.internal.ads.zzdkw;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdll;
import com.google.android.gms.internal.ads.zzdlv;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzdme;
import com.google.android.gms.internal.ads.zzdmg;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvi;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

// Component that wires the ad providers and their listener sets.
public final class ReaderComponent extends zzdhd {
    /**
     * Holds a reference to this same instance and is set during field initialisation, before the
     * constructor body runs. Nothing in the constructor reads it.
     */
    public final ReaderComponent component = this;
    /**
     * Parent source for the context, clock, HTTP client, session store, mapper, view, model,
     * locale, scheduler, route, device, app and import providers fetched through SignalComponent's
     * static getters. Several local aliases in the constructor, such as mapperComponent or
     * popupComponent, point to this same reference.
     */
    public final SignalComponent bookComponent;
    /**
     * Parent source for the activity, logger, ad unit, network, loader config and result config
     * providers. It also supplies the renderer-side listener sets fetched through
     * RendererComponent's static getters, and the about module read in hello.
     */
    public final RendererComponent rendererComponent;
    /**
     * Created inline, so it exists before the constructor body uses it. The same instance is
     * passed to zzctv for the store click listener, zzctw for the store fail listener and zzctp
     * for the video relay listener.
     */
    public final zzcth listenerModule = new zzcth();
    /**
     * Kept because hello reads it on every call. In the constructor it also seeds four providers:
     * zzdhu as fingerPrintDataProvider, zzdhp as fingerPrintStateProvider, zzdhv as
     * fingerPrintSourceProvider and zzdht as fingerPrintClientProvider.
     */
    public final zzdho fingerPrintModule;
    /**
     * Kept because hello reads it on every call. The constructor also builds six providers from
     * it: zzdgd, zzdge, zzdgc, zzdgj, zzdgg and zzdgf.
     */
    public final zzdgb debugView;
    /**
     * The zzgwb fields from here to the end of the list are each assigned exactly once in the
     * constructor, in the order they are built. Exposing them lets code that holds the component
     * reach any node of the graph. Fields are final, so a provider cannot be swapped after
     * construction.
     */
    public final zzgwb volumeStateProvider;
    public final zzgwb adConfigProvider;
    public final zzgwb debugStateProvider;
    public final zzgwb debugConfigProvider;
    public final zzgwb debugSessionProvider;
    public final zzgwb debugTrackerProvider;
    public final zzgwb sessionTrackerProvider;
    public final zzgwb httpTrackerProvider;
    public final zzgwb volumeTrackerProvider;
    public final zzgwb trackerProvider;
    public final zzgwb trackerClickListenerProvider;
    public final zzgwb privateStoreProvider;
    public final zzgwb storeClickListenerProvider;
    public final zzgwb clickListeners;
    public final zzgwb clickEmitterProvider;
    public final zzgwb listenerExecutorProvider;
    public final zzgwb impressionListenerProvider;
    public final zzgwb adContextProvider;
    public final zzgwb adSettingsProvider;
    public final zzgwb adMapperProvider;
    public final zzgwb fingerPrintDataProvider;
    public final zzgwb fingerPrintStateProvider;
    public final zzgwb basePopup;
    public final zzgwb popupImpressionListenerProvider;
    public final zzgwb impressionListeners;
    public final zzgwb impressionEmitterProvider;
    public final zzgwb reportClientProvider;
    public final zzgwb reportSenderProvider;
    public final zzgwb reportLoadListenerProvider;
    public final zzgwb executorLoadListenerProvider;
    public final zzgwb popupLoadListenerProvider;
    public final zzgwb loadListeners;
    public final zzgwb loadEmitterProvider;
    public final zzgwb trackerOpenListenerProvider;
    public final zzgwb reportOpenListenerProvider;
    public final zzgwb executorOpenListenerProvider;
    public final zzgwb executorRewardListenerProvider;
    public final zzgwb rewardStateProvider;
    public final zzgwb stateRewardListenerProvider;
    public final zzgwb rewardListeners;
    public final zzgwb rewardEmitterProvider;
    public final zzgwb rewardOpenListenerProvider;
    public final zzgwb popupOpenListenerProvider;
    public final zzgwb fingerPrintSourceProvider;
    public final zzgwb sessionFingerPrintProvider;
    public final zzgwb debugOpenListenerProvider;
    public final zzgwb openListeners;
    public final zzgwb openEmitterProvider;
    public final zzgwb viewStateProvider;
    public final zzgwb viewCloseListenerProvider;
    public final zzgwb closeListeners;
    public final zzgwb closeEmitterProvider;
    public final zzgwb executorLeaveListenerProvider;
    public final zzgwb leaveListeners;
    public final zzgwb leaveEmitterProvider;
    public final zzgwb storeFailListenerProvider;
    public final zzgwb popupFailListenerProvider;
    public final zzgwb failListeners;
    public final zzgwb failEmitterProvider;
    public final zzgwb impressionRelayProvider;
    public final zzgwb relayVideoListenerProvider;
    public final zzgwb executorVideoListenerProvider;
    public final zzgwb videoListeners;
    public final zzgwb videoEmitterProvider;
    public final zzgwb eventListeners;
    public final zzgwb eventEmitterProvider;
    public final zzgwb reportMetadataListenerProvider;
    public final zzgwb metadataListeners;
    public final zzgwb metadataEmitterProvider;
    public final zzgwb executorPaidListenerProvider;
    public final zzgwb popupPaidListenerProvider;
    public final zzgwb paidListeners;
    public final zzgwb paidEmitterProvider;
    public final zzgwb reportRequestListenerProvider;
    public final zzgwb requestListeners;
    public final zzgwb requestEmitterProvider;
    public final zzgwb adRequestProvider;
    public final zzgwb requestConfigProvider;
    public final zzgwb appEventListeners;
    public final zzgwb appEventEmitterProvider;
    public final zzgwb adConfigurationProvider;
    public final zzgwb debugClockProvider;
    public final zzgwb clockTimerProvider;
    public final zzgwb trackerPositionListenerProvider;
    public final zzgwb positionListeners;
    public final zzgwb positionEmitterProvider;
    public final zzgwb rendererProvider;
    public final zzgwb debugRendererProvider;
    public final zzgwb sessionRendererProvider;
    public final zzgwb sessionLoaderProvider;
    public final zzgwb loaderProvider;
    public final zzgwb loaderTimerProvider;
    public final zzgwb fingerPrintCheckProvider;
    public final zzgwb checkResultProvider;
    public final zzgwb adLoaderProvider;
    public final zzgwb delegateProvider;
    public final zzgwb bannerFormatProvider;
    public final zzgwb interstitialFormatProvider;
    public final zzgwb nativeFormatProvider;
    public final zzgwb rewardedFormatProvider;
    public final zzgwb formatLoaderProvider;
    public final zzgwb fingerPrintClientProvider;
    public final zzgwb displayResultProvider;
    public final zzgwb debugInfoProvider;
    public final zzgwb debugReportProvider;
    public final zzgwb nativeResultProvider;

    /**
     * The body is one long sequence, and its order matters: a provider can only be passed to
     * another after its local variable has been assigned. Moving a block above the providers it
     * reads leaves a reference that does not yet exist and does not compile. adModule is not
     * stored; only the four providers built from it, zzcrv, zzcry, zzcrx and zzcrw, keep it.
     */
    public ReaderComponent(SignalComponent bookComponent, RendererComponent rendererComponent, zzcru adModule, zzdho fingerPrintModule, zzdgb debugView, zzcjq adfire) {
        this.bookComponent = bookComponent;
        this.rendererComponent = rendererComponent;
        this.fingerPrintModule = fingerPrintModule;
        this.debugView = debugView;
        // Volume state is derived from the signal component's volume provider. volumeStateProvider
        // then feeds both the volume tracker and the main trackerProvider below.
        zzgwb volumeProvider = SignalComponent.getVolumeProvider(this.bookComponent);
        zzgwb volumeStateProvider = zzgvn.reading(new zzcoe(volumeProvider));
        this.volumeStateProvider = volumeStateProvider;
        zzgwb adConfigProvider = new zzcrv(adModule);
        this.adConfigProvider = adConfigProvider;
        zzgwb debugStateProvider = new zzdgd(debugView);
        this.debugStateProvider = debugStateProvider;
        // debugConfigProvider combines the ad config from adModule with the debug view state.
        // debugSessionProvider and, through it, debugTrackerProvider are built from it, so it must
        // be created first.
        zzgwb debugConfigProvider = zzgvn.reading(new zzdhj(adConfigProvider, debugStateProvider));
        this.debugConfigProvider = debugConfigProvider;
        zzgwb debugSessionProvider = new zzdge(debugView, debugConfigProvider);
        this.debugSessionProvider = debugSessionProvider;
        zzgwb debugTrackerProvider = zzgvn.reading(new zzdgc(debugView, debugSessionProvider));
        this.debugTrackerProvider = debugTrackerProvider;
        zzgwb sessionStore = SignalComponent.getSessionStore(this.bookComponent);
        zzdfr sessionFactory = zzdfr.IReader();
        // The session tracker takes the signal component's session store, the debug tracker and a
        // zzdfr factory value. httpTrackerProvider and volumeTrackerProvider both build on it.
        zzgwb sessionTrackerProvider = zzgvn.reading(new zzcod(sessionStore, debugTrackerProvider, sessionFactory));
        this.sessionTrackerProvider = sessionTrackerProvider;
        zzgwb httpClient = SignalComponent.getHttpClient(this.bookComponent);
        zzgwb httpTrackerProvider = zzgvn.reading(new zzcnw(httpClient, sessionTrackerProvider));
        this.httpTrackerProvider = httpTrackerProvider;
        zzfcw volumeFactory = zzfcw.IReader();
        zzgwb volumeTrackerProvider = zzgvn.reading(new zzcob(sessionTrackerProvider, volumeStateProvider, volumeFactory));
        this.volumeTrackerProvider = volumeTrackerProvider;
        zzgwb trackerContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb trackerClock = SignalComponent.getClockProvider(this.bookComponent);
        // The main tracker joins volume state, the HTTP tracker, a context, the volume tracker and
        // a clock. Four listeners are built from it: trackerClickListenerProvider,
        // trackerOpenListenerProvider, trackerPositionListenerProvider and, later,
        // rendererProvider.
        zzgwb trackerProvider = zzgvn.reading(new zzcoa(volumeStateProvider, httpTrackerProvider, trackerContext, volumeTrackerProvider, trackerClock));
        this.trackerProvider = trackerProvider;
        zzfcy clickListenerFactory = zzfcy.IReader();
        zzgwb trackerClickListenerProvider = zzgvn.reading(new zzcof(trackerProvider, clickListenerFactory, debugTrackerProvider));
        this.trackerClickListenerProvider = trackerClickListenerProvider;
        zzgwb storeActivity = RendererComponent.getActivityProvider(this.rendererComponent);
        zzgwb privateStore = SignalComponent.getPrivateStore(this.bookComponent);
        // The private store provider combines the renderer's activity, the ad config and the
        // signal component's private store. It is shared by the store click listener here and the
        // store fail listener further down.
        zzgwb privateStoreProvider = zzgvn.reading(new zzcuj(storeActivity, adConfigProvider, privateStore));
        this.privateStoreProvider = privateStoreProvider;
        zzgwb storeClickListenerProvider = zzgvn.reading(new zzctv(this.listenerModule, privateStoreProvider));
        this.storeClickListenerProvider = storeClickListenerProvider;
        // Every listener set in this constructor follows one pattern. zzgvz.IReader(a, b) opens a
        // builder, and then exactly a calls to reading and b calls to IReader add contributors.
        // The final no-argument IReader() yields the set. Here 1 reading call adds the store click
        // listener, and 3 IReader calls add the renderer's two click sets and the tracker click
        // listener. Keep the two numbers in step with the calls when adding or removing a
        // contributor.
        zzgvy clickListenerBuilder = zzgvz.IReader(1, 3);
        clickListenerBuilder.IReader(RendererComponent.getClickListeners(this.rendererComponent));
        clickListenerBuilder.IReader(RendererComponent.getExtraClickListeners(this.rendererComponent));
        clickListenerBuilder.IReader(trackerClickListenerProvider);
        clickListenerBuilder.reading(storeClickListenerProvider);
        zzgwb clickListeners = clickListenerBuilder.IReader();
        this.clickListeners = clickListeners;
        // clickEmitterProvider is the only consumer of the click set built above. It is later
        // passed into adConfigurationProvider alongside the fail emitter.
        this.clickEmitterProvider = zzgvn.reading(new zzcwi(clickListeners));
        // A single executor provider is shared by the executor-based listeners for impression,
        // load, open, reward, leave, video and paid events, and by adConfigurationProvider.
        zzgwb listenerExecutorProvider = zzgvn.reading(zzczr.IReader());
        this.listenerExecutorProvider = listenerExecutorProvider;
        zzgwb impressionContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb impressionListenerProvider = zzgvn.reading(new zzctj(listenerExecutorProvider, impressionContext));
        this.impressionListenerProvider = impressionListenerProvider;
        zzgwb adContextProvider = new zzcry(adModule);
        this.adContextProvider = adContextProvider;
        zzgwb adSettingsProvider = new zzcrx(adModule);
        this.adSettingsProvider = adSettingsProvider;
        SignalComponent mapperComponent = this.bookComponent;
        zzgwb mapper = SignalComponent.getMapperProvider(mapperComponent);
        zzgwb view = SignalComponent.getViewProvider(mapperComponent);
        zzgwb mapperLogger = RendererComponent.getLoggerProvider(this.rendererComponent);
        // The ad mapper combines the signal component's mapper and view, the ad config, the ad
        // settings and the renderer's logger. It is one of the fifteen inputs to basePopup.
        zzgwb adMapperProvider = zzgvn.reading(new zzfak(mapper, view, adConfigProvider, adSettingsProvider, mapperLogger));
        this.adMapperProvider = adMapperProvider;
        zzgwb fingerPrintDataProvider = new zzdhu(fingerPrintModule);
        this.fingerPrintDataProvider = fingerPrintDataProvider;
        zzgwb fingerPrintStateProvider = new zzdhp(fingerPrintModule);
        this.fingerPrintStateProvider = fingerPrintStateProvider;
        SignalComponent popupComponent = this.bookComponent;
        zzgwb popupHttpClient = SignalComponent.getHttpClient(popupComponent);
        zzfcy popupFactory = zzfcy.IReader();
        zzgwb popupContext = SignalComponent.getContextProvider(popupComponent);
        zzgwb popupScheduler = SignalComponent.getSchedulerProvider(popupComponent);
        zzgwb popupAdUnit = RendererComponent.getAdUnitProvider(this.rendererComponent);
        zzgwb popupModel = SignalComponent.getModelProvider(popupComponent);
        zzgwb popupRequestId = RendererComponent.getRequestIdProvider(this.rendererComponent);
        zzgwb popupRoute = SignalComponent.getRouteProvider(popupComponent);
        zzgwb popupLogger = RendererComponent.getLoggerProvider(this.rendererComponent);
        zzgwb popupAdFormat = RendererComponent.getAdFormatProvider(this.rendererComponent);
        // basePopup gathers fifteen inputs from both parent components and from the providers
        // built above. Five listeners wrap it, each through its own class and a zzfcy factory
        // value: zzcta for impressions, zzcsz for loads, zzctc for opens, zzctd for failures and
        // zzctb for paid events.
        zzgwb basePopup = zzgvn.reading(new zzcnp(popupHttpClient, popupFactory, popupContext, popupScheduler, adContextProvider, adConfigProvider, popupAdUnit, adMapperProvider, fingerPrintDataProvider, fingerPrintStateProvider, popupModel, popupRequestId, popupRoute, popupLogger, popupAdFormat));
        this.basePopup = basePopup;
        zzfcy popupImpressionFactory = zzfcy.IReader();
        zzgwb popupImpressionListenerProvider = new zzcta(basePopup, popupImpressionFactory);
        this.popupImpressionListenerProvider = popupImpressionListenerProvider;
        // Impression set: 3 reading calls add the renderer's single impression listener, the
        // executor impression listener and the popup impression listener. 2 IReader calls add the
        // renderer's two impression sets, which matches the builder's (3, 2).
        zzgvy impressionListenerBuilder = zzgvz.IReader(3, 2);
        impressionListenerBuilder.reading(RendererComponent.getImpressionListener(this.rendererComponent));
        impressionListenerBuilder.IReader(RendererComponent.getImpressionListeners(this.rendererComponent));
        impressionListenerBuilder.IReader(RendererComponent.getExtraImpressionListeners(this.rendererComponent));
        impressionListenerBuilder.reading(impressionListenerProvider);
        impressionListenerBuilder.reading(popupImpressionListenerProvider);
        zzgwb impressionListeners = impressionListenerBuilder.IReader();
        this.impressionListeners = impressionListeners;
        this.impressionEmitterProvider = zzgvn.reading(new zzcwq(impressionListeners));
        SignalComponent reportComponent = this.bookComponent;
        zzgwb reportHttpClient = SignalComponent.getHttpClient(reportComponent);
        zzgwb reportLocale = SignalComponent.getLocaleProvider(reportComponent);
        zzgwb reportListener = SignalComponent.getListenerProvider(reportComponent);
        zzgwb reportMapper = SignalComponent.getMapperProvider(reportComponent);
        // reportClientProvider and reportSenderProvider are built as a pair from the signal
        // component's HTTP client, locale and mapper plus the ad context and config. The sender
        // additionally uses the device provider and the renderer's report config. Every report
        // listener below receives both: zzcts for load, zzctt for open, zzctr for metadata and
        // zzctk for request.
        zzgwb reportClientProvider = zzgvn.reading(new zzdpm(reportHttpClient, reportLocale, reportListener, this.adContextProvider, this.adConfigProvider, reportMapper));
        this.reportClientProvider = reportClientProvider;
        SignalComponent senderComponent = this.bookComponent;
        zzgwb senderHttpClient = SignalComponent.getHttpClient(senderComponent);
        zzgwb senderLocale = SignalComponent.getLocaleProvider(senderComponent);
        zzgwb senderMapper = SignalComponent.getMapperProvider(senderComponent);
        zzgwb senderDevice = SignalComponent.getDeviceProvider(senderComponent);
        zzgwb senderConfig = RendererComponent.getReportConfigProvider(this.rendererComponent);
        zzgwb reportSenderProvider = zzgvn.reading(new zzdze(senderHttpClient, senderLocale, this.adContextProvider, this.adConfigProvider, senderMapper, senderDevice, senderConfig));
        this.reportSenderProvider = reportSenderProvider;
        zzfcy reportLoadFactory = zzfcy.IReader();
        zzgwb reportLoadListenerProvider = zzgvn.reading(new zzcts(reportClientProvider, reportLoadFactory, reportSenderProvider));
        this.reportLoadListenerProvider = reportLoadListenerProvider;
        zzgwb loadContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb executorLoadListenerProvider = zzgvn.reading(new zzcti(this.listenerExecutorProvider, loadContext));
        this.executorLoadListenerProvider = executorLoadListenerProvider;
        zzfcy popupLoadFactory = zzfcy.IReader();
        zzgwb popupLoadListenerProvider = new zzcsz(this.basePopup, popupLoadFactory);
        this.popupLoadListenerProvider = popupLoadListenerProvider;
        // Load set with (5, 2). The five reading calls add the renderer's load listener, its extra
        // load listener, and the report, executor and popup load listeners. The two IReader calls
        // add the renderer's two load sets.
        zzgvy loadListenerBuilder = zzgvz.IReader(5, 2);
        loadListenerBuilder.reading(RendererComponent.getLoadListener(this.rendererComponent));
        loadListenerBuilder.reading(RendererComponent.getExtraLoadListener(this.rendererComponent));
        loadListenerBuilder.IReader(RendererComponent.getLoadListeners(this.rendererComponent));
        loadListenerBuilder.IReader(RendererComponent.getExtraLoadListeners(this.rendererComponent));
        loadListenerBuilder.reading(reportLoadListenerProvider);
        loadListenerBuilder.reading(executorLoadListenerProvider);
        loadListenerBuilder.reading(popupLoadListenerProvider);
        zzgwb loadListeners = loadListenerBuilder.IReader();
        this.loadListeners = loadListeners;
        // loadEmitterProvider feeds rendererProvider, displayResultProvider and
        // nativeResultProvider, so all three observe the same load set.
        this.loadEmitterProvider = zzgvn.reading(new zzcvh(loadListeners));
        zzfcy trackerOpenFactory = zzfcy.IReader();
        zzgwb trackerOpenListenerProvider = zzgvn.reading(new zzcoc(this.trackerProvider, trackerOpenFactory, this.debugTrackerProvider));
        this.trackerOpenListenerProvider = trackerOpenListenerProvider;
        zzfcy reportOpenFactory = zzfcy.IReader();
        zzgwb reportOpenListenerProvider = zzgvn.reading(new zzctt(this.reportClientProvider, reportOpenFactory, this.reportSenderProvider));
        this.reportOpenListenerProvider = reportOpenListenerProvider;
        zzgwb openContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb executorOpenListenerProvider = zzgvn.reading(new zzctm(this.listenerExecutorProvider, openContext));
        this.executorOpenListenerProvider = executorOpenListenerProvider;
        zzgwb rewardContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb executorRewardListenerProvider = zzgvn.reading(new zzctq(this.listenerExecutorProvider, rewardContext));
        this.executorRewardListenerProvider = executorRewardListenerProvider;
        // rewardStateProvider is built from zzdhr.IReader() with no inputs. It is used twice:
        // wrapped by zzdhs as a reward listener here, and passed directly to delegateTarget near
        // the end.
        zzgwb rewardStateProvider = zzgvn.reading(zzdhr.IReader());
        this.rewardStateProvider = rewardStateProvider;
        zzfcy rewardStateFactory = zzfcy.IReader();
        zzgwb stateRewardListenerProvider = new zzdhs(rewardStateProvider, rewardStateFactory);
        this.stateRewardListenerProvider = stateRewardListenerProvider;
        // Reward set with (2, 1). The two reading calls add the executor reward listener and the
        // state reward listener, and the single IReader call adds the renderer's reward set.
        zzgvy rewardListenerBuilder = zzgvz.IReader(2, 1);
        rewardListenerBuilder.IReader(RendererComponent.getRewardListeners(this.rendererComponent));
        rewardListenerBuilder.reading(executorRewardListenerProvider);
        rewardListenerBuilder.reading(stateRewardListenerProvider);
        zzgwb rewardListeners = rewardListenerBuilder.IReader();
        this.rewardListeners = rewardListeners;
        // The reward emitter also receives the ad config. Its only consumer here is
        // rewardOpenListenerProvider, so reward dispatch is reached through the open listener set.
        zzgwb rewardEmitterProvider = zzgvn.reading(new zzcxs(rewardListeners, this.adConfigProvider));
        this.rewardEmitterProvider = rewardEmitterProvider;
        zzfcy rewardOpenFactory = zzfcy.IReader();
        zzgwb rewardOpenListenerProvider = new zzcsb(rewardEmitterProvider, rewardOpenFactory);
        this.rewardOpenListenerProvider = rewardOpenListenerProvider;
        zzfcy popupOpenFactory = zzfcy.IReader();
        zzgwb popupOpenListenerProvider = new zzctc(this.basePopup, popupOpenFactory);
        this.popupOpenListenerProvider = popupOpenListenerProvider;
        // fingerPrintSourceProvider is built from the fingerprint module. It is the most widely
        // shared fingerprint input: the session fingerprint, the renderer, the fingerprint check,
        // the ad loader, all four format providers, the format loader and delegateTarget take it.
        this.fingerPrintSourceProvider = new zzdhv(fingerPrintModule);
        zzgwb sessionFingerPrintProvider = zzgvn.reading(new zzdja(this.fingerPrintSourceProvider, this.debugSessionProvider));
        this.sessionFingerPrintProvider = sessionFingerPrintProvider;
        zzgwb debugOpenListenerProvider = new zzdgj(debugView, sessionFingerPrintProvider);
        this.debugOpenListenerProvider = debugOpenListenerProvider;
        // Open set with (7, 3), the largest in this constructor. The seven reading calls add the
        // renderer's open and extra open listeners, and the report, executor, reward-open,
        // popup-open and debug-open listeners. The three IReader calls add the renderer's two open
        // sets and the tracker open listener.
        zzgvy openListenerBuilder = zzgvz.IReader(7, 3);
        openListenerBuilder.reading(RendererComponent.getOpenListener(this.rendererComponent));
        openListenerBuilder.reading(RendererComponent.getExtraOpenListener(this.rendererComponent));
        openListenerBuilder.IReader(RendererComponent.getOpenListeners(this.rendererComponent));
        openListenerBuilder.IReader(RendererComponent.getExtraOpenListeners(this.rendererComponent));
        openListenerBuilder.IReader(this.trackerOpenListenerProvider);
        openListenerBuilder.reading(this.reportOpenListenerProvider);
        openListenerBuilder.reading(this.executorOpenListenerProvider);
        openListenerBuilder.reading(rewardOpenListenerProvider);
        openListenerBuilder.reading(popupOpenListenerProvider);
        openListenerBuilder.reading(debugOpenListenerProvider);
        zzgwb openListeners = openListenerBuilder.IReader();
        this.openListeners = openListeners;
        this.openEmitterProvider = zzgvn.reading(new zzcwb(openListeners));
        zzgwb stateView = SignalComponent.getViewProvider(this.bookComponent);
        // The view state provider joins the ad config with the signal component's view. It is the
        // only source of the close listener that this component adds itself.
        zzgwb viewStateProvider = zzgvn.reading(new zzddb(this.adConfigProvider, stateView));
        this.viewStateProvider = viewStateProvider;
        zzfcy viewCloseFactory = zzfcy.IReader();
        zzgwb viewCloseListenerProvider = new zzcsy(viewStateProvider, viewCloseFactory);
        this.viewCloseListenerProvider = viewCloseListenerProvider;
        // Close and leave sets each use (1, 1). The single IReader call adds the renderer's own
        // set, and the single reading call adds one local listener: the view close listener here,
        // and the executor leave listener in the leave set below.
        zzgvy closeListenerBuilder = zzgvz.IReader(1, 1);
        closeListenerBuilder.IReader(RendererComponent.getCloseListeners(this.rendererComponent));
        closeListenerBuilder.reading(viewCloseListenerProvider);
        zzgwb closeListeners = closeListenerBuilder.IReader();
        this.closeListeners = closeListeners;
        this.closeEmitterProvider = zzgvn.reading(new zzdcz(closeListeners));
        zzgwb leaveContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb executorLeaveListenerProvider = zzgvn.reading(new zzctu(this.listenerExecutorProvider, leaveContext));
        this.executorLeaveListenerProvider = executorLeaveListenerProvider;
        zzgvy leaveListenerBuilder = zzgvz.IReader(1, 1);
        leaveListenerBuilder.IReader(RendererComponent.getLeaveListeners(this.rendererComponent));
        leaveListenerBuilder.reading(executorLeaveListenerProvider);
        zzgwb leaveListeners = leaveListenerBuilder.IReader();
        this.leaveListeners = leaveListeners;
        this.leaveEmitterProvider = zzgvn.reading(new zzdcv(leaveListeners));
        zzgwb storeFailListenerProvider = zzgvn.reading(new zzctw(this.listenerModule, this.privateStoreProvider));
        this.storeFailListenerProvider = storeFailListenerProvider;
        zzfcy popupFailFactory = zzfcy.IReader();
        zzgwb popupFailListenerProvider = new zzctd(this.basePopup, popupFailFactory);
        this.popupFailListenerProvider = popupFailListenerProvider;
        // Fail set with (6, 3). The six reading calls add the renderer's fail listener, reporter,
        // tracker and logger, plus the store fail and popup fail listeners. The three IReader
        // calls add the renderer's fail listener, reporter and tracker sets.
        zzgvy failListenerBuilder = zzgvz.IReader(6, 3);
        failListenerBuilder.reading(RendererComponent.getFailListener(this.rendererComponent));
        failListenerBuilder.reading(RendererComponent.getFailReporter(this.rendererComponent));
        failListenerBuilder.reading(RendererComponent.getFailTracker(this.rendererComponent));
        failListenerBuilder.IReader(RendererComponent.getFailListeners(this.rendererComponent));
        failListenerBuilder.IReader(RendererComponent.getFailReporters(this.rendererComponent));
        failListenerBuilder.IReader(RendererComponent.getFailTrackers(this.rendererComponent));
        failListenerBuilder.reading(RendererComponent.getFailLogger(this.rendererComponent));
        failListenerBuilder.reading(storeFailListenerProvider);
        failListenerBuilder.reading(popupFailListenerProvider);
        zzgwb failListeners = failListenerBuilder.IReader();
        this.failListeners = failListeners;
        this.failEmitterProvider = zzgvn.reading(new zzcwv(failListeners));
        // The impression relay wraps impressionEmitterProvider, which must already exist, and the
        // video relay listener is built from that relay. The video set therefore reaches the
        // impression emitter through this chain.
        zzgwb impressionRelayProvider = zzgvn.reading(new zzcsa(this.impressionEmitterProvider));
        this.impressionRelayProvider = impressionRelayProvider;
        zzgwb relayVideoListenerProvider = new zzctp(this.listenerModule, impressionRelayProvider);
        this.relayVideoListenerProvider = relayVideoListenerProvider;
        zzgwb videoContext = SignalComponent.getContextProvider(this.bookComponent);
        zzgwb executorVideoListenerProvider = zzgvn.reading(new zzcto(this.listenerExecutorProvider, videoContext));
        this.executorVideoListenerProvider = executorVideoListenerProvider;
        zzgvy videoListenerBuilder = zzgvz.IReader(2, 1);
        videoListenerBuilder.IReader(RendererComponent.getVideoListeners(this.rendererComponent));
        videoListenerBuilder.reading(relayVideoListenerProvider);
        videoListenerBuilder.reading(executorVideoListenerProvider);
        zzgwb videoListeners = videoListenerBuilder.IReader();
        this.videoListeners = videoListeners;
        this.videoEmitterProvider = zzgvn.reading(new zzcxp(videoListeners));
        // Event set with (0, 1): only the renderer's event listener set is added, and no listener
        // is built here.
        zzgvy eventListenerBuilder = zzgvz.IReader(0, 1);
        eventListenerBuilder.IReader(RendererComponent.getEventListeners(this.rendererComponent));
        zzgwb eventListeners = eventListenerBuilder.IReader();
        this.eventListeners = eventListeners;
        this.eventEmitterProvider = zzgvn.reading(new zzddn(eventListeners));
        zzfcy reportMetadataFactory = zzfcy.IReader();
        zzgwb reportMetadataListenerProvider = zzgvn.reading(new zzctr(this.reportClientProvider, reportMetadataFactory, this.reportSenderProvider));
        this.reportMetadataListenerProvider = reportMetadataListenerProvider;
        // Metadata set with (1, 0): its one member is the report metadata listener, and the
        // renderer adds nothing to it.
        zzgvy metadataListenerBuilder = zzgvz.IReader(1, 0);
        metadataListenerBuilder.reading(reportMetadataListenerProvider);
        zzgwb metadataListeners = metadataListenerBuilder.IReader();
        this.metadataListeners = metadataListeners;
        this.metadataEmitterProvider = zzgvn.reading(new zzczz(metadataListeners));
        SignalComponent paidComponent = this.bookComponent;
        zzgwb paidContext = SignalComponent.getContextProvider(paidComponent);
        zzgwb executorPaidListenerProvider = zzgvn.reading(new zzctl(this.listenerExecutorProvider, paidContext));
        this.executorPaidListenerProvider = executorPaidListenerProvider;
        zzfcy popupPaidFactory = zzfcy.IReader();
        zzgwb popupPaidListenerProvider = new zzctb(this.basePopup, popupPaidFactory);
        this.popupPaidListenerProvider = popupPaidListenerProvider;
        zzgvy paidListenerBuilder = zzgvz.IReader(2, 1);
        paidListenerBuilder.IReader(RendererComponent.getPaidListeners(this.rendererComponent));
        paidListenerBuilder.reading(executorPaidListenerProvider);
        paidListenerBuilder.reading(popupPaidListenerProvider);
        zzgwb paidListeners = paidListenerBuilder.IReader();
        this.paidListeners = paidListeners;
        // paidEmitterProvider is created directly from zzcvw rather than through zzgvn.reading,
        // unlike the other emitters. It is the first input to requestEmitterProvider below.
        this.paidEmitterProvider = new zzcvw(paidListeners);
        zzfcy reportRequestFactory = zzfcy.IReader();
        zzgwb reportRequestListenerProvider = zzgvn.reading(new zzctk(this.reportClientProvider, reportRequestFactory, this.reportSenderProvider));
        this.reportRequestListenerProvider = reportRequestListenerProvider;
        zzgvy requestListenerBuilder = zzgvz.IReader(1, 0);
        requestListenerBuilder.reading(reportRequestListenerProvider);
        zzgwb requestListeners = requestListenerBuilder.IReader();
        this.requestListeners = requestListeners;
        zzfcy requestFactory = zzfcy.IReader();
        zzgwb requestScheduler = SignalComponent.getSchedulerProvider(this.bookComponent);
        // The request emitter combines the paid emitter, the request set, a zzfcy factory value
        // and the signal component's scheduler. The request set has one member, the report request
        // listener.
        zzgwb requestEmitterProvider = zzgvn.reading(new zzcvx(this.paidEmitterProvider, requestListeners, requestFactory, requestScheduler));
        this.requestEmitterProvider = requestEmitterProvider;
        zzgwb adRequestProvider = new zzcrw(adModule);
        this.adRequestProvider = adRequestProvider;
        RendererComponent requestComponent = this.rendererComponent;
        zzgwb requestParams = RendererComponent.getRequestParamsProvider(requestComponent);
        zzgwb requestExtras = RendererComponent.getRequestExtrasProvider(requestComponent);
        // requestConfigProvider mixes providers from adModule, namely ad config, ad request and ad
        // settings, with the renderer's request params and extras. adConfigurationProvider
        // receives it next.
        zzgwb requestConfigProvider = new zzcvc(adConfigProvider, adRequestProvider, requestParams, adSettingsProvider, requestExtras);
        this.requestConfigProvider = requestConfigProvider;
        zzgvy appEventListenerBuilder = zzgvz.IReader(1, 1);
        appEventListenerBuilder.IReader(RendererComponent.getAppEventListeners(this.rendererComponent));
        appEventListenerBuilder.reading(RendererComponent.getAppEventListener(this.rendererComponent));
        zzgwb appEventListeners = appEventListenerBuilder.IReader();
        this.appEventListeners = appEventListeners;
        zzgwb appEventEmitterProvider = new zzcwz(appEventListeners);
        this.appEventEmitterProvider = appEventEmitterProvider;
        zzgwb adSize = RendererComponent.getAdSizeProvider(this.rendererComponent);
        // adConfigurationProvider takes eight inputs: ad context, ad config, the click and fail
        // emitters, ad size, request config, the shared executor and the app event emitter. Its
        // only consumer here is delegateTarget.
        zzgwb adConfigurationProvider = new zzcte(adContextProvider, adConfigProvider, this.clickEmitterProvider, this.failEmitterProvider, adSize, requestConfigProvider, listenerExecutorProvider, appEventEmitterProvider);
        this.adConfigurationProvider = adConfigurationProvider;
        zzgwb debugClockProvider = new zzdgg(debugView);
        this.debugClockProvider = debugClockProvider;
        zzgwb timerClock = SignalComponent.getClockProvider(this.bookComponent);
        // clockTimerProvider combines the debug clock with the signal component's clock, and is
        // passed only to rendererProvider.
        zzgwb clockTimerProvider = zzgvn.reading(new zzdih(debugClockProvider, timerClock));
        this.clockTimerProvider = clockTimerProvider;
        zzfcy positionFactory = zzfcy.IReader();
        zzgwb trackerPositionListenerProvider = zzgvn.reading(new zzcog(this.trackerProvider, positionFactory, this.debugTrackerProvider));
        this.trackerPositionListenerProvider = trackerPositionListenerProvider;
        // Position set with (0, 2): both contributors arrive through IReader, namely the
        // renderer's position set and the tracker position listener.
        zzgvy positionListenerBuilder = zzgvz.IReader(0, 2);
        positionListenerBuilder.IReader(RendererComponent.getPositionListeners(this.rendererComponent));
        positionListenerBuilder.IReader(trackerPositionListenerProvider);
        zzgwb positionListeners = positionListenerBuilder.IReader();
        this.positionListeners = positionListeners;
        zzgwb positionActivity = RendererComponent.getActivityProvider(this.rendererComponent);
        zzgwb positionEmitterProvider = zzgvn.reading(new zzdcr(positionActivity, positionListeners, this.adConfigProvider));
        this.positionEmitterProvider = positionEmitterProvider;
        RendererComponent rendererSource = this.rendererComponent;
        zzgwb rendererActivity = RendererComponent.getActivityProvider(rendererSource);
        zzgwb rendererRequestInfo = RendererComponent.getRequestInfoProvider(rendererSource);
        SignalComponent rendererSignals = this.bookComponent;
        zzgwb rendererModel = SignalComponent.getModelProvider(rendererSignals);
        zzgwb rendererSessionStore = SignalComponent.getSessionStore(rendererSignals);
        zzgwb rendererNetwork = RendererComponent.getNetworkProvider(rendererSource);
        zzgwb rendererClock = SignalComponent.getClockProvider(rendererSignals);
        zzgwb rendererView = SignalComponent.getViewProvider(rendererSignals);
        zzgwb rendererLogger = RendererComponent.getLoggerProvider(rendererSource);
        // rendererProvider draws on eighteen inputs, including the open, load, leave and position
        // emitters, the tracker, the clock timer and the debug state and clock. Every one of those
        // inputs is assigned above this line, which is why it is built this late.
        zzgwb rendererProvider = zzgvn.reading(new zzdga(rendererActivity, rendererRequestInfo, this.debugStateProvider, this.debugClockProvider, this.fingerPrintSourceProvider, rendererModel, this.openEmitterProvider, this.loadEmitterProvider, this.leaveEmitterProvider, this.adConfigProvider, rendererSessionStore, rendererNetwork, this.trackerProvider, clockTimerProvider, rendererClock, positionEmitterProvider, rendererView, rendererLogger));
        this.rendererProvider = rendererProvider;
        // debugRendererProvider wraps the debug view together with rendererProvider. It is passed
        // to loaderProvider and to delegateTarget.
        this.debugRendererProvider = new zzdgf(debugView, rendererProvider);
        zzgwb loaderSessionStore = SignalComponent.getSessionStore(this.bookComponent);
        zzdfr loaderSessionFactory = zzdfr.IReader();
        zzgwb sessionRendererProvider = zzgvn.reading(new zzdgi(loaderSessionStore, loaderSessionFactory));
        this.sessionRendererProvider = sessionRendererProvider;
        SignalComponent loaderSignals = this.bookComponent;
        zzgwb loaderContext = SignalComponent.getContextProvider(loaderSignals);
        zzgwb loaderActivity = RendererComponent.getActivityProvider(this.rendererComponent);
        zzgwb loaderClock = SignalComponent.getClockProvider(loaderSignals);
        zzgwb sessionLoaderProvider = zzgvn.reading(new zzdgk(sessionRendererProvider, loaderContext, loaderActivity, loaderClock));
        this.sessionLoaderProvider = sessionLoaderProvider;
        RendererComponent loaderSource = this.rendererComponent;
        zzgwb loaderConfig = RendererComponent.getLoaderConfigProvider(loaderSource);
        zzgwb loaderDebugClock = this.debugClockProvider;
        // loaderProvider and loaderTimerProvider both read the renderer's loader config and share
        // the debug clock. Both feed adLoaderProvider.
        zzgwb loaderProvider = new zzdip(loaderConfig, loaderDebugClock, sessionLoaderProvider, this.debugRendererProvider);
        this.loaderProvider = loaderProvider;
        zzgwb timerConfig = RendererComponent.getLoaderConfigProvider(loaderSource);
        zzgwb loaderTimerProvider = new zzdix(timerConfig, loaderDebugClock);
        this.loaderTimerProvider = loaderTimerProvider;
        zzgwb fingerPrintCheckProvider = new zzdgm(this.fingerPrintSourceProvider);
        this.fingerPrintCheckProvider = fingerPrintCheckProvider;
        // checkResultProvider is built from the fingerprint check and is passed to both
        // adLoaderProvider and delegateTarget.
        zzgwb checkResultProvider = zzgvn.reading(new zzdha(fingerPrintCheckProvider));
        this.checkResultProvider = checkResultProvider;
        SignalComponent adLoaderSignals = this.bookComponent;
        zzgwb adLoaderApp = SignalComponent.getAppProvider(adLoaderSignals);
        zzgwb adLoaderNetwork = RendererComponent.getNetworkProvider(this.rendererComponent);
        zzgwb fingerPrintSource = this.fingerPrintSourceProvider;
        zzgwb adLoaderContext = SignalComponent.getContextProvider(adLoaderSignals);
        zzfcy adLoaderFactory = zzfcy.IReader();
        // adLoaderProvider gathers the app, network, debug session, fingerprint source, loader,
        // loader timer, context, a zzfcy factory value and the check result. It is shared by
        // formatLoaderProvider and delegateTarget.
        zzgwb adLoaderProvider = new zzdid(adLoaderApp, adLoaderNetwork, this.debugSessionProvider, fingerPrintSource, loaderProvider, loaderTimerProvider, adLoaderContext, adLoaderFactory, checkResultProvider);
        this.adLoaderProvider = adLoaderProvider;
        // The delegate is created first and bound once the providers that depend on it exist.
        zzgvm delegateProvider = new zzgvm();
        this.delegateProvider = delegateProvider;
        // The banner, interstitial, native and rewarded format providers and formatLoaderProvider
        // all receive the delegate while it is still unbound. delegateTarget then takes those same
        // providers, which makes the dependency circular. Nothing may read the delegate's value
        // before the binding two steps below.
        zzgwb bannerFormatProvider = zzgvn.reading(new zzdlf(adRequestProvider, delegateProvider, fingerPrintSource));
        this.bannerFormatProvider = bannerFormatProvider;
        zzgwb interstitialFormatProvider = zzgvn.reading(new zzdld(this.adRequestProvider, this.delegateProvider, this.fingerPrintSourceProvider));
        this.interstitialFormatProvider = interstitialFormatProvider;
        zzgwb formatListener = SignalComponent.getListenerProvider(this.bookComponent);
        zzgwb nativeFormatProvider = zzgvn.reading(new zzdlk(this.adRequestProvider, this.delegateProvider, this.fingerPrintSourceProvider, formatListener));
        this.nativeFormatProvider = nativeFormatProvider;
        zzgwb rewardedFormatProvider = zzgvn.reading(new zzdlb(this.delegateProvider, this.fingerPrintSourceProvider));
        this.rewardedFormatProvider = rewardedFormatProvider;
        zzgwb formatHttpClient = SignalComponent.getHttpClient(this.bookComponent);
        zzgwb formatLoaderProvider = zzgvn.reading(new zzdli(formatHttpClient, this.fingerPrintSourceProvider, adLoaderProvider, this.delegateProvider));
        this.formatLoaderProvider = formatLoaderProvider;
        SignalComponent clientSignals = this.bookComponent;
        zzgwb clientHttpClient = SignalComponent.getHttpClient(clientSignals);
        RendererComponent clientSource = this.rendererComponent;
        zzgwb clientNetwork = RendererComponent.getNetworkProvider(clientSource);
        // The fingerprint client is built directly from the module, with the signal component's
        // HTTP client and the renderer's network provider. Its only use is as an input to
        // delegateTarget.
        zzgwb fingerPrintClientProvider = new zzdht(fingerPrintModule, clientHttpClient, clientNetwork);
        this.fingerPrintClientProvider = fingerPrintClientProvider;
        SignalComponent delegateSignals = this.bookComponent;
        zzgwb delegateContext = SignalComponent.getContextProvider(delegateSignals);
        zzgwb delegateRequestInfo = RendererComponent.getRequestInfoProvider(clientSource);
        zzgwb delegateModel = SignalComponent.getModelProvider(delegateSignals);
        zzgwb delegateSessionStore = SignalComponent.getSessionStore(delegateSignals);
        zzgwb delegateHttpClient = SignalComponent.getHttpClient(delegateSignals);
        zzgwb delegateImport = SignalComponent.getImportProvider(delegateSignals);
        // delegateTarget takes nineteen inputs, including adConfigurationProvider, all four format
        // providers and the format loader. Everything it needs is assigned above this line.
        zzgwb delegateTarget = zzgvn.reading(new zzdgy(adConfigurationProvider, delegateContext, this.fingerPrintSourceProvider, this.debugRendererProvider, adLoaderProvider, this.debugSessionProvider, delegateRequestInfo, this.bannerFormatProvider, this.interstitialFormatProvider, nativeFormatProvider, rewardedFormatProvider, formatLoaderProvider, fingerPrintClientProvider, delegateModel, delegateSessionStore, delegateHttpClient, checkResultProvider, this.rewardStateProvider, delegateImport));
        // Binding completes the cycle. After this call the delegate field reaches delegateTarget,
        // which is what mynovel reads. The binding must stay after delegateTarget is created and
        // before any provider's value is requested.
        zzgvm.IReader(this.delegateProvider, delegateTarget);
        // displayResultProvider and nativeResultProvider share the load, impression and video
        // emitters and the renderer's result config and options. The display result also takes ad
        // config and settings, while the native result takes the leave emitter.
        this.displayResultProvider = zzgvn.reading(new zzdma(this.loadEmitterProvider, this.impressionEmitterProvider, RendererComponent.getResultConfigProvider(clientSource), this.videoEmitterProvider, RendererComponent.getResultOptionsProvider(clientSource), this.adConfigProvider, this.adSettingsProvider));
        zzgwb debugInfoProvider = zzgvn.reading(new zzdgh(RendererComponent.getActivityProvider(this.rendererComponent), this.adConfigProvider));
        this.debugInfoProvider = debugInfoProvider;
        // debugReportProvider joins a context from the signal component, sessionLoaderProvider and
        // debugInfoProvider, the last built from the renderer's activity and the ad config.
        zzgwb debugReportProvider = zzgvn.reading(new zzdkw(SignalComponent.getContextProvider(this.bookComponent), this.sessionLoaderProvider, debugInfoProvider));
        this.debugReportProvider = debugReportProvider;
        this.nativeResultProvider = zzgvn.reading(new zzdmg(this.loadEmitterProvider, this.impressionEmitterProvider, RendererComponent.getResultConfigProvider(this.rendererComponent), this.videoEmitterProvider, RendererComponent.getResultOptionsProvider(this.rendererComponent), this.leaveEmitterProvider));
    }

    @Override
    public final zzdll hello() {
        // Each call to hello fetches these three values afresh and returns a new zzdll. The values
        // are the renderer's about module result, the fingerprint module's result and the debug
        // view's result, each handed to zzgvw.IReader before use.
        zzdhn aboutViewModel = RendererComponent.getAboutModule(this.rendererComponent).reading();
        zzgvw.IReader(aboutViewModel);
        zzdhc fingerPrintProvider = this.fingerPrintModule.IReader();
        zzgvw.IReader(fingerPrintProvider);
        zzdlz setupClient = this.debugView.IReader();
        zzgvw.IReader(setupClient);
        // zzgvn.IReader is given the format loader provider itself rather than its zzb() value,
        // and the resulting zzgvi goes into the zzdll.
        zzgvi formatLoader = zzgvn.IReader(this.formatLoaderProvider);
        return new zzdll(aboutViewModel, fingerPrintProvider, setupClient, formatLoader);
    }

    @Override
    public final zzdgx mynovel() {
        // Reads through the delegate bound at the end of the constructor, so the value comes from
        // delegateTarget. The cast raises ClassCastException if that value is not a zzdgx.
        return (zzdgx) this.delegateProvider.zzb();
    }

    @Override
    public final zzdlv shin() {
        // Returns the value of displayResultProvider, which combines the load, impression and
        // video emitters with the result config and options.
        return (zzdlv) this.displayResultProvider.zzb();
    }

    @Override
    public final zzdme shll() {
        // Returns the value of nativeResultProvider, the sibling of the display result that uses
        // the leave emitter in place of ad config and settings.
        return (zzdme) this.nativeResultProvider.zzb();
    }

    @Override
    public final zzdku sorry() {
        // Returns the value of debugReportProvider, which is built from a context, the session
        // loader and debug info.
        return (zzdku) this.debugReportProvider.zzb();
    }

    /**
     * This override and the six that follow all consist of throw null, so calling any of them
     * raises a NullPointerException instead of returning a value.
     */
    @Override
    public final zzcvg IReader() {
        throw null;
    }

    @Override
    public final zzcwp book() {
        throw null;
    }

    @Override
    public final zzegw novel() {
        throw null;
    }

    @Override
    public final zzehc path() {
        throw null;
    }

    @Override
    public final zzcwh read() {
        throw null;
    }

    @Override
    public final zzcwa reading() {
        throw null;
    }

    @Override
    public final zzdcy story() {
        throw null;
    }
}
