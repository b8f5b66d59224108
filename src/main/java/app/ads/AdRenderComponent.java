/*
 * Builds, in a single constructor pass, the object graph used to load, signal and render an ad:
 * every zzgwb field is made from constructor arguments, SignalComponent getters and fields
 * assigned earlier. Groups of fields are gathered by builders into sets and keyed maps (event
 * listeners, signal entries, interceptors, renderers, settings handlers, network routes). These
 * are fed into combining objects such as zzfef, zzequ, zzdaw, zzcrj and zzcsn, which the
 * overriding methods then read. The overrides either read a field's zzb(), delegate to loader,
 * derive a value from appContext, or build a new AdComponent bound to this instance. The static
 * getters let other classes reach individual fields, and the constructor's statement order is the
 * only call order the class depends on.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcks;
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
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdmv;
import com.google.android.gms.internal.ads.zzdmw;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdmy;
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
import com.google.android.gms.internal.ads.zzefi;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.gms.internal.ads.zzega;
import com.google.android.gms.internal.ads.zzegm;
import com.google.android.gms.internal.ads.zzegs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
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
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbf;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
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

/**
 * Wires the providers used to load, signal and render an ad.
 */
public final class AdRenderComponent extends zzdmt {
    /**
     * Set by a field initializer, which Java runs before the constructor body, so it already
     * equals this when routeHolder wraps it and when IReader(zzcru, zzdmq) passes it to each new
     * AdComponent.
     */
    public final AdRenderComponent self = this;
    /**
     * Parent component whose static getters (getHttpClient, getSessionStore, getConfig,
     * getSchedulerProvider and many more) supply most shared inputs to the constructor; it is also
     * handed unchanged to every AdComponent built by IReader(zzcru, zzdmq).
     */
    public final SignalComponent component;
    /**
     * Kept so zzg() can derive its result directly from it on each call; the same value also seeds
     * appContextProvider, appInfoProvider, appBufferProvider, storageFactory, requestFactory,
     * interceptorFactory, measurementFactory and appStreamSource.
     */
    public final zzcus appContext;
    /**
     * Kept for zzf(), which delegates to it, and as the only argument of the nineteen loader-based
     * providers built with it alone (zzdbc, zzdbo, zzdbl, zzdax and the rest); it is also paired
     * with interceptorList in interceptorProvider.
     */
    public final zzdav loader;
    /**
     * Every field from here down is a final zzgwb assigned once in the constructor; Java rejects
     * reading a blank final through this before it is assigned, so each field must be built after
     * every field it takes as an argument.
     */
    public final zzgwb appContextProvider;
    public final zzgwb adContextProvider;
    public final zzgwb traceProvider;
    /**
     * Shared by adConfigProvider, appBufferProvider, sourceProvider and eventBufferProvider, so it
     * is built near the top, ahead of all of them.
     */
    public final zzgwb bufferFactory;
    public final zzgwb adConfigProvider;
    public final zzgwb requestLoaderProvider;
    public final zzgwb signalSourceProvider;
    public final zzgwb moduleContextProvider;
    /**
     * Read by adLoaderProvider, eventListenerProvider, eventBufferProvider and pipelineFactory,
     * and exposed through getEventBusProvider.
     */
    public final zzgwb eventBusProvider;
    public final zzgwb adLoaderProvider;
    public final zzgwb signalsTaskProvider;
    public final zzgwb rendererTaskProvider;
    /**
     * Two-entry map keyed by zzfdx.SIGNALS and zzfdx.RENDERER; taskRunnerProvider receives it
     * together with adLoaderProvider.
     */
    public final zzgwb taskMap;
    public final zzgwb taskRunnerProvider;
    public final zzgwb taskListenerProvider;
    public final zzgwb configListenerSet;
    public final zzgwb configListenerProvider;
    public final zzgwb cacheListenerSet;
    public final zzgwb eventListenerProvider;
    public final zzgwb cacheEventProvider;
    public final zzgwb configEventProvider;
    public final zzgwb reporterProvider;
    public final zzgwb reportListenerProvider;
    public final zzgwb queueProvider;
    public final zzgwb queueSourceProvider;
    public final zzgwb queueStoreProvider;
    public final zzgwb queueReaderProvider;
    public final zzgwb queueManagerProvider;
    public final zzgwb queueListenerProvider;
    /**
     * The four listeners merged by adEventAggregator: taskListenerProvider and
     * reportListenerProvider are added through IReader, while configEventProvider and
     * queueListenerProvider are added through reading.
     */
    public final zzgwb adEventListenerSet;
    public final zzgwb adEventAggregator;
    /**
     * Shared dispatcher that many later fields take as an input, among them connectionProvider,
     * pipelineFactory, routeFactory, routeRegistry, measurementProvider, adSessionProvider,
     * tickerSet, contextHolder and adSessionComponentProvider.
     */
    public final zzgwb adEventDispatcher;
    public final zzgwb measurementNpaProvider;
    public final zzgwb inspectorServerDataProvider;
    /**
     * Two string-keyed entries; settingsProvider combines this map with the seven-entry
     * settingsHandlerMap.
     */
    public final zzgwb appSettingsMap;
    public final zzgwb appInfoProvider;
    public final zzgwb cookieProvider;
    public final zzgwb renderInBrowserProvider;
    public final zzgwb contentUrlOptOutProvider;
    public final zzgwb contentVerticalOptOutProvider;
    public final zzgwb measurementConsentProvider;
    public final zzgwb inspectorGestureProvider;
    public final zzgwb testModeProvider;
    public final zzgwb settingsHandlerMap;
    public final zzgwb settingsProvider;
    public final zzgwb adapterConfigProvider;
    public final zzgwb appBufferProvider;
    public final zzgwb adapterLoaderProvider;
    public final zzgwb signalTimerProvider;
    public final zzgwb timerListenerProvider;
    public final zzgwb requestConfigInstance;
    public final zzgwb loadListenerProvider;
    public final zzgwb loadEventProvider;
    public final zzgwb configMonitorProvider;
    public final zzgwb eventMonitorProvider;
    public final zzgwb monitorListenerProvider;
    public final zzgwb reportEventProvider;
    public final zzgwb loaderEventProvider;
    public final zzgwb sourceProvider;
    /**
     * Wraps sourceProvider together with zzfcy.IReader() and is one of the seven interceptorList
     * entries; sinkSet is built from the same two inputs and goes into adSetList.
     */
    public final zzgwb sourceHolder;
    public final zzgwb clientFactory;
    public final zzgwb clientProvider;
    public final zzgwb connectionProvider;
    public final zzgwb signalFactory;
    public final zzgwb signalHolder;
    public final zzgwb sessionProvider;
    public final zzgwb sessionHolder;
    public final zzgwb requestFactory;
    public final zzgwb requestProvider;
    public final zzgwb responseProvider;
    public final zzgwb responseFactory;
    public final zzgwb observerSet;
    public final zzgwb observerProvider;
    public final zzgwb listenerProvider;
    public final zzgwb listenerSet;
    public final zzgwb listenerHolder;
    public final zzgwb storageFactory;
    public final zzgwb storageProvider;
    public final zzgwb cacheProvider;
    public final zzgwb cacheSet;
    /**
     * Built only from requestConfigInstance, the wrapped requestConfig constructor argument, and
     * added to observerList.
     */
    public final zzgwb cacheHolder;
    public final zzgwb cacheSource;
    public final zzgwb cacheFactory;
    public final zzgwb cacheStore;
    public final zzgwb loaderProvider;
    public final zzgwb loaderSet;
    public final zzgwb loaderFactory;
    public final zzgwb loaderRegistry;
    public final zzgwb loaderSource;
    public final zzgwb handlerProvider;
    public final zzgwb handlerSet;
    public final zzgwb handlerHolder;
    public final zzgwb handlerSource;
    public final zzgwb handlerRegistry;
    public final zzgwb signalProvider;
    public final zzgwb requestParamsInstance;
    public final zzgwb requestParamsProvider;
    public final zzgwb eventBufferProvider;
    public final zzgwb tokenSignalProvider;
    public final zzgwb browserSignalProvider;
    public final zzgwb schedulerRegistry;
    public final zzgwb contextSignalProvider;
    public final zzgwb timerSignalProvider;
    public final zzgwb flagSignalProvider;
    public final zzgwb requestHolder;
    public final zzgwb sessionSignalProvider;
    /**
     * Holds the thirty-six entries gathered in the constructor by the zzgvz.IReader(35, 1)
     * builder; pipelineProvider is its only reader in this class.
     */
    public final zzgwb observerList;
    public final zzgwb pipelineProvider;
    public final zzgwb pipelineFactory;
    public final zzgwb queuePipelineFactory;
    /**
     * Result of the zzdzy built over queuePipelineFactory; both pipelineSource and adapterProvider
     * are derived from it.
     */
    public final zzgwb pipelineHolder;
    public final zzgwb pipelineSource;
    /**
     * Seven entries combined with loader into interceptorProvider, whose zzb() result IReader()
     * returns.
     */
    public final zzgwb interceptorList;
    public final zzgwb interceptorProvider;
    public final zzgwb interceptorFactory;
    public final zzgwb interceptorSource;
    public final zzgwb routeProvider;
    public final zzgwb routeHolder;
    public final zzgwb routeSet;
    public final zzgwb routeFactory;
    public final zzgwb routeSource;
    public final zzgwb routeRegistry;
    public final zzgwb streamFactory;
    public final zzgwb streamProvider;
    public final zzgwb streamSource;
    public final zzgwb measurementProvider;
    public final zzgwb adRequestProvider;
    public final zzgwb mappingProvider;
    /**
     * Passed only into firstPartyFactory, which the rendererMap stores under "FirstPartyRenderer".
     */
    public final zzgwb rendererHolder;
    public final zzgwb firstPartyFactory;
    public final zzgwb measurementFactory;
    public final zzgwb loaderMeasurementProvider;
    public final zzgwb recursiveFactory;
    /**
     * Four renderers keyed "ThirdPartyRenderer", "RtbRendererRewarded", "FirstPartyRenderer" and
     * "RecursiveRenderer"; zzcrj turns it into rendererSource.
     */
    public final zzgwb rendererMap;
    public final zzgwb rendererSource;
    public final zzgwb adSessionProvider;
    public final zzgwb networkFactory;
    public final zzgwb networkSource;
    /**
     * Two entries, networkFactory and networkSource, wrapped by zzdao into networkHolder.
     */
    public final zzgwb networkList;
    public final zzgwb networkHolder;
    /**
     * Built from a null value and passed only into adSessionComponentProvider.
     */
    public final zzgwb emptyInstance;
    public final zzgwb dataFactory;
    public final zzgwb dataSource;
    public final zzgwb dataProvider;
    public final zzgwb dataSet;
    public final zzgwb dataRegistry;
    public final zzgwb dataRouteProvider;
    public final zzgwb dataRouter;
    /**
     * Single entry keyed "Network" pointing at dataRouter; timerSet is its only consumer.
     */
    public final zzgwb networkMap;
    public final zzgwb sessionNetworkFactory;
    public final zzgwb pipelineSet;
    public final zzgwb networkProvider;
    public final zzgwb networkConnectionProvider;
    public final zzgwb monitorClientProvider;
    public final zzgwb contextFactory;
    public final zzgwb contextProvider;
    public final zzgwb sinkSet;
    public final zzgwb accountRouteProvider;
    public final zzgwb accountListenerProvider;
    /**
     * Eight entries, six added through reading and two (contextFactory, contextProvider) through
     * IReader; zzcyc wraps them as adSetWrapper.
     */
    public final zzgwb adSetList;
    public final zzgwb adSetWrapper;
    public final zzgwb timerSet;
    public final zzgwb tickerSource;
    public final zzgwb timerFactory;
    public final zzgwb tickerSet;
    public final zzgwb tickerMap;
    public final zzgwb fallbackDataProvider;
    public final zzgwb tickerFactory;
    public final zzgwb contextHolder;
    public final zzgwb adSessionComponentProvider;
    public final zzgwb reportStartProvider;
    public final zzgwb loaderStartProvider;
    /**
     * Built from sessionModule and sessionHolder like the other five session-module providers, and
     * read only through getComponentProvider.
     */
    public final zzgwb componentProvider;
    public final zzgwb marginFactory;
    public final zzgwb marginHolder;
    public final zzgwb renderMappingProvider;
    public final zzgwb renderStreamFactory;
    public final zzgwb appStreamSource;
    public final zzgwb sessionMeasurementFactory;
    public final zzgwb measurementHolder;
    public final zzgwb reportMeasurementFactory;
    public final zzgwb loaderMeasurementFactory;
    public final zzgwb loaderClickProvider;
    public final zzgwb sessionRequestFactory;
    public final zzgwb loadRequestProvider;
    public final zzgwb reportRequestFactory;
    public final zzgwb factoryProvider;
    public final zzgwb markerReader;
    public final zzgwb scopeReader;
    public final zzgwb paginationFactory;
    public final zzgwb loadRouteProvider;
    public final zzgwb monitorRouteProvider;
    public final zzgwb reportRouteFactory;
    public final zzgwb markerFactory;
    public final zzgwb itemFactory;
    public final zzgwb adapterProvider;
    public final zzgwb dispatcherFactory;
    public final zzgwb eventReader;
    /**
     * Two entries, dispatcherFactory and eventReader, both added through IReader; zzdad wraps the
     * set as eventContextProvider.
     */
    public final zzgwb eventList;
    public final zzgwb eventContextProvider;
    public final zzgwb loaderAdapterFactory;
    public final zzgwb resultProvider;
    public final zzgwb loaderBaseFactory;
    public final zzgwb loaderItemProvider;
    /**
     * One entry, loaderItemProvider; zzcxd wraps it as itemSetProvider.
     */
    public final zzgwb itemSet;
    public final zzgwb itemSetProvider;
    public final zzgwb adapterFactory;
    public final zzgwb loaderBannerProvider;

    /**
     * Fills every field in dependency order and stores only component, appContext and loader as
     * given. The module arguments sessionModule, timerModule, networkModule, reportModule and
     * adapterModule are not kept; they are passed straight into the providers that need them. For
     * example, reportModule goes into nine report providers built as (reportModule,
     * reporterProvider, zzfcy.IReader()). requestConfig and requestParams become fields only after
     * zzgvp.reading wraps them.
     */
    public AdRenderComponent(SignalComponent component, zzcso sessionModule, zzfbe timerModule, zzctz networkModule, zzdqp reportModule, zzdav loader, zzcus appContext, zzefr adapterModule, zzezr queueModule, zzexa requestConfig, zzewd requestParams, zzcks adModule) {
        this.component = component;
        this.appContext = appContext;
        this.loader = loader;
        // zzg() calls the static zzcuz.IReader(appContext), so this field and zzg() both derive
        // from the same appContext through zzcuz.
        this.appContextProvider = new zzcuz(appContext);
        // adContextProvider here and moduleContextProvider below are both built from
        // appContextProvider, by zzdmx and zzdmw respectively, so appContextProvider has to come
        // first.
        this.adContextProvider = new zzdmx(this.appContextProvider);
        // traceProvider is later passed to requestLoaderProvider, pipelineProvider,
        // adRequestProvider, adSessionProvider, dataRouter and contextHolder, and is returned by
        // zzh(), so it is built before any of them.
        this.traceProvider = zzgvn.reading(new zzffr(SignalComponent.getHandler(this.component)));
        this.bufferFactory = zzgvn.reading(zzdup.IReader());
        // Needs bufferFactory and adContextProvider, both assigned just above;
        // configListenerProvider, configMonitorProvider, requestLoaderProvider and requestProvider
        // all read it later.
        this.adConfigProvider = zzgvn.reading(new zzdpy(SignalComponent.getTimeoutProvider(this.component), SignalComponent.getPipelineHolder(this.component), this.appContextProvider, this.bufferFactory, this.adContextProvider));
        this.requestLoaderProvider = new zzdvj(SignalComponent.getRegistry(this.component), SignalComponent.getHttpClient(this.component), SignalComponent.getSessionStore(this.component), this.appContextProvider, zzfcy.IReader(), this.adContextProvider, this.traceProvider, this.adConfigProvider);
        this.signalSourceProvider = new zzdur(SignalComponent.getHttpClient(this.component));
        this.moduleContextProvider = new zzdmw(this.appContextProvider);
        this.eventBusProvider = zzgvn.reading(zzduu.IReader());
        // Combines getHttpClient, signalSourceProvider, getSessionStore, moduleContextProvider and
        // eventBusProvider; the task runner, loadListenerProvider and rendererHolder all build on
        // it.
        this.adLoaderProvider = zzgvn.reading(new zzdog(SignalComponent.getHttpClient(this.component), this.signalSourceProvider, SignalComponent.getSessionStore(this.component), this.moduleContextProvider, this.eventBusProvider));
        this.signalsTaskProvider = zzgvn.reading(zzdoo.IReader());
        this.rendererTaskProvider = zzgvn.reading(zzdoq.IReader());
        // zzgvs.IReader takes the number of entries about to be added: 2 here, 2 for
        // appSettingsMap, 7 for settingsHandlerMap and 4 for rendererMap, each matching its own
        // reading calls.
        zzgvr taskMapBuilder = zzgvs.IReader(2);
        taskMapBuilder.reading(zzfdx.SIGNALS, this.signalsTaskProvider);
        taskMapBuilder.reading(zzfdx.RENDERER, this.rendererTaskProvider);
        this.taskMap = taskMapBuilder.IReader();
        // The two task entries only become usable after taskMap is built, which is why
        // taskRunnerProvider follows the map rather than the individual task providers.
        this.taskRunnerProvider = new zzdpk(this.adLoaderProvider, this.taskMap);
        this.taskListenerProvider = zzgvn.reading(new zzdor(zzfcy.IReader(), this.taskRunnerProvider));
        // For zzgvz builders, the first number equals the count of reading calls and the second
        // the count of IReader calls that follow. Here (2, 0) is matched by two reading calls, so
        // a new entry goes with raising the matching number.
        zzgvy configListenerBuilder = zzgvz.IReader(2, 0);
        configListenerBuilder.reading(zzdpu.IReader());
        configListenerBuilder.reading(zzdpw.IReader());
        this.configListenerSet = configListenerBuilder.IReader();
        this.configListenerProvider = zzgvn.reading(new zzdqg(this.adConfigProvider, this.configListenerSet, SignalComponent.getClockProvider(this.component)));
        // One cache listener (zzdzk); cacheEventProvider combines this set with
        // eventListenerProvider and then feeds configEventProvider.
        zzgvy cacheListenerBuilder = zzgvz.IReader(1, 0);
        cacheListenerBuilder.reading(zzdzk.IReader());
        this.cacheListenerSet = cacheListenerBuilder.IReader();
        this.eventListenerProvider = zzgvn.reading(new zzduv(this.eventBusProvider));
        this.cacheEventProvider = zzgvn.reading(new zzdzn(this.cacheListenerSet, this.eventListenerProvider));
        this.configEventProvider = zzgvn.reading(new zzdps(this.configListenerProvider, zzfcy.IReader(), this.cacheEventProvider));
        this.reporterProvider = zzgvn.reading(new zzdra(SignalComponent.getFileProvider(this.component), SignalComponent.getRegistry(this.component)));
        // First of the nine report providers sharing reporterProvider; this one joins
        // adEventListenerSet, and reportEventProvider below joins interceptorList.
        this.reportListenerProvider = new zzdqy(reportModule, this.reporterProvider, zzfcy.IReader());
        this.queueProvider = zzgvn.reading(zzeab.IReader());
        // Queue chain: queueSourceProvider feeds queueStoreProvider, which feeds
        // queueReaderProvider, which zzeam pairs with queueProvider; queueProvider and
        // queueStoreProvider are reused later by queuePipelineFactory and dataRouter.
        this.queueSourceProvider = new zzdzs(SignalComponent.getHttpClient(this.component));
        this.queueStoreProvider = new zzdzw(this.queueSourceProvider, SignalComponent.getClientProvider(this.component));
        this.queueReaderProvider = new zzeae(this.queueStoreProvider, SignalComponent.getConfig(this.component));
        this.queueManagerProvider = new zzeam(this.queueProvider, this.queueReaderProvider);
        this.queueListenerProvider = zzgvn.reading(new zzdzq(this.queueManagerProvider, zzfcy.IReader()));
        // (2, 2) matches the two reading and two IReader calls below; all four listeners must
        // already exist, so this block follows the queue chain.
        zzgvy adEventListenerBuilder = zzgvz.IReader(2, 2);
        adEventListenerBuilder.IReader(this.taskListenerProvider);
        adEventListenerBuilder.reading(this.configEventProvider);
        adEventListenerBuilder.IReader(this.reportListenerProvider);
        adEventListenerBuilder.reading(this.queueListenerProvider);
        this.adEventListenerSet = adEventListenerBuilder.IReader();
        this.adEventAggregator = new zzfeg(this.adEventListenerSet);
        // The dispatcher depends only on zzfcy.IReader(), the scheduler and the aggregator over
        // adEventListenerSet, so every listener in that set is built before any consumer of the
        // dispatcher.
        this.adEventDispatcher = zzgvn.reading(new zzfef(zzfcy.IReader(), SignalComponent.getSchedulerProvider(this.component), this.adEventAggregator));
        this.measurementNpaProvider = new zzcna(SignalComponent.getPath(this.component));
        this.inspectorServerDataProvider = new zzcmu(SignalComponent.getBrowser(this.component));
        // Keys are plain strings; the two providers stored under them are built from getPath and
        // getBrowser respectively.
        zzgvr appSettingsBuilder = zzgvs.IReader(2);
        appSettingsBuilder.reading("setAppMeasurementNPA", this.measurementNpaProvider);
        appSettingsBuilder.reading("setInspectorServerData", this.inspectorServerDataProvider);
        this.appSettingsMap = appSettingsBuilder.IReader();
        // appInfoProvider is built from the raw appContext rather than appContextProvider, and is
        // reused by cookieProvider, clientFactory, clientProvider, connectionProvider, routeSet,
        // routeSource, rendererHolder and several signal entries.
        this.appInfoProvider = zzgvn.reading(new zzcuu(appContext, SignalComponent.getHttpClient(this.component)));
        this.cookieProvider = new zzcnc(this.appInfoProvider);
        this.renderInBrowserProvider = new zzcmy(SignalComponent.getPackageInfoProvider(this.component));
        this.contentUrlOptOutProvider = zzgvn.reading(new zzcmo(SignalComponent.getConfig(this.component)));
        this.contentVerticalOptOutProvider = new zzcmq(SignalComponent.getConfig(this.component));
        this.measurementConsentProvider = new zzcmw(SignalComponent.getHttpClient(this.component));
        this.inspectorGestureProvider = new zzcms(SignalComponent.getBrowser(this.component));
        this.testModeProvider = new zzcne(SignalComponent.getBrowser(this.component));
        // Seven handlers; the size passed to zzgvs.IReader must stay equal to the seven reading
        // calls below.
        zzgvr settingsHandlerBuilder = zzgvs.IReader(7);
        settingsHandlerBuilder.reading("setCookie", this.cookieProvider);
        settingsHandlerBuilder.reading("setRenderInBrowser", this.renderInBrowserProvider);
        settingsHandlerBuilder.reading("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
        settingsHandlerBuilder.reading("contentVerticalOptedOutSetting", this.contentVerticalOptOutProvider);
        settingsHandlerBuilder.reading("setAppMeasurementConsentConfig", this.measurementConsentProvider);
        settingsHandlerBuilder.reading("setInspectorGesture", this.inspectorGestureProvider);
        settingsHandlerBuilder.reading("setTestMode", this.testModeProvider);
        this.settingsHandlerMap = settingsHandlerBuilder.IReader();
        // Joins the two string-keyed maps; adSessionComponentProvider is its only reader here.
        this.settingsProvider = new zzcmk(this.appSettingsMap, this.settingsHandlerMap);
        this.adapterConfigProvider = new zzefm(SignalComponent.getLocaleProvider(this.component), SignalComponent.getHelper(this.component), SignalComponent.getListenerProvider(this.component), SignalComponent.getErrorHandler(this.component));
        this.appBufferProvider = zzgvn.reading(new zzcut(appContext, this.bufferFactory));
        // Needs adapterModule plus adapterConfigProvider and appBufferProvider, both built just
        // above; routeProvider, recursiveFactory and adSessionProvider reuse it.
        this.adapterLoaderProvider = zzgvn.reading(new zzefs(adapterModule, SignalComponent.getClockProvider(this.component), this.adapterConfigProvider, this.appBufferProvider, SignalComponent.getViewProvider(this.component)));
        this.signalTimerProvider = zzgvn.reading(new zzfbh(SignalComponent.getHttpClient(this.component), SignalComponent.getPipelineHolder(this.component)));
        this.timerListenerProvider = new zzfbf(timerModule, this.signalTimerProvider);
        // Wraps the requestConfig argument so it can be passed where the other zzgwb fields are
        // expected; read by loadListenerProvider and cacheHolder.
        this.requestConfigInstance = zzgvp.reading(requestConfig);
        // Six later fields are built from this one paired with zzfcy.IReader(): loadEventProvider,
        // networkSource, pipelineSet, measurementHolder, loadRequestProvider and
        // loadRouteProvider.
        this.loadListenerProvider = zzgvn.reading(new zzdox(this.adLoaderProvider, this.requestConfigInstance));
        this.loadEventProvider = zzgvn.reading(new zzdoi(this.loadListenerProvider, zzfcy.IReader()));
        this.configMonitorProvider = zzgvn.reading(new zzdpo(this.adConfigProvider, SignalComponent.getTimeoutProvider(this.component)));
        this.eventMonitorProvider = zzgvn.reading(new zzdzg(this.eventListenerProvider, SignalComponent.getErrorHandler(this.component), SignalComponent.getPipelineHolder(this.component)));
        // monitorListenerProvider, monitorClientProvider and monitorRouteProvider are each built
        // from configMonitorProvider, zzfcy.IReader() and eventMonitorProvider, using different
        // classes (zzdpq, zzdpp, zzdpr).
        this.monitorListenerProvider = zzgvn.reading(new zzdpq(this.configMonitorProvider, zzfcy.IReader(), this.eventMonitorProvider));
        this.reportEventProvider = new zzdqr(reportModule, this.reporterProvider, zzfcy.IReader());
        this.loaderEventProvider = new zzdbc(this.loader);
        // Read at three points: sourceHolder, sinkSet, and createAdSession, which casts its zzb()
        // result to zzdsn.
        this.sourceProvider = zzgvn.reading(new zzdsr(SignalComponent.getBrowser(this.component), this.appContextProvider, this.bufferFactory));
        this.sourceHolder = new zzdsq(this.sourceProvider, zzfcy.IReader());
        this.clientFactory = new zzdul(this.appInfoProvider);
        this.clientProvider = zzgvn.reading(new zzduq(this.appInfoProvider, this.clientFactory));
        this.connectionProvider = zzgvn.reading(new zzduj(this.adEventDispatcher, this.appInfoProvider));
        this.signalFactory = new zzemr(zzfcy.IReader());
        this.signalHolder = new zzemz(this.signalFactory, SignalComponent.getSchedulerProvider(this.component));
        // sessionHolder is built from sessionProvider and the clock; it feeds requestFactory,
        // requestProvider and the six session-module providers built from (sessionModule,
        // sessionHolder).
        this.sessionProvider = zzgvn.reading(new zzcsv(SignalComponent.getClockProvider(this.component), SignalComponent.getPipelineHolder(this.component), this.appContextProvider));
        this.sessionHolder = zzgvn.reading(new zzcsx(SignalComponent.getClockProvider(this.component), this.sessionProvider));
        this.requestFactory = new zzcux(appContext, this.sessionHolder);
        this.requestProvider = new zzema(this.requestFactory, SignalComponent.getContextProvider(this.component), this.sessionHolder, this.signalTimerProvider, this.appContextProvider, this.adConfigProvider);
        this.responseProvider = new zzekz(SignalComponent.getNotifier(this.component), this.appContextProvider, SignalComponent.getHttpClient(this.component), SignalComponent.getTimer(this.component));
        this.responseFactory = new zzekn(SignalComponent.getClockProvider(this.component), this.appContextProvider);
        // One-entry set of adContextProvider, shared by observerProvider and listenerHolder.
        zzgvy observerBuilder = zzgvz.IReader(1, 0);
        observerBuilder.reading(this.adContextProvider);
        this.observerSet = observerBuilder.IReader();
        this.observerProvider = new zzeou(zzfcy.IReader(), SignalComponent.getHttpClient(this.component), this.observerSet);
        this.listenerProvider = new zzelj(zzfcy.IReader(), SignalComponent.getCacheProvider(this.component), SignalComponent.getStore(this.component), SignalComponent.getSettings(this.component));
        this.listenerSet = new zzeni(this.appInfoProvider, zzfcy.IReader());
        this.listenerHolder = new zzelc(this.observerSet);
        this.storageFactory = new zzcuv(appContext);
        this.storageProvider = new zzepc(zzfcy.IReader(), this.storageFactory);
        this.cacheProvider = new zzene(SignalComponent.getHttpClient(this.component), zzfcy.IReader());
        this.cacheSet = new zzeoy(this.clientFactory, this.clientProvider);
        this.cacheHolder = new zzeqk(this.requestConfigInstance);
        this.cacheSource = new zzeln(zzfcy.IReader(), this.appContextProvider, SignalComponent.getSessionStore(this.component), SignalComponent.getPipelineHolder(this.component));
        this.cacheFactory = new zzeme(zzfcy.IReader(), SignalComponent.getHttpClient(this.component));
        this.cacheStore = zzgvn.reading(new zzdui(SignalComponent.getModelProvider(this.component), SignalComponent.getHttpClient(this.component), zzfcy.IReader()));
        this.loaderProvider = new zzekv(this.cacheStore, zzfcy.IReader());
        this.loaderSet = new zzeqh(zzfcy.IReader(), SignalComponent.getHttpClient(this.component), SignalComponent.getSessionStore(this.component));
        this.loaderFactory = new zzerc(zzfcy.IReader(), SignalComponent.getHttpClient(this.component));
        this.loaderRegistry = new zzeoc(zzfcy.IReader());
        this.loaderSource = new zzeqd(SignalComponent.getAccountProvider(this.component), zzfcy.IReader(), SignalComponent.getHttpClient(this.component));
        this.handlerProvider = new zzenm(zzfcy.IReader());
        this.handlerSet = new zzeog(zzfcy.IReader(), SignalComponent.getPackageInfoProvider(this.component));
        this.handlerHolder = new zzelr(zzfcy.IReader(), SignalComponent.getTimer(this.component));
        this.handlerSource = zzgvn.reading(new zzehy(SignalComponent.getCacheProvider(this.component)));
        this.handlerRegistry = new zzeps(zzfcy.IReader(), SignalComponent.getSchedulerProvider(this.component), this.adContextProvider, SignalComponent.getNetworkProvider(this.component), this.appInfoProvider, this.appContextProvider, this.handlerSource, SignalComponent.getCacheProvider(this.component), SignalComponent.getParserProvider(this.component));
        this.signalProvider = new zzeqo(zzfcy.IReader(), SignalComponent.getHttpClient(this.component));
        this.requestParamsInstance = zzgvp.reading(requestParams);
        this.requestParamsProvider = new zzeml(this.requestParamsInstance);
        this.eventBufferProvider = new zzepj(this.eventBusProvider, this.bufferFactory);
        this.tokenSignalProvider = new zzemv(zzfcy.IReader(), SignalComponent.getTokenProvider(this.component), this.appContextProvider, this.adContextProvider);
        this.browserSignalProvider = new zzeny(zzfcy.IReader(), SignalComponent.getBrowser(this.component));
        this.schedulerRegistry = new zzepz(zzfcy.IReader(), SignalComponent.getSchedulerProvider(this.component), this.adContextProvider, this.appInfoProvider, this.appContextProvider, SignalComponent.getRegistry(this.component));
        this.contextSignalProvider = new zzenq(zzfcy.IReader(), this.appContextProvider);
        this.timerSignalProvider = new zzelx(SignalComponent.getHttpClient(this.component), SignalComponent.getTimer(this.component), SignalComponent.getSchedulerProvider(this.component), zzfcy.IReader());
        this.flagSignalProvider = new zzekr(zzfcy.IReader(), this.appContextProvider, SignalComponent.getFlagProvider(this.component));
        this.requestHolder = new zzekf(SignalComponent.getHttpClient(this.component));
        this.sessionSignalProvider = new zzepg(SignalComponent.getHttpClient(this.component), zzfcy.IReader(), this.appContextProvider, SignalComponent.getSessionStore(this.component));
        // (35, 1) matches one IReader call (signalHolder) and thirty-five reading calls, giving
        // thirty-six entries. Two of the reading entries, getNotifier and getPlayer, come straight
        // from SignalComponent rather than from a field.
        zzgvy signalListBuilder = zzgvz.IReader(35, 1);
        signalListBuilder.IReader(this.signalHolder);
        signalListBuilder.reading(this.requestProvider);
        signalListBuilder.reading(this.responseProvider);
        signalListBuilder.reading(this.responseFactory);
        signalListBuilder.reading(this.observerProvider);
        signalListBuilder.reading(this.listenerProvider);
        signalListBuilder.reading(this.listenerSet);
        signalListBuilder.reading(this.listenerHolder);
        signalListBuilder.reading(this.storageProvider);
        signalListBuilder.reading(this.cacheProvider);
        signalListBuilder.reading(this.cacheSet);
        signalListBuilder.reading(this.cacheHolder);
        signalListBuilder.reading(this.cacheSource);
        signalListBuilder.reading(this.cacheFactory);
        signalListBuilder.reading(this.loaderProvider);
        signalListBuilder.reading(this.loaderSet);
        signalListBuilder.reading(SignalComponent.getNotifier(this.component));
        signalListBuilder.reading(this.loaderFactory);
        signalListBuilder.reading(SignalComponent.getPlayer(this.component));
        signalListBuilder.reading(this.loaderRegistry);
        signalListBuilder.reading(this.loaderSource);
        signalListBuilder.reading(this.handlerProvider);
        signalListBuilder.reading(this.handlerSet);
        signalListBuilder.reading(this.handlerHolder);
        signalListBuilder.reading(this.handlerRegistry);
        signalListBuilder.reading(this.signalProvider);
        signalListBuilder.reading(this.requestParamsProvider);
        signalListBuilder.reading(this.eventBufferProvider);
        signalListBuilder.reading(this.tokenSignalProvider);
        signalListBuilder.reading(this.browserSignalProvider);
        signalListBuilder.reading(this.schedulerRegistry);
        signalListBuilder.reading(this.contextSignalProvider);
        signalListBuilder.reading(this.timerSignalProvider);
        signalListBuilder.reading(this.flagSignalProvider);
        signalListBuilder.reading(this.requestHolder);
        signalListBuilder.reading(this.sessionSignalProvider);
        this.observerList = signalListBuilder.IReader();
        // Combines observerList with traceProvider and the listener provider from SignalComponent,
        // so it must follow the signal builder.
        this.pipelineProvider = new zzequ(SignalComponent.getHttpClient(this.component), zzfcy.IReader(), this.observerList, this.traceProvider, SignalComponent.getListenerProvider(this.component));
        // Eleven inputs, including adEventDispatcher, clientFactory, clientProvider,
        // connectionProvider, eventBusProvider and pipelineProvider; besides queuePipelineFactory,
        // it is passed directly to adSessionComponentProvider.
        this.pipelineFactory = new zzcun(this.adEventDispatcher, SignalComponent.getSessionStore(this.component), this.clientFactory, this.signalSourceProvider, zzdun.IReader(), this.clientProvider, this.connectionProvider, SignalComponent.getConfig(this.component), this.eventBusProvider, this.pipelineProvider, this.appContextProvider);
        this.queuePipelineFactory = new zzeaj(SignalComponent.getHttpClient(this.component), this.pipelineFactory, this.queueProvider, this.queueStoreProvider, SignalComponent.getConfig(this.component));
        // pipelineHolder feeds pipelineSource here and adapterProvider near the end of the
        // constructor; both pair it with zzfcy.IReader().
        this.pipelineHolder = zzgvn.reading(new zzdzy(this.queuePipelineFactory, SignalComponent.getConfig(this.component)));
        this.pipelineSource = zzgvn.reading(new zzdzo(this.pipelineHolder, zzfcy.IReader()));
        // (5, 2) matches five reading calls and two IReader calls (reportEventProvider,
        // loaderEventProvider), so seven interceptors in all.
        zzgvy interceptorBuilder = zzgvz.IReader(5, 2);
        interceptorBuilder.reading(this.timerListenerProvider);
        interceptorBuilder.reading(this.loadEventProvider);
        interceptorBuilder.reading(this.monitorListenerProvider);
        interceptorBuilder.IReader(this.reportEventProvider);
        interceptorBuilder.IReader(this.loaderEventProvider);
        interceptorBuilder.reading(this.sourceHolder);
        interceptorBuilder.reading(this.pipelineSource);
        this.interceptorList = interceptorBuilder.IReader();
        this.interceptorProvider = zzgvn.reading(new zzdaw(this.loader, this.interceptorList));
        this.interceptorFactory = new zzcuy(appContext);
        this.interceptorSource = zzgvn.reading(zzezv.IReader());
        // Nine inputs, including adapterLoaderProvider, requestFactory, appInfoProvider,
        // interceptorFactory and interceptorSource; adSessionProvider reads it, and
        // getRouteProvider exposes it.
        this.routeProvider = zzgvn.reading(new zzfgg(this.adapterLoaderProvider, SignalComponent.getSessionStore(this.component), this.requestFactory, SignalComponent.getContextProvider(this.component), this.appInfoProvider, this.interceptorFactory, this.interceptorSource, SignalComponent.getClockProvider(this.component), SignalComponent.getModelProvider(this.component)));
        // Wraps this component itself through self. At this moment the fields assigned after this
        // line are still null, so the object reached through routeHolder is only fully populated
        // once the constructor returns.
        this.routeHolder = zzgvp.IReader(this.self);
        // zzehb is built twice: routeFactory pairs getLoggerProvider with routeSet (zzegs), and
        // routeRegistry pairs getMenuProvider with routeSource (zzefw). zzegs and zzefw take the
        // same three inputs: appInfoProvider, getAccess and routeHolder.
        this.routeSet = new zzegs(this.appInfoProvider, SignalComponent.getAccess(this.component), this.routeHolder);
        this.routeFactory = new zzehb(this.adEventDispatcher, SignalComponent.getDefaultsProvider(this.component), SignalComponent.getLoggerProvider(this.component), this.routeSet);
        this.routeSource = new zzefw(this.appInfoProvider, SignalComponent.getAccess(this.component), this.routeHolder);
        this.routeRegistry = new zzehb(this.adEventDispatcher, SignalComponent.getDefaultsProvider(this.component), SignalComponent.getMenuProvider(this.component), this.routeSource);
        // Combines both zzehb results with appContextProvider and is stored in rendererMap under
        // "ThirdPartyRenderer".
        this.streamFactory = new zzdmu(this.routeFactory, this.routeRegistry, this.appContextProvider);
        this.streamProvider = new zzega(this.appInfoProvider, this.routeHolder);
        this.streamSource = new zzegu(this.handlerSource);
        // Built from the dispatcher, getDefaultsProvider, streamProvider (zzega over routeHolder)
        // and streamSource (zzegu over handlerSource); stored under "RtbRendererRewarded".
        this.measurementProvider = new zzdmy(this.adEventDispatcher, SignalComponent.getDefaultsProvider(this.component), this.streamProvider, this.streamSource);
        this.adRequestProvider = zzgvn.reading(new zzbcn(SignalComponent.getHttpClient(this.component), SignalComponent.getSchedulerProvider(this.component), SignalComponent.getRouteProvider(this.component), this.traceProvider));
        this.mappingProvider = new zzcuh(SignalComponent.getMappingProvider(this.component));
        // Uses the static ChannelProvider.get() together with adRequestProvider, adLoaderProvider
        // and mappingProvider, so all three must already exist; firstPartyFactory is its only
        // reader.
        this.rendererHolder = zzgvn.reading(new zzdnm(ChannelProvider.get(), this.appInfoProvider, SignalComponent.getModelProvider(this.component), this.adRequestProvider, SignalComponent.getSessionStore(this.component), SignalComponent.getCookieProvider(this.component), this.adLoaderProvider, this.mappingProvider));
        // Stored under "FirstPartyRenderer"; like routeSet, it holds routeHolder and so reaches
        // back into this component.
        this.firstPartyFactory = new zzegm(this.appInfoProvider, SignalComponent.getSessionStore(this.component), this.appContextProvider, SignalComponent.getAccess(this.component), this.routeHolder, this.rendererHolder, zzbim.IReader());
        this.measurementFactory = new zzcva(appContext);
        this.loaderMeasurementProvider = new zzdbo(this.loader);
        // Stored under "RecursiveRenderer"; it shares interceptorFactory, adapterLoaderProvider
        // and appBufferProvider with routeProvider and adSessionProvider.
        this.recursiveFactory = new zzefi(SignalComponent.getRegistry(this.component), this.measurementFactory, this.loaderMeasurementProvider, this.interceptorFactory, this.adapterLoaderProvider, this.appBufferProvider);
        // Four string keys; every renderer value must be built first, which is why this map comes
        // after the four renderer fields.
        zzgvr rendererMapBuilder = zzgvs.IReader(4);
        rendererMapBuilder.reading("ThirdPartyRenderer", this.streamFactory);
        rendererMapBuilder.reading("RtbRendererRewarded", this.measurementProvider);
        rendererMapBuilder.reading("FirstPartyRenderer", this.firstPartyFactory);
        rendererMapBuilder.reading("RecursiveRenderer", this.recursiveFactory);
        this.rendererMap = rendererMapBuilder.IReader();
        this.rendererSource = zzgvn.reading(new zzcrj(this.rendererMap));
        // Brings the adapter, interceptor, route and renderer sides together with the dispatcher
        // and traceProvider; its result feeds only adSessionComponentProvider.
        this.adSessionProvider = new zzefq(SignalComponent.getHttpClient(this.component), this.adEventDispatcher, this.adapterLoaderProvider, this.interceptorProvider, this.routeProvider, SignalComponent.getViewProvider(this.component), this.rendererSource, zzfcy.IReader(), SignalComponent.getSchedulerProvider(this.component), this.appBufferProvider, this.traceProvider);
        this.networkFactory = new zzcsu(sessionModule, this.sessionHolder);
        this.networkSource = zzgvn.reading(new zzdok(this.loadListenerProvider, zzfcy.IReader()));
        // (2, 0) matches the two reading calls below.
        zzgvy networkBuilder = zzgvz.IReader(2, 0);
        networkBuilder.reading(this.networkFactory);
        networkBuilder.reading(this.networkSource);
        this.networkList = networkBuilder.IReader();
        this.networkHolder = zzgvn.reading(new zzdao(this.networkList));
        // zzgvp.reading is given null here, where the other two zzgvp.reading calls wrap
        // constructor arguments.
        this.emptyInstance = zzgvp.reading(null);
        this.dataFactory = new zzdvu(SignalComponent.getHttpClient(this.component));
        // dataSource is shared by dataProvider and, later, fallbackDataProvider.
        this.dataSource = new zzdzc(SignalComponent.getWindowProvider(this.component));
        // Uses the static ErrorReporter.get() and ClockProvider.get() alongside SignalComponent
        // getters; dataSet and dataRouteProvider both read it.
        this.dataProvider = new zzdyk(SignalComponent.getHttpClient(this.component), zzfcy.IReader(), ErrorReporter.get(), SignalComponent.getYieldProvider(this.component), this.dataSource, SignalComponent.getPageProvider(this.component), ClockProvider.get(), SignalComponent.getHandler(this.component));
        this.dataSet = new zzdwo(zzfcy.IReader(), this.dataFactory, this.dataProvider, SignalComponent.getHandler(this.component), SignalComponent.getHttpClient(this.component), SignalComponent.getSessionStore(this.component));
        this.dataRegistry = new zzdus(this.appInfoProvider);
        this.dataRouteProvider = new zzdue(zzfdc.IReader(), zzfcy.IReader(), this.dataRegistry, this.dataProvider);
        // Combines dataRouteProvider with queueProvider and traceProvider; it is the only value in
        // networkMap.
        this.dataRouter = new zzdve(SignalComponent.getHttpClient(this.component), this.appContextProvider, this.dataRouteProvider, zzfcy.IReader(), SignalComponent.getSchedulerProvider(this.component), this.queueProvider, this.traceProvider);
        // Unlike the zzgvs maps, this one is made by zzgvv.IReader(1), with its one entry added
        // under "Network".
        zzgvu networkMapBuilder = zzgvv.IReader(1);
        networkMapBuilder.reading("Network", this.dataRouter);
        this.networkMap = networkMapBuilder.IReader();
        this.sessionNetworkFactory = new zzcst(sessionModule, this.sessionHolder);
        this.pipelineSet = zzgvn.reading(new zzdom(this.loadListenerProvider, zzfcy.IReader()));
        this.networkProvider = zzgvn.reading(new zzcty(SignalComponent.getHttpClient(this.component), this.appContextProvider, SignalComponent.getSessionStore(this.component), SignalComponent.getConfig(this.component), SignalComponent.getStore(this.component), SignalComponent.getHandler(this.component), this.adContextProvider));
        this.networkConnectionProvider = zzgvn.reading(new zzcua(networkModule, this.networkProvider));
        this.monitorClientProvider = zzgvn.reading(new zzdpp(this.configMonitorProvider, zzfcy.IReader(), this.eventMonitorProvider));
        this.contextFactory = new zzdqu(reportModule, this.reporterProvider, zzfcy.IReader());
        this.contextProvider = new zzdbl(this.loader);
        this.sinkSet = new zzdsp(this.sourceProvider, zzfcy.IReader());
        this.accountRouteProvider = new zzdvw(SignalComponent.getHttpClient(this.component), SignalComponent.getAccountProvider(this.component));
        this.accountListenerProvider = zzgvn.reading(new zzduk(this.accountRouteProvider, zzfcy.IReader()));
        // (6, 2) matches six reading calls and two IReader calls (contextFactory,
        // contextProvider), for eight entries.
        zzgvy adSetBuilder = zzgvz.IReader(6, 2);
        adSetBuilder.reading(this.sessionNetworkFactory);
        adSetBuilder.reading(this.pipelineSet);
        adSetBuilder.reading(this.networkConnectionProvider);
        adSetBuilder.reading(this.monitorClientProvider);
        adSetBuilder.IReader(this.contextFactory);
        adSetBuilder.IReader(this.contextProvider);
        adSetBuilder.reading(this.sinkSet);
        adSetBuilder.reading(this.accountListenerProvider);
        this.adSetList = adSetBuilder.IReader();
        // adSetWrapper is read by timerSet and contextHolder, both of which also take networkMap
        // or the ticker chain.
        this.adSetWrapper = new zzcyc(this.adSetList);
        this.timerSet = new zzdwa(this.networkMap, zzfcy.IReader(), this.adSetWrapper);
        // Ticker chain: tickerSource feeds timerFactory, which feeds tickerSet; tickerMap and
        // fallbackDataProvider feed tickerFactory, which feeds contextHolder.
        this.tickerSource = new zzdxr(SignalComponent.getHttpClient(this.component), SignalComponent.getSchedulerProvider(this.component));
        this.timerFactory = new zzdwz(zzfdc.IReader(), zzfcy.IReader(), this.tickerSource);
        this.tickerSet = new zzdxe(zzfcy.IReader(), this.timerFactory, this.adEventDispatcher);
        this.tickerMap = new zzdxo(SignalComponent.getHttpClient(this.component), SignalComponent.getSchedulerProvider(this.component));
        this.fallbackDataProvider = new zzdyu(SignalComponent.getHttpClient(this.component), SignalComponent.getSinkProvider(this.component), SignalComponent.getFallbackProvider(this.component), ClockProvider.get(), this.dataSource, zzfcy.IReader(), ErrorReporter.get());
        this.tickerFactory = new zzdwt(zzfdc.IReader(), zzfcy.IReader(), this.tickerMap, this.fallbackDataProvider);
        this.contextHolder = new zzdxl(this.adSetWrapper, this.tickerFactory, this.adEventDispatcher, this.appContextProvider, SignalComponent.getSessionStore(this.component), SignalComponent.getHandler(this.component), this.traceProvider, SignalComponent.getHttpClient(this.component), zzfcy.IReader());
        // Fourteen inputs, gathering the request loader, settings, ad session, network, data,
        // pipeline, timer, ticker and context sides; it has to be built after contextHolder. zzb()
        // returns its zzb() result cast to zzcsm.
        this.adSessionComponentProvider = zzgvn.reading(new zzcsn(this.requestLoaderProvider, this.appContextProvider, this.adEventDispatcher, this.settingsProvider, this.adSessionProvider, this.networkHolder, this.emptyInstance, this.dataSet, this.pipelineFactory, zzfcy.IReader(), this.timerSet, this.appBufferProvider, this.tickerSet, this.contextHolder));
        // Within this class, the fields built from here to the end are read only by the static
        // getters or by the small eventList and itemSet builders below. A new field here therefore
        // affects other code only once a getter exposes it.
        this.reportStartProvider = new zzdqs(reportModule, this.reporterProvider, zzfcy.IReader());
        this.loaderStartProvider = new zzdax(this.loader);
        this.componentProvider = new zzcsq(sessionModule, this.sessionHolder);
        this.marginFactory = new zzdqq(reportModule, this.reporterProvider, zzfcy.IReader());
        this.marginHolder = new zzdbf(this.loader);
        // renderMappingProvider wraps zzdci.IReader() and is read only by renderStreamFactory.
        this.renderMappingProvider = zzgvn.reading(zzdci.IReader());
        this.renderStreamFactory = new zzdmv(this.renderMappingProvider);
        this.appStreamSource = new zzcuw(appContext);
        this.sessionMeasurementFactory = new zzcsr(sessionModule, this.sessionHolder);
        this.measurementHolder = zzgvn.reading(new zzdoj(this.loadListenerProvider, zzfcy.IReader()));
        this.reportMeasurementFactory = new zzdqx(reportModule, this.reporterProvider, zzfcy.IReader());
        this.loaderMeasurementFactory = new zzdbe(this.loader);
        this.loaderClickProvider = new zzdbk(this.loader);
        this.sessionRequestFactory = new zzcsp(sessionModule, this.sessionHolder);
        this.loadRequestProvider = zzgvn.reading(new zzdoh(this.loadListenerProvider, zzfcy.IReader()));
        this.reportRequestFactory = new zzdqw(reportModule, this.reporterProvider, zzfcy.IReader());
        this.factoryProvider = new zzdbb(this.loader);
        this.markerReader = new zzdbq(this.loader);
        this.scopeReader = new zzdbn(this.loader);
        this.paginationFactory = zzgvn.reading(new zzcss(sessionModule, this.sessionHolder));
        this.loadRouteProvider = zzgvn.reading(new zzdol(this.loadListenerProvider, zzfcy.IReader()));
        this.monitorRouteProvider = zzgvn.reading(new zzdpr(this.configMonitorProvider, zzfcy.IReader(), this.eventMonitorProvider));
        this.reportRouteFactory = new zzdqt(reportModule, this.reporterProvider, zzfcy.IReader());
        this.markerFactory = new zzdbg(this.loader);
        this.itemFactory = new zzday(this.loader);
        this.adapterProvider = zzgvn.reading(new zzdzp(this.pipelineHolder, zzfcy.IReader()));
        this.dispatcherFactory = new zzdqv(reportModule, this.reporterProvider, zzfcy.IReader());
        this.eventReader = new zzdbm(this.loader);
        // (0, 2) matches the two IReader calls; the set has no reading entries.
        zzgvy eventListBuilder = zzgvz.IReader(0, 2);
        eventListBuilder.IReader(this.dispatcherFactory);
        eventListBuilder.IReader(this.eventReader);
        this.eventList = eventListBuilder.IReader();
        this.eventContextProvider = zzgvn.reading(new zzdad(this.eventList));
        this.loaderAdapterFactory = new zzdaz(this.loader);
        this.resultProvider = new zzdbs(this.loader);
        this.loaderBaseFactory = new zzdbd(this.loader);
        this.loaderItemProvider = new zzdbi(this.loader);
        // (0, 1) matches the single IReader call that adds loaderItemProvider.
        zzgvy itemSetBuilder = zzgvz.IReader(0, 1);
        itemSetBuilder.IReader(this.loaderItemProvider);
        this.itemSet = itemSetBuilder.IReader();
        this.itemSetProvider = zzgvn.reading(new zzcxd(this.itemSet));
        this.adapterFactory = new zzdbp(this.loader);
        this.loaderBannerProvider = new zzdba(this.loader);
    }

    /**
     * Each call returns a new zzdco from the zzb() result of sourceProvider, cast to zzdsn, and
     * the static executor zzcag.IReader. The cast throws ClassCastException if that provider
     * yields another type, and a null component argument throws NullPointerException.
     */
    public static zzdco createAdSession(AdRenderComponent adRenderComponent) {
        zzdsn source = (zzdsn) adRenderComponent.sourceProvider.zzb();
        zzfwc executor = zzcag.IReader;
        // zzgvw.IReader is applied to the executor before zzdco is built; its return value is
        // discarded, so the same executor object is passed on.
        zzgvw.IReader(executor);
        return new zzdco(source, executor);
    }

    /**
     * Returns the zzb() result of interceptorProvider, the zzdaw built from loader and the
     * seven-entry interceptorList, cast to zzcvk.
     */
    @Override
    public final zzcvk IReader() {
        return (zzcvk) this.interceptorProvider.zzb();
    }

    /**
     * Returns the zzb() result of adSessionComponentProvider, cast to zzcsm; that value is built
     * from the fourteen inputs gathered at the end of the main graph.
     */
    @Override
    public final zzcsm zzb() {
        return (zzcsm) this.adSessionComponentProvider.zzb();
    }

    /**
     * Delegates straight to the stored loader on every call, without going through any provider
     * field.
     */
    @Override
    public final zzewt zzf() {
        return this.loader.IReader();
    }

    /**
     * Computes its result on each call from the stored appContext through the static
     * zzcuz.IReader, the same class whose instance backs appContextProvider.
     */
    @Override
    public final zzfaa zzg() {
        return zzcuz.IReader(this.appContext);
    }

    /**
     * Returns the zzb() result of traceProvider, cast to zzffq; getTraceProvider exposes the
     * provider object itself rather than this value.
     */
    @Override
    public final zzffq zzh() {
        return (zzffq) this.traceProvider.zzb();
    }

    /**
     * Builds a new AdComponent on each call from the parent component, self, both arguments and a
     * null final argument; nothing is cached, so two calls give two distinct objects.
     */
    @Override
    public final zzdmp IReader(zzcru adConfig, zzdmq renderModule) {
        return new AdComponent(this.component, this.self, adConfig, renderModule, null);
    }

    /**
     * Every static getter below returns one field of the given instance unchanged, so a null
     * argument throws NullPointerException; they let other classes reach fields through a static
     * call on this class.
     */
    public static zzgwb getAppBufferProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.appBufferProvider;
    }

    public static zzgwb getLoadRouteProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loadRouteProvider;
    }

    public static zzgwb getLoaderAdapterFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loaderAdapterFactory;
    }

    public static zzgwb getAppContextProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.appContextProvider;
    }

    public static zzgwb getResultProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.resultProvider;
    }

    public static zzgwb getAdapterFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.adapterFactory;
    }

    public static zzgwb getInterceptorSource(AdRenderComponent adRenderComponent) {
        return adRenderComponent.interceptorSource;
    }

    /**
     * Exposes the zzfgg built at the routeHolder step, the same object adSessionProvider received.
     */
    public static zzgwb getRouteProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.routeProvider;
    }

    public static zzgwb getLoaderBannerProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loaderBannerProvider;
    }

    public static zzgwb getScopeReader(AdRenderComponent adRenderComponent) {
        return adRenderComponent.scopeReader;
    }

    public static zzgwb getReportRequestFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.reportRequestFactory;
    }

    public static zzgwb getMarkerReader(AdRenderComponent adRenderComponent) {
        return adRenderComponent.markerReader;
    }

    public static zzgwb getEventContextProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.eventContextProvider;
    }

    /**
     * Unlike the other getters, this one returns the zzdav constructor argument itself, not a
     * zzgwb built from it.
     */
    public static zzdav getLoader(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loader;
    }

    /**
     * Exposes the zzdzp built over pipelineHolder, the same holder that also feeds pipelineSource
     * in interceptorList.
     */
    public static zzgwb getAdapterProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.adapterProvider;
    }

    public static zzgwb getAppStreamSource(AdRenderComponent adRenderComponent) {
        return adRenderComponent.appStreamSource;
    }

    public static zzgwb getComponentProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.componentProvider;
    }

    public static zzgwb getMarginHolder(AdRenderComponent adRenderComponent) {
        return adRenderComponent.marginHolder;
    }

    public static zzgwb getBufferFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.bufferFactory;
    }

    public static zzgwb getReportMeasurementFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.reportMeasurementFactory;
    }

    /**
     * Exposes the zzbcn that rendererHolder was built from, so callers share it with
     * FirstPartyRenderer's inputs.
     */
    public static zzgwb getAdRequestProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.adRequestProvider;
    }

    public static zzgwb getEventBusProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.eventBusProvider;
    }

    public static zzgwb getLoaderBaseFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loaderBaseFactory;
    }

    public static zzgwb getSessionRequestFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.sessionRequestFactory;
    }

    public static zzgwb getMonitorRouteProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.monitorRouteProvider;
    }

    public static zzgwb getFactoryProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.factoryProvider;
    }

    public static zzgwb getSessionMeasurementFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.sessionMeasurementFactory;
    }

    public static zzgwb getMeasurementHolder(AdRenderComponent adRenderComponent) {
        return adRenderComponent.measurementHolder;
    }

    public static zzgwb getLoadRequestProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loadRequestProvider;
    }

    public static zzgwb getPaginationFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.paginationFactory;
    }

    public static zzgwb getMarkerFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.markerFactory;
    }

    public static zzgwb getLoaderClickProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loaderClickProvider;
    }

    /**
     * Exposes the zzcxd wrapping the one-entry itemSet, not loaderItemProvider directly.
     */
    public static zzgwb getItemSetProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.itemSetProvider;
    }

    public static zzgwb getLoaderMeasurementFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loaderMeasurementFactory;
    }

    /**
     * Exposes the provider object; zzh() returns its zzb() result instead.
     */
    public static zzgwb getTraceProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.traceProvider;
    }

    public static zzgwb getAppInfoProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.appInfoProvider;
    }

    public static zzgwb getMarginFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.marginFactory;
    }

    public static zzgwb getRenderStreamFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.renderStreamFactory;
    }

    public static zzgwb getModuleContextProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.moduleContextProvider;
    }

    public static zzgwb getReportStartProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.reportStartProvider;
    }

    public static zzgwb getLoaderStartProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.loaderStartProvider;
    }

    public static zzgwb getAdContextProvider(AdRenderComponent adRenderComponent) {
        return adRenderComponent.adContextProvider;
    }

    public static zzgwb getReportRouteFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.reportRouteFactory;
    }

    /**
     * Exposes the zzday built from loader alone, one of the nineteen loader-only providers.
     */
    public static zzgwb getItemFactory(AdRenderComponent adRenderComponent) {
        return adRenderComponent.itemFactory;
    }
}
