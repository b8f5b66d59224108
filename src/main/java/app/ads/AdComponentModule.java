/*
 * Builds the graph of provider objects behind an ad component in one constructor pass. It draws on
 * a parent SignalComponent and a set of module objects, and links each new provider to the
 * providers it depends on. Signal sources are gathered into one set that feeds request building
 * and dispatch, and the ad loader draws together the response parser, handler maps, render
 * pipeline and loaders. Listeners for each ad event kind are grouped into sets that feed
 * dispatchers. The overridden methods read values from the ad-loader, task-tracker and ad-events
 * providers, and the request method builds a new AdRequestComponent on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcke;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcmq;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcmy;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzcnc;
import com.google.android.gms.internal.ads.zzcne;
import com.google.android.gms.internal.ads.zzcrj;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzcsn;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcsq;
import com.google.android.gms.internal.ads.zzcsr;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzcst;
import com.google.android.gms.internal.ads.zzcsu;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcty;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcut;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcuw;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcxd;
import com.google.android.gms.internal.ads.zzcyc;
import com.google.android.gms.internal.ads.zzdad;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdax;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdaz;
import com.google.android.gms.internal.ads.zzdba;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdci;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzder;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdew;
import com.google.android.gms.internal.ads.zzdnm;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzdoi;
import com.google.android.gms.internal.ads.zzdoj;
import com.google.android.gms.internal.ads.zzdok;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdox;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdpo;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdpr;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqq;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdqs;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdsp;
import com.google.android.gms.internal.ads.zzdsq;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzduk;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzdve;
import com.google.android.gms.internal.ads.zzdvj;
import com.google.android.gms.internal.ads.zzdvu;
import com.google.android.gms.internal.ads.zzdvw;
import com.google.android.gms.internal.ads.zzdwa;
import com.google.android.gms.internal.ads.zzdwo;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzdwz;
import com.google.android.gms.internal.ads.zzdxe;
import com.google.android.gms.internal.ads.zzdxl;
import com.google.android.gms.internal.ads.zzdxo;
import com.google.android.gms.internal.ads.zzdxr;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdyu;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzg;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzo;
import com.google.android.gms.internal.ads.zzdzp;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzdzy;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzedl;
import com.google.android.gms.internal.ads.zzedz;
import com.google.android.gms.internal.ads.zzeed;
import com.google.android.gms.internal.ads.zzeeh;
import com.google.android.gms.internal.ads.zzefg;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehn;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzehw;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekn;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekv;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzelc;
import com.google.android.gms.internal.ads.zzelj;
import com.google.android.gms.internal.ads.zzeln;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzelx;
import com.google.android.gms.internal.ads.zzema;
import com.google.android.gms.internal.ads.zzeme;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzemr;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeni;
import com.google.android.gms.internal.ads.zzenm;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeou;
import com.google.android.gms.internal.ads.zzeoy;
import com.google.android.gms.internal.ads.zzepc;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepj;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzepz;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.android.gms.internal.ads.zzeqh;
import com.google.android.gms.internal.ads.zzeqk;
import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzequ;
import com.google.android.gms.internal.ads.zzerc;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbf;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/* Wires the providers of an ad component on top of the parent signal component. */
public final class AdComponentModule extends zzdeq {
    /**
     * Assigned by a field initializer, which runs before the constructor body, so it already holds
     * this object when selfProvider and the request-component method use it. selfProvider hands
     * the component to the renderer providers built from it.
     */
    public final AdComponentModule self = this;
    /**
     * The only parent reference kept after construction. The request-component method needs it to
     * build each AdRequestComponent. Every other lookup on the parent goes through the static
     * SignalComponent getters inside the constructor.
     */
    public final SignalComponent signalComponent;
    /**
     * Kept because it is the source of about twenty event-listener providers, one for each event
     * kind, and because getEventModule returns it to callers outside this class.
     */
    public final zzdav eventModule;
    /**
     * Every provider field from here down is final and assigned exactly once in the constructor. A
     * given provider object is passed by reference to all of its consumers, so they share that one
     * object and never receive a copy.
     */
    public final zzgwb sharedStateProvider;
    public final zzgwb stateListenerProvider;
    public final zzgwb clientWrapperProvider;
    public final zzgwb registryProvider;
    public final zzgwb trackerProvider;
    public final zzgwb signalInputProvider;
    public final zzgwb monitorProvider;
    public final zzgwb monitorAdListenerProvider;
    /**
     * Built from configModule and passed to more consumers than most fields: the pipeline, the
     * load tracker, timestamps, many signal sources, the request builder, the response parser, the
     * network loader, the load coordinator and the ad loader. getSettingsProvider also exposes it.
     */
    public final zzgwb settingsProvider;
    public final zzgwb statusProvider;
    /**
     * Combines the parent's timeout provider and pipeline holder with settings and status. It
     * feeds pipelineRunnerProvider, the pipeline timing provider, the state signal and the
     * response parser.
     */
    public final zzgwb pipelineProvider;
    public final zzgwb pipelineRunnerProvider;
    public final zzgwb registryReaderProvider;
    /**
     * Built from the registry reader, the parent's failure provider and the pipeline holder. The
     * same gate object is handed to the pipeline listeners for ad, load and reward events, so all
     * three consult one gate.
     */
    public final zzgwb requestGateProvider;
    public final zzgwb pipelineAdListenerProvider;
    public final zzgwb delegateSourceProvider;
    public final zzgwb delegateAdListenersProvider;
    public final zzgwb adEventListenersProvider;
    public final zzgwb loadTrackerProvider;
    public final zzgwb trackerAdListenerProvider;
    public final zzgwb signalsStageProvider;
    public final zzgwb rendererStageProvider;
    public final zzgwb stageMapProvider;
    public final zzgwb stageTrackerProvider;
    public final zzgwb stageLoggerProvider;
    public final zzgwb pipelineHooksProvider;
    public final zzgwb pipelineTimingProvider;
    public final zzgwb gateHooksProvider;
    public final zzgwb gateCheckerProvider;
    public final zzgwb timingListenerProvider;
    public final zzgwb delegateStageListenersProvider;
    /**
     * A single queue shared by the queued endpoint, the request dispatcher and the network loader.
     * All three therefore see the same queue object.
     */
    public final zzgwb queueProvider;
    public final zzgwb endpointProvider;
    public final zzgwb endpointClientProvider;
    public final zzgwb endpointSettingsProvider;
    public final zzgwb queuedEndpointProvider;
    public final zzgwb endpointListenerProvider;
    public final zzgwb stageListenersProvider;
    public final zzgwb stageDispatcherProvider;
    /**
     * Runs stages through the scheduler, using the dispatcher that fans out to the stage-listener
     * set. The config updater, the request builder, three renderers, the render pipeline, the
     * scheduled load runner, the load coordinator and the ad loader all take it.
     */
    public final zzgwb stageExecutorProvider;
    /**
     * Built from configModule and the parent's HTTP client. Config storage, loading and updating,
     * several signal sources, the cookie handler, the render tracker and most renderers read it,
     * and getAdConfigProvider exposes it.
     */
    public final zzgwb adConfigProvider;
    public final zzgwb configStoreProvider;
    public final zzgwb configLoaderProvider;
    public final zzgwb configUpdaterProvider;
    public final zzgwb signalTaskProvider;
    public final zzgwb scheduledSignalsProvider;
    public final zzgwb timestampProvider;
    /**
     * Combines the parent clock with timestampProvider. Every state listener for load, click,
     * open, close and reward events takes it together with listenerModule, and so does the general
     * state event listener.
     */
    public final zzgwb clockedStateProvider;
    public final zzgwb configStateProvider;
    public final zzgwb stateSignalProvider;
    public final zzgwb runtimeSignalProvider;
    public final zzgwb clockSignalProvider;
    public final zzgwb extraHooksProvider;
    public final zzgwb hookSignalProvider;
    public final zzgwb cacheSignalProvider;
    public final zzgwb configSignalProvider;
    public final zzgwb hookListSignalProvider;
    public final zzgwb moduleFlagsProvider;
    public final zzgwb flagSignalProvider;
    public final zzgwb clientSignalProvider;
    public final zzgwb storedConfigSignalProvider;
    public final zzgwb inputSignalProvider;
    public final zzgwb sessionSignalProvider;
    public final zzgwb deviceSignalProvider;
    public final zzgwb modelLoaderProvider;
    public final zzgwb modelSignalProvider;
    public final zzgwb clientSessionSignalProvider;
    public final zzgwb environmentSignalProvider;
    public final zzgwb executorSignalProvider;
    public final zzgwb featureSignalProvider;
    public final zzgwb basicSignalProvider;
    public final zzgwb packageSignalProvider;
    public final zzgwb runtimeInfoSignalProvider;
    public final zzgwb cacheStoreProvider;
    public final zzgwb appSignalProvider;
    public final zzgwb networkSignalProvider;
    public final zzgwb extrasProvider;
    public final zzgwb extrasSignalProvider;
    public final zzgwb statusSignalProvider;
    public final zzgwb emailSignalProvider;
    public final zzgwb debugSignalProvider;
    public final zzgwb scheduledConfigSignalProvider;
    public final zzgwb configFlagSignalProvider;
    public final zzgwb runtimeStateSignalProvider;
    public final zzgwb fileSignalProvider;
    public final zzgwb clientInfoSignalProvider;
    public final zzgwb sessionConfigSignalProvider;
    public final zzgwb signalSourcesProvider;
    /**
     * Built from the parent's monitor provider. The signal collector, the response parser, the
     * route tracker, the render pipeline, the network loader and the load coordinator take it, and
     * both read() and getTaskTrackerProvider return it.
     */
    public final zzgwb taskTrackerProvider;
    public final zzgwb signalCollectorProvider;
    public final zzgwb requestBuilderProvider;
    public final zzgwb requestDispatchProvider;
    public final zzgwb requestTrackerProvider;
    public final zzgwb requestAdListenerProvider;
    public final zzgwb adListenersProvider;
    public final zzgwb adEventsProvider;
    public final zzgwb responseParserProvider;
    public final zzgwb measurementNpaHandlerProvider;
    public final zzgwb inspectorServerDataHandlerProvider;
    public final zzgwb serverHandlersProvider;
    public final zzgwb cookieHandlerProvider;
    public final zzgwb renderInBrowserHandlerProvider;
    public final zzgwb contentUrlOptOutHandlerProvider;
    public final zzgwb contentVerticalOptOutHandlerProvider;
    public final zzgwb consentConfigHandlerProvider;
    public final zzgwb inspectorGestureHandlerProvider;
    public final zzgwb testModeHandlerProvider;
    public final zzgwb settingHandlersProvider;
    public final zzgwb handlerRegistryProvider;
    public final zzgwb localeInfoProvider;
    public final zzgwb configStatusProvider;
    public final zzgwb rendererFactoryProvider;
    public final zzgwb configOptionsProvider;
    public final zzgwb rendererStateProvider;
    public final zzgwb renderTrackerProvider;
    /**
     * Wraps self, so providers that need the whole component take it as an ordinary dependency:
     * the RTB adapter, the third-party adapter, the first-party renderer, the custom component and
     * the custom-tabs renderer.
     */
    public final zzgwb selfProvider;
    public final zzgwb rtbAdapterProvider;
    public final zzgwb rtbCacheProvider;
    public final zzgwb rtbInterstitialRendererProvider;
    public final zzgwb thirdPartyAdapterProvider;
    public final zzgwb thirdPartyRendererProvider;
    public final zzgwb routeTrackerProvider;
    public final zzgwb viewMappingProvider;
    public final zzgwb firstPartyViewProvider;
    public final zzgwb firstPartyRendererProvider;
    public final zzgwb customAdapterProvider;
    public final zzgwb customComponentProvider;
    public final zzgwb customRendererProvider;
    public final zzgwb customTabsRendererProvider;
    public final zzgwb configRecursionProvider;
    public final zzgwb customAdapterOptionsProvider;
    public final zzgwb recursiveEventListenersProvider;
    public final zzgwb recursiveRendererProvider;
    public final zzgwb renderersProvider;
    public final zzgwb rendererSelectorProvider;
    public final zzgwb renderPipelineProvider;
    public final zzgwb stateEventListenerProvider;
    public final zzgwb monitorEventListenerProvider;
    public final zzgwb primaryListenersProvider;
    public final zzgwb primaryDispatcherProvider;
    public final zzgwb emptyInstanceProvider;
    public final zzgwb clientParserProvider;
    public final zzgwb windowInfoProvider;
    public final zzgwb yieldLoaderProvider;
    public final zzgwb clientLoaderProvider;
    public final zzgwb configReaderProvider;
    public final zzgwb configuredLoaderProvider;
    public final zzgwb networkLoaderProvider;
    public final zzgwb loadersProvider;
    public final zzgwb stateLoadListenerProvider;
    public final zzgwb monitorLoadListenerProvider;
    public final zzgwb reportBuilderProvider;
    public final zzgwb reportListenerProvider;
    public final zzgwb pipelineLoadListenerProvider;
    public final zzgwb delegateLoadListenersProvider;
    public final zzgwb loadEventListenersProvider;
    public final zzgwb trackerLoadListenerProvider;
    public final zzgwb featureReaderProvider;
    public final zzgwb featureLoadListenerProvider;
    public final zzgwb loadListenersProvider;
    public final zzgwb loadEventsProvider;
    public final zzgwb loaderRegistryProvider;
    public final zzgwb scheduledReaderProvider;
    public final zzgwb scheduledLoaderProvider;
    public final zzgwb scheduledLoadRunnerProvider;
    public final zzgwb fallbackReaderProvider;
    public final zzgwb sinkLoaderProvider;
    public final zzgwb fallbackLoaderProvider;
    public final zzgwb loadCoordinatorProvider;
    /**
     * The top of the graph. It depends on the response parser, handler registry, render pipeline,
     * primary dispatcher, loaders, load coordinator and the other entries listed in its
     * constructor call. The IReader() override reads its value.
     */
    public final zzgwb adLoaderProvider;
    public final zzgwb delegateClickListenersProvider;
    public final zzgwb clickEventListenersProvider;
    public final zzgwb stateClickListenerProvider;
    public final zzgwb delegateImpressionListenersProvider;
    public final zzgwb impressionEventListenersProvider;
    public final zzgwb eventFilterProvider;
    public final zzgwb filteredListenerProvider;
    public final zzgwb configListenerProvider;
    public final zzgwb stateOpenListenerProvider;
    public final zzgwb monitorOpenListenerProvider;
    public final zzgwb delegateOpenListenersProvider;
    public final zzgwb openEventListenersProvider;
    public final zzgwb leaveEventListenersProvider;
    public final zzgwb stateCloseListenerProvider;
    public final zzgwb monitorCloseListenerProvider;
    public final zzgwb delegateCloseListenersProvider;
    public final zzgwb closeEventListenersProvider;
    public final zzgwb rewardEventListenersProvider;
    public final zzgwb appEventListenersProvider;
    public final zzgwb stateRewardListenerProvider;
    public final zzgwb monitorRewardListenerProvider;
    public final zzgwb pipelineRewardListenerProvider;
    public final zzgwb delegateRewardListenersProvider;
    public final zzgwb adMetadataListenersProvider;
    public final zzgwb firstPartyEventListenersProvider;
    public final zzgwb requestVideoListenerProvider;
    public final zzgwb delegateVideoListenersProvider;
    public final zzgwb videoEventListenersProvider;
    public final zzgwb videoListenersProvider;
    public final zzgwb videoEventsProvider;
    public final zzgwb viewabilityListenersProvider;
    public final zzgwb sizeChangeListenersProvider;
    public final zzgwb adLoadedListenersProvider;
    public final zzgwb appOpenListenersProvider;
    public final zzgwb appOpenListenerSetProvider;
    public final zzgwb appOpenEventsProvider;
    public final zzgwb physicalClickListenersProvider;
    public final zzgwb orientationListenersProvider;

    /**
     * Assignments run in dependency order. Java rejects reading a blank final field by its simple
     * name before it is definitely assigned, so each provider must stay below every provider it
     * takes. Moving a line above one of its inputs fails to compile.
     */
    public AdComponentModule(SignalComponent signalComponent, zzcso listenerModule, zzfbe stateModule, zzctz reportingModule, zzdqp delegateModule, zzdav eventModule, zzcus configModule,
            zzefr rendererModule, zzeho customRendererModule, zzezr requestModule, zzexa signalInputModule, zzewd extrasModule, zzcke adapterModule) {
        this.signalComponent = signalComponent;
        this.eventModule = eventModule;
        // Shared state comes from the parent's HTTP client and pipeline holder.
        // stateListenerProvider uses it here, and stateSignalProvider uses the same object further
        // down.
        sharedStateProvider = zzgvn.reading(new zzfbh(SignalComponent.getHttpClient(signalComponent), SignalComponent.getPipelineHolder(signalComponent)));
        // Joins stateModule with the shared state. This is the first single provider added to the
        // ad-listener set.
        stateListenerProvider = new zzfbf(stateModule, sharedStateProvider);
        clientWrapperProvider = new zzdur(SignalComponent.getHttpClient(signalComponent));
        registryProvider = zzgvn.reading(zzduu.IReader());
        // The tracker needs clientWrapperProvider and registryProvider, which is why both are
        // built on the two lines above. The monitor, the stage tracker and the first-party view
        // provider reuse this tracker.
        trackerProvider = zzgvn.reading(new zzdog(SignalComponent.getHttpClient(signalComponent), clientWrapperProvider, SignalComponent.getSessionStore(signalComponent), zzdet.IReader(), registryProvider));
        // zzgvp.reading turns the module object itself into a provider, so a module can sit in the
        // graph like any other dependency. extrasModule gets the same treatment further down.
        signalInputProvider = zzgvp.reading(signalInputModule);
        // The monitor joins the tracker with the signal input. Six listener providers take it: the
        // ad, event, load, open, close and reward monitor listeners.
        monitorProvider = zzgvn.reading(new zzdox(trackerProvider, signalInputProvider));
        monitorAdListenerProvider = zzgvn.reading(new zzdoi(monitorProvider, zzfcy.IReader()));
        // Settings are taken from configModule each time this provider is used as a dependency.
        // Unlike most providers near it, it is built directly and not passed through
        // zzgvn.reading.
        settingsProvider = new zzcuz(configModule);
        statusProvider = zzgvn.reading(zzdup.IReader());
        pipelineProvider = zzgvn.reading(new zzdpy(SignalComponent.getTimeoutProvider(signalComponent), SignalComponent.getPipelineHolder(signalComponent), settingsProvider, statusProvider, zzdev.IReader()));
        // The pipeline runner takes the pipeline and the timeout provider again. The ad, load and
        // reward pipeline listeners each pair it with requestGateProvider.
        pipelineRunnerProvider = zzgvn.reading(new zzdpo(pipelineProvider, SignalComponent.getTimeoutProvider(signalComponent)));
        registryReaderProvider = zzgvn.reading(new zzduv(registryProvider));
        // The gate reads the registry through registryReaderProvider, not through registryProvider
        // directly. The registry must therefore exist before the reader, and the reader before the
        // gate.
        requestGateProvider = zzgvn.reading(new zzdzg(registryReaderProvider, SignalComponent.getFailureProvider(signalComponent), SignalComponent.getPipelineHolder(signalComponent)));
        pipelineAdListenerProvider = zzgvn.reading(new zzdpq(pipelineRunnerProvider, zzfcy.IReader(), requestGateProvider));
        // The delegate source comes from the parent's storage and query providers. Nine
        // delegate-listener providers take it, one for each event kind, each paired with
        // delegateModule.
        delegateSourceProvider = zzgvn.reading(new zzdra(SignalComponent.getStorageProvider(signalComponent), SignalComponent.getQueryProvider(signalComponent)));
        // A collection provider. It joins the ad-listener set through IReader, the collection-add
        // call, not through reading.
        delegateAdListenersProvider = new zzdqr(delegateModule, delegateSourceProvider, zzfcy.IReader());
        adEventListenersProvider = new zzdbc(eventModule);
        // The load tracker takes debug settings, settings and status. trackerAdListenerProvider
        // and trackerLoadListenerProvider use it, and createLoadHandler reads it directly.
        loadTrackerProvider = zzgvn.reading(new zzdsr(SignalComponent.getDebugSettingsProvider(signalComponent), settingsProvider, statusProvider));
        trackerAdListenerProvider = new zzdsq(loadTrackerProvider, zzfcy.IReader());
        signalsStageProvider = zzgvn.reading(zzdoo.IReader());
        rendererStageProvider = zzgvn.reading(zzdoq.IReader());
        // The map builder is sized for two entries and receives exactly two keys, zzfdx.SIGNALS
        // and zzfdx.RENDERER. Adding a stage means adding one more put call and raising this size
        // to match.
        zzgvr stageMapBuilder = zzgvs.IReader(2);
        stageMapBuilder.reading(zzfdx.SIGNALS, signalsStageProvider);
        stageMapBuilder.reading(zzfdx.RENDERER, rendererStageProvider);
        stageMapProvider = stageMapBuilder.IReader();
        // The stage tracker joins the tracker with the stage map, so both must be built first.
        // stageLoggerProvider wraps it on the next line.
        stageTrackerProvider = new zzdpk(trackerProvider, stageMapProvider);
        stageLoggerProvider = zzgvn.reading(new zzdor(zzfcy.IReader(), stageTrackerProvider));
        // Set builders take the count of single providers, then of collection providers.
        zzgvy pipelineHooksBuilder = zzgvz.IReader(2, 0);
        // Two hook providers for two declared singles, matching the counts (2, 0) passed just
        // above.
        pipelineHooksBuilder.reading(zzdpu.IReader());
        pipelineHooksBuilder.reading(zzdpw.IReader());
        pipelineHooksProvider = pipelineHooksBuilder.IReader();
        // Pipeline timing combines the pipeline, the hook set and the parent clock.
        // timingListenerProvider then pairs it with the gate checker.
        pipelineTimingProvider = zzgvn.reading(new zzdqg(pipelineProvider, pipelineHooksProvider, SignalComponent.getClockProvider(signalComponent)));
        // Counts (1, 0): only zzdzk's provider goes in. The gate checker reads this set together
        // with the registry reader.
        zzgvy gateHooksBuilder = zzgvz.IReader(1, 0);
        gateHooksBuilder.reading(zzdzk.IReader());
        gateHooksProvider = gateHooksBuilder.IReader();
        gateCheckerProvider = zzgvn.reading(new zzdzn(gateHooksProvider, registryReaderProvider));
        timingListenerProvider = zzgvn.reading(new zzdps(pipelineTimingProvider, zzfcy.IReader(), gateCheckerProvider));
        // Like the other delegate providers, this one is a collection. It enters the
        // stage-listener set through IReader.
        delegateStageListenersProvider = new zzdqy(delegateModule, delegateSourceProvider, zzfcy.IReader());
        queueProvider = zzgvn.reading(zzeab.IReader());
        // The endpoint chain runs in this order: endpoint from the HTTP client, a client wrapper,
        // settings from preferences, and then the queued endpoint joined with queueProvider. Its
        // last step, endpointListenerProvider, is one of the three singles in the stage-listener
        // set.
        endpointProvider = new zzdzs(SignalComponent.getHttpClient(signalComponent));
        endpointClientProvider = new zzdzw(endpointProvider, SignalComponent.getClientProvider(signalComponent));
        endpointSettingsProvider = new zzeae(endpointClientProvider, SignalComponent.getPreferencesProvider(signalComponent));
        queuedEndpointProvider = new zzeam(queueProvider, endpointSettingsProvider);
        endpointListenerProvider = zzgvn.reading(new zzdzq(queuedEndpointProvider, zzfcy.IReader()));
        // Counts 3 and 1: three single providers go in through reading (the logger, the timing
        // listener and the endpoint listener), and one collection provider goes in through IReader
        // (the delegate stage listeners). The calls must match these counts.
        zzgvy stageListenersBuilder = zzgvz.IReader(3, 1);
        // reading adds stageLoggerProvider as a single provider, as it does on the next line.
        stageListenersBuilder.reading(stageLoggerProvider);
        stageListenersBuilder.reading(timingListenerProvider);
        stageListenersBuilder.IReader(delegateStageListenersProvider);
        stageListenersBuilder.reading(endpointListenerProvider);
        // Builds the stage-listener set from three singles and one collection.
        // stageDispatcherProvider wraps it, and stageExecutorProvider takes the dispatcher with
        // the scheduler.
        stageListenersProvider = stageListenersBuilder.IReader();
        stageDispatcherProvider = new zzfeg(stageListenersProvider);
        stageExecutorProvider = zzgvn.reading(new zzfef(zzfcy.IReader(), SignalComponent.getSchedulerProvider(signalComponent), stageDispatcherProvider));
        // Ad config comes from configModule and the HTTP client. configStoreProvider,
        // configLoaderProvider and configUpdaterProvider build on it in that order, because the
        // loader also needs the store.
        adConfigProvider = zzgvn.reading(new zzcuu(configModule, SignalComponent.getHttpClient(signalComponent)));
        configStoreProvider = new zzdul(adConfigProvider);
        configLoaderProvider = zzgvn.reading(new zzduq(adConfigProvider, configStoreProvider));
        // The updater links the stage executor with ad config, so stageExecutorProvider must be
        // built above. requestBuilderProvider takes this updater.
        configUpdaterProvider = zzgvn.reading(new zzduj(stageExecutorProvider, adConfigProvider));
        signalTaskProvider = new zzemr(zzfcy.IReader());
        // Scheduled signals wrap a signal task with the parent scheduler. The result is the one
        // collection provider in the signal-source set.
        scheduledSignalsProvider = new zzemz(signalTaskProvider, SignalComponent.getSchedulerProvider(signalComponent));
        // Timestamps come from the clock, the pipeline holder and settings. clockedStateProvider
        // reads them with the clock, configStateProvider adds configModule, and
        // stateSignalProvider combines all of these with the shared state and the pipeline.
        timestampProvider = zzgvn.reading(new zzcsv(SignalComponent.getClockProvider(signalComponent), SignalComponent.getPipelineHolder(signalComponent), settingsProvider));
        clockedStateProvider = zzgvn.reading(new zzcsx(SignalComponent.getClockProvider(signalComponent), timestampProvider));
        configStateProvider = new zzcux(configModule, clockedStateProvider);
        stateSignalProvider = new zzema(configStateProvider, SignalComponent.getContextProvider(signalComponent), clockedStateProvider, sharedStateProvider, settingsProvider, pipelineProvider);
        runtimeSignalProvider = new zzekz(SignalComponent.getSharedSignalSource(signalComponent), settingsProvider, SignalComponent.getHttpClient(signalComponent), SignalComponent.getRuntimeProvider(signalComponent));
        clockSignalProvider = new zzekn(SignalComponent.getClockProvider(signalComponent), settingsProvider);
        // The hook set holds one provider, zzdev.IReader(). The pipeline, app, email and
        // scheduled-config signals, the response parser and the report builder also take that same
        // factory result directly, not through this set.
        zzgvy extraHooksBuilder = zzgvz.IReader(1, 0);
        extraHooksBuilder.reading(zzdev.IReader());
        extraHooksProvider = extraHooksBuilder.IReader();
        // The signal providers from here down are each built from a few parent getters plus
        // settings, config or other local providers. Each one becomes a single entry in the
        // signal-source set below.
        hookSignalProvider = new zzeou(zzfcy.IReader(), SignalComponent.getHttpClient(signalComponent), extraHooksProvider);
        cacheSignalProvider = new zzelj(zzfcy.IReader(), SignalComponent.getCacheProvider(signalComponent), SignalComponent.getContainer(signalComponent), SignalComponent.getContainerInfoProvider(signalComponent));
        configSignalProvider = new zzeni(adConfigProvider, zzfcy.IReader());
        hookListSignalProvider = new zzelc(extraHooksProvider);
        moduleFlagsProvider = new zzcuv(configModule);
        flagSignalProvider = new zzepc(zzfcy.IReader(), moduleFlagsProvider);
        clientSignalProvider = new zzene(SignalComponent.getHttpClient(signalComponent), zzfcy.IReader());
        // Reads stored config through both the store and the loader, so both must be built above
        // it.
        storedConfigSignalProvider = new zzeoy(configStoreProvider, configLoaderProvider);
        inputSignalProvider = new zzeqk(signalInputProvider);
        sessionSignalProvider = new zzeln(zzfcy.IReader(), settingsProvider, SignalComponent.getSessionStore(signalComponent), SignalComponent.getPipelineHolder(signalComponent));
        deviceSignalProvider = new zzeme(zzfcy.IReader(), SignalComponent.getHttpClient(signalComponent));
        modelLoaderProvider = zzgvn.reading(new zzdui(SignalComponent.getModelProvider(signalComponent), SignalComponent.getHttpClient(signalComponent), zzfcy.IReader()));
        modelSignalProvider = new zzekv(modelLoaderProvider, zzfcy.IReader());
        clientSessionSignalProvider = new zzeqh(zzfcy.IReader(), SignalComponent.getHttpClient(signalComponent), SignalComponent.getSessionStore(signalComponent));
        environmentSignalProvider = new zzerc(zzfcy.IReader(), SignalComponent.getHttpClient(signalComponent));
        executorSignalProvider = new zzeoc(zzfcy.IReader());
        featureSignalProvider = new zzeqd(SignalComponent.getFlagProvider(signalComponent), zzfcy.IReader(), SignalComponent.getHttpClient(signalComponent));
        basicSignalProvider = new zzenm(zzfcy.IReader());
        packageSignalProvider = new zzeog(zzfcy.IReader(), SignalComponent.getPackageInfoProvider(signalComponent));
        runtimeInfoSignalProvider = new zzelr(zzfcy.IReader(), SignalComponent.getRuntimeProvider(signalComponent));
        cacheStoreProvider = zzgvn.reading(new zzehy(SignalComponent.getCacheProvider(signalComponent)));
        // App signals take nine dependencies. Among them are cacheStoreProvider, built on the line
        // above, and the parent's app-open id, cache and manager providers.
        appSignalProvider = new zzeps(zzfcy.IReader(), SignalComponent.getSchedulerProvider(signalComponent), zzdev.IReader(), SignalComponent.getAppOpenIdProvider(signalComponent), adConfigProvider, settingsProvider, cacheStoreProvider, SignalComponent.getCacheProvider(signalComponent), SignalComponent.getManagerProvider(signalComponent));
        networkSignalProvider = new zzeqo(zzfcy.IReader(), SignalComponent.getHttpClient(signalComponent));
        // The second module turned directly into a provider. extrasSignalProvider wraps it on the
        // next line.
        extrasProvider = zzgvp.reading(extrasModule);
        extrasSignalProvider = new zzeml(extrasProvider);
        statusSignalProvider = new zzepj(registryProvider, statusProvider);
        emailSignalProvider = new zzemv(zzfcy.IReader(), SignalComponent.getEmailProvider(signalComponent), settingsProvider, zzdev.IReader());
        debugSignalProvider = new zzeny(zzfcy.IReader(), SignalComponent.getDebugSettingsProvider(signalComponent));
        scheduledConfigSignalProvider = new zzepz(zzfcy.IReader(), SignalComponent.getSchedulerProvider(signalComponent), zzdev.IReader(), adConfigProvider, settingsProvider, SignalComponent.getQueryProvider(signalComponent));
        configFlagSignalProvider = new zzenq(zzfcy.IReader(), settingsProvider);
        runtimeStateSignalProvider = new zzelx(SignalComponent.getHttpClient(signalComponent), SignalComponent.getRuntimeProvider(signalComponent), SignalComponent.getSchedulerProvider(signalComponent), zzfcy.IReader());
        fileSignalProvider = new zzekr(zzfcy.IReader(), settingsProvider, SignalComponent.getFileProvider(signalComponent));
        clientInfoSignalProvider = new zzekf(SignalComponent.getHttpClient(signalComponent));
        sessionConfigSignalProvider = new zzepg(SignalComponent.getHttpClient(signalComponent), zzfcy.IReader(), settingsProvider, SignalComponent.getSessionStore(signalComponent));
        // Counts (35, 1): one collection, scheduledSignalsProvider, goes in through IReader, and
        // 35 singles go in through reading. Two of the singles come straight from the parent's
        // shared and parent signal sources, not from fields here. Adding a source means raising
        // the first count.
        zzgvy signalSourcesBuilder = zzgvz.IReader(35, 1);
        signalSourcesBuilder.IReader(scheduledSignalsProvider);
        signalSourcesBuilder.reading(stateSignalProvider);
        signalSourcesBuilder.reading(runtimeSignalProvider);
        signalSourcesBuilder.reading(clockSignalProvider);
        signalSourcesBuilder.reading(hookSignalProvider);
        signalSourcesBuilder.reading(cacheSignalProvider);
        signalSourcesBuilder.reading(configSignalProvider);
        signalSourcesBuilder.reading(hookListSignalProvider);
        signalSourcesBuilder.reading(flagSignalProvider);
        signalSourcesBuilder.reading(clientSignalProvider);
        signalSourcesBuilder.reading(storedConfigSignalProvider);
        signalSourcesBuilder.reading(inputSignalProvider);
        signalSourcesBuilder.reading(sessionSignalProvider);
        signalSourcesBuilder.reading(deviceSignalProvider);
        signalSourcesBuilder.reading(modelSignalProvider);
        signalSourcesBuilder.reading(clientSessionSignalProvider);
        signalSourcesBuilder.reading(SignalComponent.getSharedSignalSource(signalComponent));
        signalSourcesBuilder.reading(environmentSignalProvider);
        signalSourcesBuilder.reading(SignalComponent.getParentSignalSource(signalComponent));
        signalSourcesBuilder.reading(executorSignalProvider);
        signalSourcesBuilder.reading(featureSignalProvider);
        signalSourcesBuilder.reading(basicSignalProvider);
        signalSourcesBuilder.reading(packageSignalProvider);
        signalSourcesBuilder.reading(runtimeInfoSignalProvider);
        signalSourcesBuilder.reading(appSignalProvider);
        signalSourcesBuilder.reading(networkSignalProvider);
        signalSourcesBuilder.reading(extrasSignalProvider);
        signalSourcesBuilder.reading(statusSignalProvider);
        signalSourcesBuilder.reading(emailSignalProvider);
        signalSourcesBuilder.reading(debugSignalProvider);
        signalSourcesBuilder.reading(scheduledConfigSignalProvider);
        signalSourcesBuilder.reading(configFlagSignalProvider);
        signalSourcesBuilder.reading(runtimeStateSignalProvider);
        signalSourcesBuilder.reading(fileSignalProvider);
        signalSourcesBuilder.reading(clientInfoSignalProvider);
        signalSourcesBuilder.reading(sessionConfigSignalProvider);
        // The finished signal-source set is used in one place, the signal collector on the next
        // lines.
        signalSourcesProvider = signalSourcesBuilder.IReader();
        taskTrackerProvider = zzgvn.reading(new zzffr(SignalComponent.getMonitorProvider(signalComponent)));
        // The collector joins the HTTP client, the source set, the task tracker and the parent's
        // listener provider. requestBuilderProvider consumes it together with config, registry and
        // settings.
        signalCollectorProvider = new zzequ(SignalComponent.getHttpClient(signalComponent), zzfcy.IReader(), signalSourcesProvider, taskTrackerProvider, SignalComponent.getListenerProvider(signalComponent));
        // The request builder takes eleven dependencies. Among them are the stage executor, config
        // store, loader and updater, the registry, the signal collector and settings.
        // requestDispatchProvider and adLoaderProvider both take it.
        requestBuilderProvider = new zzcun(stageExecutorProvider, SignalComponent.getSessionStore(signalComponent), configStoreProvider, clientWrapperProvider, zzdun.IReader(), configLoaderProvider, configUpdaterProvider, SignalComponent.getPreferencesProvider(signalComponent), registryProvider, signalCollectorProvider, settingsProvider);
        // Dispatch joins the builder with the shared queue and the endpoint client.
        // requestTrackerProvider wraps dispatch, and its tracker feeds both the request ad
        // listener and the request video listener.
        requestDispatchProvider = new zzeaj(SignalComponent.getHttpClient(signalComponent), requestBuilderProvider, queueProvider, endpointClientProvider, SignalComponent.getPreferencesProvider(signalComponent));
        requestTrackerProvider = zzgvn.reading(new zzdzy(requestDispatchProvider, SignalComponent.getPreferencesProvider(signalComponent)));
        requestAdListenerProvider = zzgvn.reading(new zzdzo(requestTrackerProvider, zzfcy.IReader()));
        // Counts (5, 2) match the calls below. Five singles (state, monitor, pipeline, tracker and
        // request listeners) go in through reading. Two collections (the delegate and event-module
        // listeners) go in through IReader.
        zzgvy adListenersBuilder = zzgvz.IReader(5, 2);
        adListenersBuilder.reading(stateListenerProvider);
        adListenersBuilder.reading(monitorAdListenerProvider);
        adListenersBuilder.reading(pipelineAdListenerProvider);
        adListenersBuilder.IReader(delegateAdListenersProvider);
        adListenersBuilder.IReader(adEventListenersProvider);
        adListenersBuilder.reading(trackerAdListenerProvider);
        adListenersBuilder.reading(requestAdListenerProvider);
        adListenersProvider = adListenersBuilder.IReader();
        // Ad events join eventModule with the ad-listener set. The reading() override returns this
        // value, and renderPipelineProvider takes the same provider.
        adEventsProvider = zzgvn.reading(new zzdaw(eventModule, adListenersProvider));
        // The response parser takes eight dependencies, including query, session, settings, task
        // tracker and pipeline. Only adLoaderProvider consumes it.
        responseParserProvider = new zzdvj(SignalComponent.getQueryProvider(signalComponent), SignalComponent.getHttpClient(signalComponent), SignalComponent.getSessionStore(signalComponent), settingsProvider, zzfcy.IReader(), zzdev.IReader(), taskTrackerProvider, pipelineProvider);
        measurementNpaHandlerProvider = new zzcna(SignalComponent.getMeasurementProvider(signalComponent));
        inspectorServerDataHandlerProvider = new zzcmu(SignalComponent.getDebugSettingsProvider(signalComponent));
        // The server handler map holds two entries keyed by the exact strings below. Its size 2
        // must equal the number of put calls.
        zzgvr serverHandlersBuilder = zzgvs.IReader(2);
        serverHandlersBuilder.reading("setAppMeasurementNPA", measurementNpaHandlerProvider);
        serverHandlersBuilder.reading("setInspectorServerData", inspectorServerDataHandlerProvider);
        serverHandlersProvider = serverHandlersBuilder.IReader();
        cookieHandlerProvider = new zzcnc(adConfigProvider);
        renderInBrowserHandlerProvider = new zzcmy(SignalComponent.getPackageInfoProvider(signalComponent));
        contentUrlOptOutHandlerProvider = zzgvn.reading(new zzcmo(SignalComponent.getPreferencesProvider(signalComponent)));
        contentVerticalOptOutHandlerProvider = new zzcmq(SignalComponent.getPreferencesProvider(signalComponent));
        consentConfigHandlerProvider = new zzcmw(SignalComponent.getHttpClient(signalComponent));
        inspectorGestureHandlerProvider = new zzcms(SignalComponent.getDebugSettingsProvider(signalComponent));
        testModeHandlerProvider = new zzcne(SignalComponent.getDebugSettingsProvider(signalComponent));
        // The setting handler map holds seven string keys, matching its declared size of 7. The
        // contentUrlOptedOutSetting handler is the only one in this map passed through
        // zzgvn.reading.
        zzgvr settingHandlersBuilder = zzgvs.IReader(7);
        settingHandlersBuilder.reading("setCookie", cookieHandlerProvider);
        settingHandlersBuilder.reading("setRenderInBrowser", renderInBrowserHandlerProvider);
        settingHandlersBuilder.reading("contentUrlOptedOutSetting", contentUrlOptOutHandlerProvider);
        settingHandlersBuilder.reading("contentVerticalOptedOutSetting", contentVerticalOptOutHandlerProvider);
        settingHandlersBuilder.reading("setAppMeasurementConsentConfig", consentConfigHandlerProvider);
        settingHandlersBuilder.reading("setInspectorGesture", inspectorGestureHandlerProvider);
        settingHandlersBuilder.reading("setTestMode", testModeHandlerProvider);
        settingHandlersProvider = settingHandlersBuilder.IReader();
        // Joins the server-handler map and the setting-handler map into one registry. The ad
        // loader receives this registry, not the two maps.
        handlerRegistryProvider = new zzcmk(serverHandlersProvider, settingHandlersProvider);
        localeInfoProvider = new zzefm(SignalComponent.getLocaleProvider(signalComponent), SignalComponent.getConfigProvider(signalComponent), SignalComponent.getListenerProvider(signalComponent), SignalComponent.getFailureProvider(signalComponent));
        configStatusProvider = zzgvn.reading(new zzcut(configModule, statusProvider));
        // The renderer factory is built from rendererModule, the clock, locale info, config status
        // and the parent's view provider. The render tracker, the recursive renderer and the
        // render pipeline all take it.
        rendererFactoryProvider = zzgvn.reading(new zzefs(rendererModule, SignalComponent.getClockProvider(signalComponent), localeInfoProvider, configStatusProvider, SignalComponent.getViewProvider(signalComponent)));
        configOptionsProvider = new zzcuy(configModule);
        rendererStateProvider = zzgvn.reading(zzezv.IReader());
        // The render tracker takes nine dependencies, among them config state and options, the
        // renderer state and the parent model provider. renderPipelineProvider takes it, and
        // getRenderTrackerProvider exposes it.
        renderTrackerProvider = zzgvn.reading(new zzfgg(rendererFactoryProvider, SignalComponent.getSessionStore(signalComponent), configStateProvider, SignalComponent.getContextProvider(signalComponent), adConfigProvider, configOptionsProvider, rendererStateProvider, SignalComponent.getClockProvider(signalComponent), SignalComponent.getModelProvider(signalComponent)));
        // Wraps this component through zzgvp.IReader, which differs from the zzgvp.reading call
        // used for the modules. self is already set because field initializers run before this
        // body.
        selfProvider = zzgvp.IReader(self);
        rtbAdapterProvider = new zzeeh(adConfigProvider, selfProvider);
        rtbCacheProvider = new zzegu(cacheStoreProvider);
        // The RTB interstitial renderer joins the stage executor, the parent defaults, the RTB
        // adapter and the RTB cache. The adapter itself needs ad config and this component.
        rtbInterstitialRendererProvider = new zzdew(stageExecutorProvider, SignalComponent.getDefaultsProvider(signalComponent), rtbAdapterProvider, rtbCacheProvider);
        thirdPartyAdapterProvider = new zzeed(adConfigProvider, SignalComponent.getSessionStore(signalComponent), selfProvider, zzfcy.IReader());
        // The third-party renderer uses the parent's menu provider as well as defaults and the
        // third-party adapter.
        thirdPartyRendererProvider = new zzehb(stageExecutorProvider, SignalComponent.getDefaultsProvider(signalComponent), SignalComponent.getMenuProvider(signalComponent), thirdPartyAdapterProvider);
        routeTrackerProvider = zzgvn.reading(new zzbcn(SignalComponent.getHttpClient(signalComponent), SignalComponent.getSchedulerProvider(signalComponent), SignalComponent.getRouteProvider(signalComponent), taskTrackerProvider));
        viewMappingProvider = new zzcuh(SignalComponent.getMappingProvider(signalComponent));
        // The first-party view takes the route tracker, the tracker, view mappings, the cookie
        // provider and ChannelProvider.getInstance(). firstPartyRendererProvider then wraps it
        // with settings and the render helper.
        firstPartyViewProvider = zzgvn.reading(new zzdnm(ChannelProvider.getInstance(), adConfigProvider, SignalComponent.getModelProvider(signalComponent), routeTrackerProvider, SignalComponent.getSessionStore(signalComponent), SignalComponent.getCookieProvider(signalComponent), trackerProvider, viewMappingProvider));
        firstPartyRendererProvider = new zzedz(adConfigProvider, SignalComponent.getSessionStore(signalComponent), settingsProvider, SignalComponent.getRenderHelperProvider(signalComponent), selfProvider, firstPartyViewProvider, zzbim.IReader());
        customAdapterProvider = new zzehp(customRendererModule);
        customComponentProvider = new zzehw(selfProvider);
        customRendererProvider = new zzehn(stageExecutorProvider, SignalComponent.getDefaultsProvider(signalComponent), customAdapterProvider, customComponentProvider);
        customTabsRendererProvider = new zzedl(adConfigProvider, SignalComponent.getRenderHelperProvider(signalComponent), selfProvider, SignalComponent.getPackageInfoProvider(signalComponent));
        configRecursionProvider = new zzcva(configModule);
        customAdapterOptionsProvider = new zzehq(customRendererModule);
        recursiveEventListenersProvider = new zzdbo(eventModule);
        // The recursive renderer combines recursion config, custom adapter options, the
        // event-module listener set from zzdbo, the renderer factory and config status.
        recursiveRendererProvider = new zzefg(SignalComponent.getQueryProvider(signalComponent), configRecursionProvider, customAdapterOptionsProvider, recursiveEventListenersProvider, rendererFactoryProvider, configStatusProvider);
        // The renderer map has six string keys, one per renderer built above, matching size 6.
        // rendererSelectorProvider reads the whole map.
        zzgvr renderersBuilder = zzgvs.IReader(6);
        renderersBuilder.reading("RtbRendererInterstitial", rtbInterstitialRendererProvider);
        renderersBuilder.reading("ThirdPartyRenderer", thirdPartyRendererProvider);
        renderersBuilder.reading("FirstPartyRenderer", firstPartyRendererProvider);
        renderersBuilder.reading("CustomRenderer", customRendererProvider);
        renderersBuilder.reading("CustomTabsRenderer", customTabsRendererProvider);
        renderersBuilder.reading("RecursiveRenderer", recursiveRendererProvider);
        renderersProvider = renderersBuilder.IReader();
        rendererSelectorProvider = zzgvn.reading(new zzcrj(renderersProvider));
        // The render pipeline takes eleven dependencies: the stage executor, renderer factory, ad
        // events, render tracker, renderer selector, scheduler, config status, task tracker and
        // others. The ad loader uses it.
        renderPipelineProvider = new zzefq(SignalComponent.getHttpClient(signalComponent), stageExecutorProvider, rendererFactoryProvider, adEventsProvider, renderTrackerProvider, SignalComponent.getViewProvider(signalComponent), rendererSelectorProvider, zzfcy.IReader(), SignalComponent.getSchedulerProvider(signalComponent), configStatusProvider, taskTrackerProvider);
        stateEventListenerProvider = new zzcsu(listenerModule, clockedStateProvider);
        monitorEventListenerProvider = zzgvn.reading(new zzdok(monitorProvider, zzfcy.IReader()));
        // Counts (2, 0): the state event listener and the monitor event listener. The set feeds
        // primaryDispatcherProvider.
        zzgvy primaryListenersBuilder = zzgvz.IReader(2, 0);
        primaryListenersBuilder.reading(stateEventListenerProvider);
        primaryListenersBuilder.reading(monitorEventListenerProvider);
        primaryListenersProvider = primaryListenersBuilder.IReader();
        primaryDispatcherProvider = zzgvn.reading(new zzdao(primaryListenersProvider));
        // Built from a null value and passed to the ad loader as one of its fourteen dependencies.
        emptyInstanceProvider = zzgvp.reading(null);
        clientParserProvider = new zzdvu(SignalComponent.getHttpClient(signalComponent));
        windowInfoProvider = new zzdzc(SignalComponent.getWindowProvider(signalComponent));
        // The yield loader takes the parent yield, page and monitor providers, windowInfoProvider,
        // ErrorReporter.getInstance() and ClockProvider.getInstance(). clientLoaderProvider and
        // configuredLoaderProvider both take it.
        yieldLoaderProvider = new zzdyk(SignalComponent.getHttpClient(signalComponent), zzfcy.IReader(), ErrorReporter.getInstance(), SignalComponent.getYieldProvider(signalComponent), windowInfoProvider, SignalComponent.getPageProvider(signalComponent), ClockProvider.getInstance(), SignalComponent.getMonitorProvider(signalComponent));
        clientLoaderProvider = new zzdwo(zzfcy.IReader(), clientParserProvider, yieldLoaderProvider, SignalComponent.getMonitorProvider(signalComponent), SignalComponent.getHttpClient(signalComponent), SignalComponent.getSessionStore(signalComponent));
        configReaderProvider = new zzdus(adConfigProvider);
        configuredLoaderProvider = new zzdue(zzfdc.IReader(), zzfcy.IReader(), configReaderProvider, yieldLoaderProvider);
        networkLoaderProvider = new zzdve(SignalComponent.getHttpClient(signalComponent), settingsProvider, configuredLoaderProvider, zzfcy.IReader(), SignalComponent.getSchedulerProvider(signalComponent), queueProvider, taskTrackerProvider);
        // This builder comes from zzgvv, not zzgvs, and is sized for one entry, the "Network" key.
        // The loader registry reads the resulting map.
        zzgvu loadersBuilder = zzgvv.IReader(1);
        loadersBuilder.reading("Network", networkLoaderProvider);
        loadersProvider = loadersBuilder.IReader();
        // The state, monitor, report, pipeline, delegate, event-module, tracker and feature load
        // listeners built from here all go into the load-listener set.
        stateLoadListenerProvider = new zzcst(listenerModule, clockedStateProvider);
        monitorLoadListenerProvider = zzgvn.reading(new zzdom(monitorProvider, zzfcy.IReader()));
        reportBuilderProvider = zzgvn.reading(new zzcty(SignalComponent.getHttpClient(signalComponent), settingsProvider, SignalComponent.getSessionStore(signalComponent), SignalComponent.getPreferencesProvider(signalComponent), SignalComponent.getContainer(signalComponent), SignalComponent.getMonitorProvider(signalComponent), zzdev.IReader()));
        reportListenerProvider = zzgvn.reading(new zzcua(reportingModule, reportBuilderProvider));
        pipelineLoadListenerProvider = zzgvn.reading(new zzdpp(pipelineRunnerProvider, zzfcy.IReader(), requestGateProvider));
        delegateLoadListenersProvider = new zzdqu(delegateModule, delegateSourceProvider, zzfcy.IReader());
        loadEventListenersProvider = new zzdbl(eventModule);
        trackerLoadListenerProvider = new zzdsp(loadTrackerProvider, zzfcy.IReader());
        featureReaderProvider = new zzdvw(SignalComponent.getHttpClient(signalComponent), SignalComponent.getFlagProvider(signalComponent));
        featureLoadListenerProvider = zzgvn.reading(new zzduk(featureReaderProvider, zzfcy.IReader()));
        // Counts (6, 2) match the calls below. Six singles go in through reading, and the delegate
        // and event-module load listeners go in as the two collections through IReader.
        zzgvy loadListenersBuilder = zzgvz.IReader(6, 2);
        loadListenersBuilder.reading(stateLoadListenerProvider);
        loadListenersBuilder.reading(monitorLoadListenerProvider);
        loadListenersBuilder.reading(reportListenerProvider);
        loadListenersBuilder.reading(pipelineLoadListenerProvider);
        loadListenersBuilder.IReader(delegateLoadListenersProvider);
        loadListenersBuilder.IReader(loadEventListenersProvider);
        loadListenersBuilder.reading(trackerLoadListenerProvider);
        loadListenersBuilder.reading(featureLoadListenerProvider);
        loadListenersProvider = loadListenersBuilder.IReader();
        // Load events wrap the load-listener set. The loader registry and the load coordinator
        // each take this same object.
        loadEventsProvider = new zzcyc(loadListenersProvider);
        loaderRegistryProvider = new zzdwa(loadersProvider, zzfcy.IReader(), loadEventsProvider);
        scheduledReaderProvider = new zzdxr(SignalComponent.getHttpClient(signalComponent), SignalComponent.getSchedulerProvider(signalComponent));
        scheduledLoaderProvider = new zzdwz(zzfdc.IReader(), zzfcy.IReader(), scheduledReaderProvider);
        scheduledLoadRunnerProvider = new zzdxe(zzfcy.IReader(), scheduledLoaderProvider, stageExecutorProvider);
        fallbackReaderProvider = new zzdxo(SignalComponent.getHttpClient(signalComponent), SignalComponent.getSchedulerProvider(signalComponent));
        // The sink loader uses the parent's sink and fallback providers. It shares
        // windowInfoProvider with the yield loader, so both see one window-info object.
        sinkLoaderProvider = new zzdyu(SignalComponent.getHttpClient(signalComponent), SignalComponent.getSinkProvider(signalComponent), SignalComponent.getFallbackProvider(signalComponent), ClockProvider.getInstance(), windowInfoProvider, zzfcy.IReader(), ErrorReporter.getInstance());
        fallbackLoaderProvider = new zzdwt(zzfdc.IReader(), zzfcy.IReader(), fallbackReaderProvider, sinkLoaderProvider);
        // The coordinator takes load events, the fallback loader, the stage executor, settings,
        // session, monitor, task tracker and the HTTP client.
        loadCoordinatorProvider = new zzdxl(loadEventsProvider, fallbackLoaderProvider, stageExecutorProvider, settingsProvider, SignalComponent.getSessionStore(signalComponent), SignalComponent.getMonitorProvider(signalComponent), taskTrackerProvider, SignalComponent.getHttpClient(signalComponent), zzfcy.IReader());
        // Every remaining ad-path provider must already be built here, because the ad loader takes
        // fourteen of them. The lines after this point build only event listeners.
        adLoaderProvider = zzgvn.reading(new zzcsn(responseParserProvider, settingsProvider, stageExecutorProvider, handlerRegistryProvider, renderPipelineProvider, primaryDispatcherProvider, emptyInstanceProvider, clientLoaderProvider, requestBuilderProvider, zzfcy.IReader(), loaderRegistryProvider, configStatusProvider, scheduledLoadRunnerProvider, loadCoordinatorProvider));
        // Each provider from here on is either placed in one of the sets below or returned by a
        // static accessor. None of them is an input to the ad loader above.
        delegateClickListenersProvider = new zzdqs(delegateModule, delegateSourceProvider, zzfcy.IReader());
        clickEventListenersProvider = new zzdax(eventModule);
        stateClickListenerProvider = new zzcsq(listenerModule, clockedStateProvider);
        delegateImpressionListenersProvider = new zzdqq(delegateModule, delegateSourceProvider, zzfcy.IReader());
        impressionEventListenersProvider = new zzdbf(eventModule);
        // The event filter is built from zzdci.IReader(). filteredListenerProvider wraps it, and
        // only the wrapper has an accessor.
        eventFilterProvider = zzgvn.reading(zzdci.IReader());
        filteredListenerProvider = new zzder(eventFilterProvider);
        configListenerProvider = new zzcuw(configModule);
        stateOpenListenerProvider = new zzcsr(listenerModule, clockedStateProvider);
        monitorOpenListenerProvider = zzgvn.reading(new zzdoj(monitorProvider, zzfcy.IReader()));
        delegateOpenListenersProvider = new zzdqx(delegateModule, delegateSourceProvider, zzfcy.IReader());
        openEventListenersProvider = new zzdbe(eventModule);
        leaveEventListenersProvider = new zzdbk(eventModule);
        stateCloseListenerProvider = new zzcsp(listenerModule, clockedStateProvider);
        monitorCloseListenerProvider = zzgvn.reading(new zzdoh(monitorProvider, zzfcy.IReader()));
        delegateCloseListenersProvider = new zzdqw(delegateModule, delegateSourceProvider, zzfcy.IReader());
        closeEventListenersProvider = new zzdbb(eventModule);
        rewardEventListenersProvider = new zzdbq(eventModule);
        appEventListenersProvider = new zzdbn(eventModule);
        stateRewardListenerProvider = zzgvn.reading(new zzcss(listenerModule, clockedStateProvider));
        monitorRewardListenerProvider = zzgvn.reading(new zzdol(monitorProvider, zzfcy.IReader()));
        pipelineRewardListenerProvider = zzgvn.reading(new zzdpr(pipelineRunnerProvider, zzfcy.IReader(), requestGateProvider));
        delegateRewardListenersProvider = new zzdqt(delegateModule, delegateSourceProvider, zzfcy.IReader());
        adMetadataListenersProvider = new zzdbg(eventModule);
        firstPartyEventListenersProvider = new zzday(eventModule);
        requestVideoListenerProvider = zzgvn.reading(new zzdzp(requestTrackerProvider, zzfcy.IReader()));
        delegateVideoListenersProvider = new zzdqv(delegateModule, delegateSourceProvider, zzfcy.IReader());
        videoEventListenersProvider = new zzdbm(eventModule);
        // Counts (0, 2): both entries are collections, the delegate video listeners and the
        // event-module video listeners. videoEventsProvider wraps the set.
        zzgvy videoListenersBuilder = zzgvz.IReader(0, 2);
        videoListenersBuilder.IReader(delegateVideoListenersProvider);
        videoListenersBuilder.IReader(videoEventListenersProvider);
        videoListenersProvider = videoListenersBuilder.IReader();
        videoEventsProvider = zzgvn.reading(new zzdad(videoListenersProvider));
        viewabilityListenersProvider = new zzdaz(eventModule);
        sizeChangeListenersProvider = new zzdbs(eventModule);
        adLoadedListenersProvider = new zzdbd(eventModule);
        appOpenListenersProvider = new zzdbi(eventModule);
        // Counts (0, 1): one collection from eventModule. appOpenEventsProvider wraps the
        // resulting set.
        zzgvy appOpenListenersBuilder = zzgvz.IReader(0, 1);
        appOpenListenersBuilder.IReader(appOpenListenersProvider);
        appOpenListenerSetProvider = appOpenListenersBuilder.IReader();
        appOpenEventsProvider = zzgvn.reading(new zzcxd(appOpenListenerSetProvider));
        physicalClickListenersProvider = new zzdbp(eventModule);
        orientationListenersProvider = new zzdba(eventModule);
    }

    /**
     * Reads the load tracker's current value through zzb() and casts it to zzdsn, then pairs it
     * with the static executor zzcag.IReader. The executor is first passed to zzgvw.IReader, and
     * that call's return value is ignored. A new zzdco is built on each call.
     */
    public static zzdco createLoadHandler(AdComponentModule component) {
        zzdsn loadTracker = (zzdsn) component.loadTrackerProvider.zzb();
        zzfwc executor = zzcag.IReader;
        zzgvw.IReader(executor);
        return new zzdco(loadTracker, executor);
    }

    @Override
    public final zzcsm IReader() {
        return (zzcsm) adLoaderProvider.zzb();
    }

    @Override
    public final zzffq read() {
        return (zzffq) taskTrackerProvider.zzb();
    }

    @Override
    public final zzcvk reading() {
        return (zzcvk) adEventsProvider.zzb();
    }

    @Override
    public final zzddq IReader(zzcru configuration, zzddt requestInfo) {
        return new AdRequestComponent(signalComponent, self, configuration, requestInfo, null);
    }

    /**
     * The static accessors return the provider fields unchanged, so a caller gets the same
     * provider object this component passes to its own consumers.
     */
    public static zzgwb getMonitorOpenListenerProvider(AdComponentModule component) {
        return component.monitorOpenListenerProvider;
    }

    public static zzgwb getPipelineRewardListenerProvider(AdComponentModule component) {
        return component.pipelineRewardListenerProvider;
    }

    public static zzgwb getAppOpenEventsProvider(AdComponentModule component) {
        return component.appOpenEventsProvider;
    }

    public static zzgwb getConfigListenerProvider(AdComponentModule component) {
        return component.configListenerProvider;
    }

    public static zzgwb getVideoEventsProvider(AdComponentModule component) {
        return component.videoEventsProvider;
    }

    public static zzgwb getDelegateImpressionListenersProvider(AdComponentModule component) {
        return component.delegateImpressionListenersProvider;
    }

    public static zzgwb getRequestVideoListenerProvider(AdComponentModule component) {
        return component.requestVideoListenerProvider;
    }

    public static zzgwb getStateRewardListenerProvider(AdComponentModule component) {
        return component.stateRewardListenerProvider;
    }

    public static zzgwb getRegistryProvider(AdComponentModule component) {
        return component.registryProvider;
    }

    public static zzgwb getDelegateOpenListenersProvider(AdComponentModule component) {
        return component.delegateOpenListenersProvider;
    }

    public static zzgwb getDelegateClickListenersProvider(AdComponentModule component) {
        return component.delegateClickListenersProvider;
    }

    public static zzgwb getDelegateRewardListenersProvider(AdComponentModule component) {
        return component.delegateRewardListenersProvider;
    }

    public static zzgwb getRewardEventListenersProvider(AdComponentModule component) {
        return component.rewardEventListenersProvider;
    }

    public static zzgwb getSettingsProvider(AdComponentModule component) {
        return component.settingsProvider;
    }

    public static zzgwb getFilteredListenerProvider(AdComponentModule component) {
        return component.filteredListenerProvider;
    }

    public static zzgwb getLeaveEventListenersProvider(AdComponentModule component) {
        return component.leaveEventListenersProvider;
    }

    public static zzgwb getPhysicalClickListenersProvider(AdComponentModule component) {
        return component.physicalClickListenersProvider;
    }

    public static zzgwb getTaskTrackerProvider(AdComponentModule component) {
        return component.taskTrackerProvider;
    }

    public static zzgwb getOrientationListenersProvider(AdComponentModule component) {
        return component.orientationListenersProvider;
    }

    public static zzgwb getSizeChangeListenersProvider(AdComponentModule component) {
        return component.sizeChangeListenersProvider;
    }

    public static zzgwb getImpressionEventListenersProvider(AdComponentModule component) {
        return component.impressionEventListenersProvider;
    }

    public static zzgwb getRouteTrackerProvider(AdComponentModule component) {
        return component.routeTrackerProvider;
    }

    public static zzgwb getAdLoadedListenersProvider(AdComponentModule component) {
        return component.adLoadedListenersProvider;
    }

    public static zzgwb getOpenEventListenersProvider(AdComponentModule component) {
        return component.openEventListenersProvider;
    }

    public static zzgwb getClickEventListenersProvider(AdComponentModule component) {
        return component.clickEventListenersProvider;
    }

    public static zzgwb getAdConfigProvider(AdComponentModule component) {
        return component.adConfigProvider;
    }

    public static zzgwb getMonitorRewardListenerProvider(AdComponentModule component) {
        return component.monitorRewardListenerProvider;
    }

    public static zzgwb getFirstPartyEventListenersProvider(AdComponentModule component) {
        return component.firstPartyEventListenersProvider;
    }

    public static zzgwb getAppEventListenersProvider(AdComponentModule component) {
        return component.appEventListenersProvider;
    }

    public static zzgwb getStatusProvider(AdComponentModule component) {
        return component.statusProvider;
    }

    public static zzgwb getDelegateCloseListenersProvider(AdComponentModule component) {
        return component.delegateCloseListenersProvider;
    }

    public static zzgwb getAdMetadataListenersProvider(AdComponentModule component) {
        return component.adMetadataListenersProvider;
    }

    public static zzgwb getViewabilityListenersProvider(AdComponentModule component) {
        return component.viewabilityListenersProvider;
    }

    public static zzgwb getCloseEventListenersProvider(AdComponentModule component) {
        return component.closeEventListenersProvider;
    }

    public static zzgwb getStateCloseListenerProvider(AdComponentModule component) {
        return component.stateCloseListenerProvider;
    }

    public static zzgwb getConfigStatusProvider(AdComponentModule component) {
        return component.configStatusProvider;
    }

    public static zzgwb getRenderTrackerProvider(AdComponentModule component) {
        return component.renderTrackerProvider;
    }

    public static zzgwb getStateClickListenerProvider(AdComponentModule component) {
        return component.stateClickListenerProvider;
    }

    public static zzgwb getMonitorCloseListenerProvider(AdComponentModule component) {
        return component.monitorCloseListenerProvider;
    }

    /**
     * Unlike the accessors around it, this one returns the module object itself, not a provider.
     */
    public static zzdav getEventModule(AdComponentModule component) {
        return component.eventModule;
    }

    public static zzgwb getStateOpenListenerProvider(AdComponentModule component) {
        return component.stateOpenListenerProvider;
    }
}
