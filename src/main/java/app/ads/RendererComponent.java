/*
 * Builds and holds the provider graph for loading and rendering ads, extending zzdfm. The
 * constructor first stores the parent component and itself. It then calls initializeFields, which
 * assigns the non-final providers, before creating the final providers that read them. The data
 * path runs from many signal providers, through an aggregated signal set and request context, to
 * query info, listener sets, a renderer registry and the network, cache and prefetch loaders. All
 * of these meet in adLoadPipelineProvider. The overrides hand out the tracer, the ad event emitter
 * and the pipeline, or build child components, and the static getters expose single providers to
 * code that holds a RendererComponent.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzcic;
import com.google.android.gms.internal.ads.zzclq;
import com.google.android.gms.internal.ads.zzclt;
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
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcpb;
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
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdfg;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfk;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdfn;
import com.google.android.gms.internal.ads.zzdfp;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdfs;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzdjr;
import com.google.android.gms.internal.ads.zzdke;
import com.google.android.gms.internal.ads.zzdkj;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdmi;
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
import com.google.android.gms.internal.ads.zzdso;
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
import com.google.android.gms.internal.ads.zzeeq;
import com.google.android.gms.internal.ads.zzees;
import com.google.android.gms.internal.ads.zzeew;
import com.google.android.gms.internal.ads.zzeez;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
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
import com.google.android.gms.internal.ads.zzenu;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeon;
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
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvo;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Dependency component that wires the providers used for loading and rendering ads.
 */
public final class RendererComponent extends zzdfm {
  /**
   * This field and every non-final field down to requestParamsSignalProvider are assigned only
   * inside initializeFields. Java lets final fields be set only in a constructor or initializer,
   * not in a method it calls, so these fields stay non-final. Until initializeFields runs, each of
   * them is null.
   */
  public zzgwb sessionSignalProvider;
  public zzgwb audioSignalProvider;
  public zzgwb consentStateProvider;
  public zzgwb consentSignalProvider;
  public zzgwb storageSignalProvider;
  public zzgwb networkSignalProvider;
  public zzgwb staticSignalProvider;
  public zzgwb policySignalProvider;
  public zzgwb deviceStateSignalProvider;
  public zzgwb packageSignalProvider;
  public zzgwb deviceInfoSignalProvider;
  public zzgwb rtbAdapterCacheProvider;
  public zzgwb rtbSignalProvider;
  public zzgwb screenSignalProvider;
  public zzgwb signalOptionsInstance;
  public zzgwb signalOptionsSignalProvider;
  public zzgwb sdkInfoProvider;
  public zzgwb appSettingsSignalProvider;
  public zzgwb sdkInfoCacheProvider;
  public zzgwb moduleProvider;
  public zzgwb testModeProvider;
  public zzgwb reportListenerProvider;
  public zzgwb taskInfoProvider;
  public zzgwb metricsProvider;
  public zzgwb eventListenerProvider;
  public zzgwb metricsListenerProvider;
  public zzgwb queryCacheProvider;
  public zzgwb requestParamsInstance;
  public zzgwb signalExecutorProvider;
  public zzgwb settingHandlers;
  public zzgwb rendererEventProvider;
  public zzgwb taskTrackerProvider;
  public zzgwb executorSignalProvider;
  public zzgwb eventFilterSet;
  public zzgwb rendererConfigProvider;
  public zzgwb sdkInfoSignalProvider;
  public zzgwb settingHandlerProvider;
  public zzgwb cachedQueryProvider;
  public zzgwb querySourceProvider;
  public zzgwb requestTimeProvider;
  public zzgwb queryLoaderProvider;
  public zzgwb eventDispatcherProvider;
  public zzgwb componentContextProvider;
  public zzgwb signalReporterProvider;
  public zzgwb parametersProvider;
  public zzgwb baseSettingHandlers;
  public zzgwb clockProvider;
  public zzgwb parametersSignalProvider;
  public zzgwb eventTypeMap;
  public zzgwb adListenerProvider;
  public zzgwb measurementNpaProvider;
  public zzgwb debugStateProvider;
  public zzgwb latencyTrackerProvider;
  public zzgwb parameterSignalSet;
  public zzgwb parametersSourceProvider;
  public zzgwb adRequestParamsProvider;
  public zzgwb contentUrlOptOutProvider;
  public zzgwb pingSet;
  public zzgwb adRequestProvider;
  public zzgwb requestBuilderProvider;
  public zzgwb adRequestInfoProvider;
  public zzgwb inspectorServerDataProvider;
  public zzgwb timestampProvider;
  public zzgwb adRequestSignalProvider;
  public zzgwb requestLoggerProvider;
  public zzgwb deviceSignalProvider;
  public zzgwb rendererSelectorProvider;
  public zzgwb signalCollectorProvider;
  public zzgwb appSettingsProvider;
  public zzgwb latencyListenerProvider;
  public zzgwb contextProvider;
  public zzgwb parserSignalProvider;
  public zzgwb extraSignalProvider;
  public zzgwb cookieSettingProvider;
  public zzgwb historySignalProvider;
  public zzgwb eventLoggerProvider;
  public zzgwb signalsEventProvider;
  public zzgwb queryFetcherProvider;
  public zzgwb contextInfoProvider;
  public zzgwb renderInBrowserProvider;
  public zzgwb tracerProvider;
  public zzgwb requestLogListenerProvider;
  public zzgwb queryListenerProvider;
  public zzgwb contentVerticalOptOutProvider;
  public zzgwb debugListenerProvider;
  public zzgwb contextSignalProvider;
  public zzgwb timerProvider;
  public zzgwb listenerSet;
  public zzgwb consentConfigProvider;
  public zzgwb metricsStartListenerProvider;
  public zzgwb parameterSetSignalProvider;
  public zzgwb adUnitIdProvider;
  public zzgwb pingSenderProvider;
  public zzgwb signalTimerProvider;
  public zzgwb adUnitSignalProvider;
  public zzgwb listenerDispatcherProvider;
  public zzgwb inspectorGestureProvider;
  public zzgwb memorySignalProvider;
  public zzgwb sdkVersionSignalProvider;
  public zzgwb requestParamsSignalProvider;
  /**
   * These final fields are assigned in the constructor body, after initializeFields has returned.
   * Many of their constructors take the non-final fields above as arguments, so they rely on those
   * fields already being set.
   */
  public final RendererComponent self;
  /**
   * Parent component whose static getters (getHttpClient, getSessionStore, getSchedulerProvider
   * and so on) supply shared providers to almost every provider built here. It is also handed to
   * each child component created by the IReader overloads.
   */
  public final ParentComponent signals;
  /**
   * Kept as a raw zzdfh rather than wrapped in a provider. initializeFields also receives it and
   * turns it into parametersProvider, the constructor turns it into rendererParametersProvider,
   * and getReaderSource returns it as is.
   */
  public final zzdfh readerSource;
  public final zzgwb clockSignalProvider;
  public final zzgwb tokenSignalProvider;
  public final zzgwb settingsSignalProvider;
  public final zzgwb schedulerSignalProvider;
  public final zzgwb moduleSignalProvider;
  public final zzgwb displaySignalProvider;
  public final zzgwb flagSignalProvider;
  public final zzgwb appSignalProvider;
  public final zzgwb sessionStoreSignalProvider;
  public final zzgwb signalSourceSet;
  public final zzgwb signalAggregatorProvider;
  public final zzgwb adRequestContextProvider;
  public final zzgwb queryInfoProvider;
  public final zzgwb queryInfoCacheProvider;
  public final zzgwb queryInfoListenerProvider;
  public final zzgwb adListenerSet;
  public final zzgwb adEventEmitterProvider;
  public final zzgwb adFormatProvider;
  public final zzgwb adLoadTimerProvider;
  public final zzgwb adLoaderProvider;
  public final zzgwb rendererParametersProvider;
  public final zzgwb adConfigurationProvider;
  public final zzgwb adEventListenerProvider;
  public final zzgwb recursiveRendererNativeProvider;
  public final zzgwb recursiveRenderers;
  public final zzgwb componentInstance;
  public final zzgwb thirdPartyAdapterProvider;
  public final zzgwb thirdPartyRendererProvider;
  public final zzgwb rtbAdapterLookupProvider;
  public final zzgwb rtbAdapterProvider;
  public final zzgwb rtbRendererNativeProvider;
  public final zzgwb thirdPartyRenderers;
  public final zzgwb webViewProvider;
  public final zzgwb webViewLoaderProvider;
  public final zzgwb storageManagerProvider;
  public final zzgwb nativeConfigProvider;
  public final zzgwb nativeAdLoaderProvider;
  public final zzgwb nativeAssetCacheProvider;
  public final zzgwb nativeViewProvider;
  public final zzgwb nativeRendererProvider;
  public final zzgwb nativeAssetProvider;
  public final zzgwb nativeAdProvider;
  public final zzgwb firstPartyRendererProvider;
  public final zzgwb firstPartyRenderers;
  public final zzgwb rendererFallbackProvider;
  public final zzgwb rendererRegistryProvider;
  public final zzgwb adRendererProvider;
  public final zzgwb requestListenerProvider;
  public final zzgwb requestLogEventProvider;
  public final zzgwb requestListenerSet;
  public final zzgwb requestEventEmitterProvider;
  public final zzgwb absentInstance;
  public final zzgwb networkClientProvider;
  public final zzgwb windowInfoProvider;
  public final zzgwb signalRequestProvider;
  public final zzgwb adRequestClientProvider;
  public final zzgwb networkInfoProvider;
  public final zzgwb networkRequestProvider;
  public final zzgwb networkLoaderProvider;
  public final zzgwb networkLoaders;
  public final zzgwb requestStartListenerProvider;
  public final zzgwb requestStartLogProvider;
  public final zzgwb adTrackerProvider;
  public final zzgwb adTrackerListenerProvider;
  public final zzgwb latencyStartProvider;
  public final zzgwb metricsLoadProvider;
  public final zzgwb adLoadedListenerProvider;
  public final zzgwb debugStartProvider;
  public final zzgwb requestPolicyProvider;
  public final zzgwb requestPolicyListenerProvider;
  public final zzgwb requestStartListenerSet;
  public final zzgwb requestStartEmitterProvider;
  public final zzgwb networkDispatcherProvider;
  public final zzgwb cacheKeyProvider;
  public final zzgwb cacheLookupProvider;
  public final zzgwb cacheLoaderProvider;
  public final zzgwb prefetchKeyProvider;
  public final zzgwb prefetchRequestProvider;
  public final zzgwb prefetchLookupProvider;
  public final zzgwb prefetchLoaderProvider;
  public final zzgwb adLoadPipelineProvider;
  public final zzgwb metricsClickProvider;
  public final zzgwb adClickListenerProvider;
  public final zzgwb requestClickListenerProvider;
  public final zzgwb metricsImpressionProvider;
  public final zzgwb adImpressionListenerProvider;
  public final zzgwb impressionConfigProvider;
  public final zzgwb requestImpressionListenerProvider;
  public final zzgwb requestImpressionLogProvider;
  public final zzgwb metricsOpenProvider;
  public final zzgwb adOpenedListenerProvider;
  public final zzgwb requestOpenListenerProvider;
  public final zzgwb requestOpenLogProvider;
  public final zzgwb metricsCloseProvider;
  public final zzgwb adClosedListenerProvider;
  public final zzgwb adLeftAppListenerProvider;
  public final zzgwb adRewardListenerProvider;
  public final zzgwb adVideoListenerProvider;
  public final zzgwb requestFailureListenerProvider;
  public final zzgwb requestFailureLogProvider;
  public final zzgwb latencyFailureProvider;
  public final zzgwb metricsFailureProvider;
  public final zzgwb adFailedListenerProvider;
  public final zzgwb adAppEventListenerProvider;
  public final zzgwb queryInfoFailureProvider;
  public final zzgwb metricsPaidProvider;
  public final zzgwb adPaidListenerProvider;
  public final zzgwb paidListenerSet;
  public final zzgwb paidEventEmitterProvider;
  public final zzgwb adMetadataListenerProvider;
  public final zzgwb adSwipeListenerProvider;
  public final zzgwb adClickThroughListenerProvider;
  public final zzgwb adVideoEndListenerProvider;
  public final zzgwb adPlayListenerProvider;
  public final zzgwb debugEventProvider;
  public final zzgwb adCompleteListenerProvider;
  public final zzgwb adSurveyListenerProvider;
  public final zzgwb surveyListenerSet;
  public final zzgwb surveyEventEmitterProvider;

  /**
   * Only some parameters reach providers. setMemoryConfigTaskParams feeds many single-argument
   * providers (module, context, ad format, ad configuration, ad unit, request time, impression
   * config, ad request info). bindNetworkTestTaskParams feeds the zzdb* ad listeners and the ad
   * event emitter. tokenizerParams feeds the zzcs* request listeners. metricParams feeds the zzdq*
   * metrics providers, and folderParams and fileParams are wrapped as instances inside
   * initializeFields.
   */
  public RendererComponent(ParentComponent signals,
      zzcpa taskAdapterParams,
      zzdfh readerSource,
      zzcso tokenizerParams,
      zzfbe renderer,
      zzctz readerParsedTaskParams,
      zzdqp metricParams,
      zzdav bindNetworkTestTaskParams,
      zzcus setMemoryConfigTaskParams,
      zzefr scheduleStartupRendererParams,
      zzezr novelParams,
      zzexa folderParams,
      zzewd fileParams,
      zzcic rendererParams) {
    super();
    // Set before anything else so that componentInstance, built later from this.self, and the
    // child components built by the IReader overloads receive this instance.
    this.self = this;
    // Must be assigned before initializeFields runs, because that method reads this.signals in
    // nearly every step through the ParentComponent getters. Swapping these lines would pass null
    // to each of those getters.
    this.signals = signals;
    this.readerSource = readerSource;
    this.initializeFields(taskAdapterParams,
    readerSource,
    tokenizerParams,
    renderer,
    readerParsedTaskParams,
    metricParams,
    bindNetworkTestTaskParams,
    setMemoryConfigTaskParams,
    scheduleStartupRendererParams,
    null,
    folderParams,
    fileParams);
    // The first of nine signal providers built in the constructor (clock through session store).
    // They are appended, in the order built, at the tail of the signal source set after the
    // providers from initializeFields.
    this.clockSignalProvider = new zzepj(this.clockProvider, this.timestampProvider);
    // Shares moduleProvider with the next few signal providers and adds the parent's token
    // provider. zzfcy.IReader() and zzdfr.IReader() are called anew at each use, as they are
    // throughout this class.
    this.tokenSignalProvider
        = new zzemv(
            zzfcy.IReader(),
            ParentComponent.getTokenProvider(this.signals),
            this.moduleProvider,
            zzdfr.IReader());
    this.settingsSignalProvider
        = new zzeny(
            zzfcy.IReader(),
            ParentComponent.getSettingsProvider(this.signals));
    this.schedulerSignalProvider
        = new zzepz(
            zzfcy.IReader(),
            ParentComponent.getSchedulerProvider(this.signals),
            zzdfr.IReader(),
            this.contextProvider,
            this.moduleProvider,
            ParentComponent.getConfigProvider(this.signals));
    this.moduleSignalProvider
        = new zzenq(
            zzfcy.IReader(),
            this.moduleProvider);
    // Unlike its neighbours, it takes no field of this component. All of its inputs come from the
    // parent (HTTP client, device info, scheduler) apart from the zzfcy value.
    this.displaySignalProvider
        = new zzelx(
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getDeviceInfoProvider(this.signals),
            ParentComponent.getSchedulerProvider(this.signals),
            zzfcy.IReader());
    this.flagSignalProvider
        = new zzekr(
            zzfcy.IReader(),
            this.moduleProvider,
            ParentComponent.getFlagProvider(this.signals));
    this.appSignalProvider = new zzekf(ParentComponent.getHttpClient(this.signals));
    // The parent's session store reached through getSessionStore also goes to
    // adRequestContextProvider, adLoaderProvider, the native providers, adRequestClientProvider,
    // adTrackerProvider and prefetchLoaderProvider. This is one of the most shared inputs in the
    // graph.
    this.sessionStoreSignalProvider
        = new zzepg(
            ParentComponent.getHttpClient(this.signals),
            zzfcy.IReader(),
            this.moduleProvider,
            ParentComponent.getSessionStore(this.signals));
    // All signal sources that are aggregated into a single signal set
    zzgvy signalSourceBuilder = zzgvz.IReader(37, 1);
    // The two arguments of zzgvz.IReader on the line above match the calls that follow. There are
    // 37 reading calls and exactly one IReader call, this one, for 38 sources in all. The other
    // zzgvz builders in this class follow the same pattern, for example (5, 2) with five reading
    // and two IReader calls, so keep the counts in step when adding or removing a source.
    signalSourceBuilder.IReader(this.executorSignalProvider);
    signalSourceBuilder.reading(this.sdkInfoSignalProvider);
    signalSourceBuilder.reading(this.parametersSourceProvider);
    signalSourceBuilder.reading(this.adRequestSignalProvider);
    signalSourceBuilder.reading(this.deviceSignalProvider);
    signalSourceBuilder.reading(this.parserSignalProvider);
    signalSourceBuilder.reading(this.extraSignalProvider);
    signalSourceBuilder.reading(this.historySignalProvider);
    signalSourceBuilder.reading(this.contextSignalProvider);
    signalSourceBuilder.reading(this.parameterSetSignalProvider);
    signalSourceBuilder.reading(this.adUnitSignalProvider);
    signalSourceBuilder.reading(this.memorySignalProvider);
    signalSourceBuilder.reading(this.sdkVersionSignalProvider);
    signalSourceBuilder.reading(this.requestParamsSignalProvider);
    signalSourceBuilder.reading(this.sessionSignalProvider);
    signalSourceBuilder.reading(this.audioSignalProvider);
    signalSourceBuilder.reading(this.consentSignalProvider);
    signalSourceBuilder.reading(this.storageSignalProvider);
    signalSourceBuilder.reading(ParentComponent.getStateProvider(this.signals));
    signalSourceBuilder.reading(this.networkSignalProvider);
    signalSourceBuilder.reading(ParentComponent.getRequestProvider(this.signals));
    signalSourceBuilder.reading(this.staticSignalProvider);
    signalSourceBuilder.reading(this.policySignalProvider);
    signalSourceBuilder.reading(this.deviceStateSignalProvider);
    signalSourceBuilder.reading(this.packageSignalProvider);
    signalSourceBuilder.reading(this.deviceInfoSignalProvider);
    signalSourceBuilder.reading(this.rtbSignalProvider);
    signalSourceBuilder.reading(this.screenSignalProvider);
    signalSourceBuilder.reading(this.signalOptionsSignalProvider);
    signalSourceBuilder.reading(this.clockSignalProvider);
    signalSourceBuilder.reading(this.tokenSignalProvider);
    signalSourceBuilder.reading(this.settingsSignalProvider);
    signalSourceBuilder.reading(this.schedulerSignalProvider);
    signalSourceBuilder.reading(this.moduleSignalProvider);
    signalSourceBuilder.reading(this.displaySignalProvider);
    signalSourceBuilder.reading(this.flagSignalProvider);
    signalSourceBuilder.reading(this.appSignalProvider);
    signalSourceBuilder.reading(this.sessionStoreSignalProvider);
    // The finished set is stored final and read only by signalAggregatorProvider, so every signal
    // provider listed above reaches the rest of the graph through that aggregator.
    this.signalSourceSet = signalSourceBuilder.IReader();
    // Combines the whole signal set with the tracer and the parent's listener provider. Its only
    // consumer is adRequestContextProvider.
    this.signalAggregatorProvider
        = new zzequ(
            ParentComponent.getHttpClient(this.signals),
            zzfcy.IReader(),
            this.signalSourceSet,
            this.tracerProvider,
            ParentComponent.getListenerProvider(this.signals));
    // Gathers request-scoped inputs: the task tracker, session store, SDK info and its cache,
    // context info, task info, executor, clock, the signal aggregator and the module provider.
    // queryInfoProvider and adLoadPipelineProvider both read this single provider, so they see the
    // same request context.
    this.adRequestContextProvider
        = new zzcun(
            this.taskTrackerProvider,
            ParentComponent.getSessionStore(this.signals),
            this.sdkInfoProvider,
            this.contextInfoProvider,
            zzdun.IReader(),
            this.sdkInfoCacheProvider,
            this.taskInfoProvider,
            ParentComponent.getExecutorProvider(this.signals),
            this.clockProvider,
            this.signalAggregatorProvider,
            this.moduleProvider);
    // Reads queryCacheProvider and queryLoaderProvider from the staged query chain in
    // initializeFields. It is therefore a second consumer of that cache, next to
    // cachedQueryProvider and networkLoaderProvider.
    this.queryInfoProvider
        = new zzeaj(
            ParentComponent.getHttpClient(this.signals),
            this.adRequestContextProvider,
            this.queryCacheProvider,
            this.queryLoaderProvider,
            ParentComponent.getExecutorProvider(this.signals));
    // The executor-backed wrapper around queryInfoProvider. queryInfoListenerProvider below and
    // queryInfoFailureProvider near the end of the constructor both read it.
    this.queryInfoCacheProvider
        = zzgvn.reading(
            new zzdzy(
                this.queryInfoProvider,
                ParentComponent.getExecutorProvider(this.signals)));
    this.queryInfoListenerProvider
        = zzgvn.reading(
            new zzdzo(
                this.queryInfoCacheProvider,
                zzfcy.IReader()));
    // Matches five reading calls and two IReader calls: metricsStartListenerProvider and
    // adListenerProvider go in through IReader, and the other five through reading.
    zzgvy adListenerBuilder = zzgvz.IReader(5, 2);
    adListenerBuilder.reading(this.appSettingsSignalProvider);
    adListenerBuilder.reading(this.requestLogListenerProvider);
    adListenerBuilder.reading(this.latencyListenerProvider);
    adListenerBuilder.IReader(this.metricsStartListenerProvider);
    adListenerBuilder.IReader(this.adListenerProvider);
    adListenerBuilder.reading(this.debugListenerProvider);
    adListenerBuilder.reading(this.queryInfoListenerProvider);
    this.adListenerSet = adListenerBuilder.IReader();
    // The set built above, together with bindNetworkTestTaskParams, feeds this emitter. The
    // reading() override returns what this provider yields, and adRendererProvider also receives
    // it.
    this.adEventEmitterProvider
        = zzgvn.reading(
            new zzdaw(
                bindNetworkTestTaskParams,
                this.adListenerSet));
    // adFormatProvider and adConfigurationProvider wrap the same setMemoryConfigTaskParams object
    // as moduleProvider, contextProvider and others. Any change to that argument reaches all of
    // them.
    this.adFormatProvider = new zzcuy(setMemoryConfigTaskParams);
    // Built from a no-argument factory. Its only consumer is adLoaderProvider.
    this.adLoadTimerProvider
        = zzgvn.reading(zzezv.IReader());
    // Combines the renderer selector, session store, ad request info, parent cookie, context, ad
    // format, the load timer and the parent's parser and model providers. The same provider goes
    // into adRendererProvider and is exposed by getAdLoaderProvider.
    this.adLoaderProvider
        = zzgvn.reading(
            new zzfgg(
                this.rendererSelectorProvider,
                ParentComponent.getSessionStore(this.signals),
                this.adRequestInfoProvider,
                ParentComponent.getCookieProvider(this.signals),
                this.contextProvider,
                this.adFormatProvider,
                this.adLoadTimerProvider,
                ParentComponent.getParserProvider(this.signals),
                ParentComponent.getModelProvider(this.signals)));
    // Built from readerSource through zzdfj, whereas initializeFields builds parametersProvider
    // from the same object through zzdfk. The two providers share one source.
    this.rendererParametersProvider
        = new zzdfj(readerSource);
    this.adConfigurationProvider
        = new zzcva(setMemoryConfigTaskParams);
    this.adEventListenerProvider
        = new zzdbo(bindNetworkTestTaskParams);
    // Reads requestTimeProvider and rendererSelectorProvider from initializeFields.
    // rendererFallbackProvider reuses three of its inputs (adConfigurationProvider,
    // adEventListenerProvider, rendererParametersProvider).
    this.recursiveRendererNativeProvider
        = new zzeez(
            ParentComponent.getConfigProvider(this.signals),
            this.rendererParametersProvider,
            this.adConfigurationProvider,
            this.adEventListenerProvider,
            this.rendererSelectorProvider,
            this.requestTimeProvider);
    // A keyed builder sized for one entry, matching the single reading call that follows. The
    // string key is the name under which this renderer appears in the map given to the registry.
    zzgvr recursiveRendererBuilder = zzgvs.IReader(1);
    recursiveRendererBuilder.reading("RecursiveRendererNative", this.recursiveRendererNativeProvider);
    this.recursiveRenderers = recursiveRendererBuilder.IReader();
    // Wraps this component for the providers that need it: thirdPartyAdapterProvider,
    // rtbAdapterProvider and firstPartyRendererProvider. It relies on this.self having been set at
    // the top of the constructor.
    this.componentInstance
        = zzgvp.IReader(this.self);
    this.thirdPartyAdapterProvider
        = new zzees(
            this.contextProvider,
            this.componentInstance,
            ParentComponent.getSignalProvider(this.signals));
    // zzehb is built twice with the same first two arguments. Here its last two are the parent
    // menu provider and the third-party adapter. In rtbRendererNativeProvider they are the RTB
    // adapter lookup and the RTB adapter.
    this.thirdPartyRendererProvider
        = new zzehb(
            this.taskTrackerProvider,
            ParentComponent.getDefaultsProvider(this.signals),
            ParentComponent.getMenuProvider(this.signals),
            this.thirdPartyAdapterProvider);
    // rtbAdapterCacheProvider, created in initializeFields, is also read by rtbSignalProvider. The
    // signal path and this rendering path therefore work on one shared cache.
    this.rtbAdapterLookupProvider
        = new zzegu(
            this.rtbAdapterCacheProvider);
    this.rtbAdapterProvider
        = new zzeew(
            this.contextProvider,
            this.componentInstance,
            ParentComponent.getSessionStore(this.signals));
    this.rtbRendererNativeProvider
        = new zzehb(
            this.taskTrackerProvider,
            ParentComponent.getDefaultsProvider(this.signals),
            this.rtbAdapterLookupProvider,
            this.rtbAdapterProvider);
    // Two entries, matching the size argument: "ThirdPartyRenderer" and "RtbRendererNative". The
    // registry receives this map as its second argument.
    zzgvr thirdPartyRendererBuilder = zzgvs.IReader(2);
    thirdPartyRendererBuilder.reading("ThirdPartyRenderer", this.thirdPartyRendererProvider);
    thirdPartyRendererBuilder.reading("RtbRendererNative", this.rtbRendererNativeProvider);
    this.thirdPartyRenderers = thirdPartyRendererBuilder.IReader();
    // Both web view providers are wrapped with zzgwa.IReader instead of the zzgvn.reading used for
    // most singletons in this class. Keep the same wrapper if either is rebuilt.
    this.webViewProvider
        = zzgwa.IReader(
            new zzclq(
                ParentComponent.getHttpClient(this.signals)));
    this.webViewLoaderProvider
        = zzgwa.IReader(
            new zzdjn(
                this.webViewProvider,
                ParentComponent.getParserProvider(this.signals),
                zzfcy.IReader()));
    // Reads the tracer from initializeFields and three parent providers. It is used by
    // nativeAdLoaderProvider and is also returned by getStorageManagerProvider.
    this.storageManagerProvider
        = zzgvn.reading(
            new zzbcn(
                ParentComponent.getHttpClient(this.signals),
                ParentComponent.getSchedulerProvider(this.signals),
                ParentComponent.getStorageProvider(this.signals),
                this.tracerProvider));
    this.nativeConfigProvider
        = new zzcuh(
            ParentComponent.getMappingProvider(this.signals));
    // Fetched once into a local variable and passed only to nativeAdLoaderProvider.
    zzclt nativeDependency = NativeDependencyFactory.provide();
    // nativeViewProvider and nativeRendererProvider receive this loader as well, so every native
    // provider shares it. getNativeAdLoaderProvider returns the same one.
    this.nativeAdLoaderProvider
        = zzgvn.reading(
            new zzdnm(
                nativeDependency,
                this.contextProvider,
                ParentComponent.getModelProvider(this.signals),
                this.storageManagerProvider,
                ParentComponent.getSessionStore(this.signals),
                ParentComponent.getRenderProvider(this.signals),
                this.eventLoggerProvider,
                this.nativeConfigProvider));
    // A single asset cache shared by nativeViewProvider, nativeRendererProvider and
    // firstPartyRendererProvider.
    this.nativeAssetCacheProvider
        = zzgvn.reading(
            zzdmi.IReader());
    this.nativeViewProvider
        = zzgvn.reading(
            new zzdkx(
                this.moduleProvider,
                ParentComponent.getSignalProvider(this.signals),
                this.nativeAdLoaderProvider,
                this.contextProvider,
                ParentComponent.getListenerProvider(this.signals),
                ParentComponent.getReporterProvider(this.signals),
                ParentComponent.getViewProvider(this.signals),
                ParentComponent.getMonitorProvider(this.signals),
                this.nativeAssetCacheProvider));
    // The widest native provider. It takes the web view loader, the native view and loader, the
    // asset cache and many parent providers. nativeAssetProvider and nativeAdProvider are both
    // built on top of it.
    this.nativeRendererProvider
        = new zzdke(
            this.contextProvider,
            this.webViewLoaderProvider,
            ParentComponent.getModelProvider(this.signals),
            ParentComponent.getSessionStore(this.signals),
            ParentComponent.getRenderProvider(this.signals),
            this.eventLoggerProvider,
            zzfcy.IReader(),
            this.moduleProvider,
            this.nativeViewProvider,
            this.nativeAdLoaderProvider,
            ParentComponent.getSchedulerProvider(this.signals),
            ParentComponent.getListenerProvider(this.signals),
            ParentComponent.getReporterProvider(this.signals),
            ParentComponent.getViewProvider(this.signals),
            ParentComponent.getMonitorProvider(this.signals),
            this.nativeAssetCacheProvider);
    this.nativeAssetProvider
        = new zzdkj(
            zzfcy.IReader(),
            this.nativeRendererProvider);
    // Takes nativeRendererProvider directly and also through nativeAssetProvider, which wraps the
    // same renderer.
    this.nativeAdProvider
        = new zzdjr(
            zzfcy.IReader(),
            this.nativeRendererProvider,
            this.nativeAssetProvider);
    // Connects the native path to the registry: it takes this component, the native ad provider,
    // the parent loader and the asset cache.
    this.firstPartyRendererProvider
        = new zzeeq(
            this.componentInstance,
            zzfcy.IReader(),
            this.nativeAdProvider,
            ParentComponent.getLoaderProvider(this.signals),
            this.nativeAssetCacheProvider);
    // A one-entry map keyed "FirstPartyRenderer", passed to the registry as its third argument.
    zzgvr firstPartyRendererBuilder = zzgvs.IReader(1);
    firstPartyRendererBuilder.reading("FirstPartyRenderer", this.firstPartyRendererProvider);
    this.firstPartyRenderers = firstPartyRendererBuilder.IReader();
    // Shares its configuration, listener, parameter and selector inputs with
    // recursiveRendererNativeProvider and adds the parent's mapping provider. The registry
    // receives it separately from the three keyed maps.
    this.rendererFallbackProvider
        = zzgvn.reading(
            new zzdfs(
                ParentComponent.getConfigProvider(this.signals),
                this.adConfigurationProvider,
                this.adEventListenerProvider,
                this.rendererParametersProvider,
                ParentComponent.getMappingProvider(this.signals),
                this.rendererSelectorProvider));
    // Brings the recursive, third-party and first-party renderer maps together with the fallback
    // and parametersProvider. Changing the argument order here would swap which map the registry
    // sees in each position.
    this.rendererRegistryProvider
        = zzgvn.reading(
            new zzdfg(
                this.recursiveRenderers,
                this.thirdPartyRenderers,
                this.firstPartyRenderers,
                this.rendererFallbackProvider,
                this.parametersProvider));
    // Joins the selector, event emitter, ad loader and renderer registry with scheduling and
    // timing inputs. It is the fifth argument of adLoadPipelineProvider.
    this.adRendererProvider
        = new zzefq(
            ParentComponent.getHttpClient(this.signals),
            this.taskTrackerProvider,
            this.rendererSelectorProvider,
            this.adEventEmitterProvider,
            this.adLoaderProvider,
            ParentComponent.getViewProvider(this.signals),
            this.rendererRegistryProvider,
            zzfcy.IReader(),
            ParentComponent.getSchedulerProvider(this.signals),
            this.requestTimeProvider,
            this.tracerProvider);
    // The request listener pairs tokenizerParams with adRequestProvider, as do the click,
    // impression, open, start and failure request listeners built later.
    this.requestListenerProvider
        = new zzcsu(
            tokenizerParams,
            this.adRequestProvider);
    this.requestLogEventProvider
        = zzgvn.reading(
            new zzdok(
                this.requestLoggerProvider,
                zzfcy.IReader()));
    // Two reading calls and no IReader call, hence (2, 0).
    zzgvy requestListenerBuilder = zzgvz.IReader(2, 0);
    requestListenerBuilder.reading(this.requestListenerProvider);
    requestListenerBuilder.reading(this.requestLogEventProvider);
    this.requestListenerSet = requestListenerBuilder.IReader();
    this.requestEventEmitterProvider
        = zzgvn.reading(
            new zzdao(
                this.requestListenerSet));
    // A null value wrapped by zzgvp.reading. It is passed as the seventh argument of
    // adLoadPipelineProvider and is used nowhere else.
    this.absentInstance
        = zzgvp.reading(null);
    this.networkClientProvider
        = new zzdvu(
            ParentComponent.getHttpClient(this.signals));
    this.windowInfoProvider
        = new zzdzc(
            ParentComponent.getWindowProvider(this.signals));
    // Calls SignalInfoFactory.provide() and SignalSettingsFactory.provide() inline. The prefetch
    // path calls the same two factories again into its own locals.
    this.signalRequestProvider
        = new zzdyk(
            ParentComponent.getHttpClient(this.signals),
            zzfcy.IReader(),
            SignalInfoFactory.provide(),
            ParentComponent.getYieldProvider(this.signals),
            this.windowInfoProvider,
            ParentComponent.getPageProvider(this.signals),
            SignalSettingsFactory.provide(),
            ParentComponent.getLoggerProvider(this.signals));
    // Combines the network client with the signal request provider. It is one of two consumers of
    // signalRequestProvider, the other being networkRequestProvider.
    this.adRequestClientProvider
        = new zzdwo(
            zzfcy.IReader(),
            this.networkClientProvider,
            this.signalRequestProvider,
            ParentComponent.getLoggerProvider(this.signals),
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getSessionStore(this.signals));
    this.networkInfoProvider
        = new zzdus(
            this.contextProvider);
    // Chains networkInfoProvider and signalRequestProvider into the request that
    // networkLoaderProvider wraps.
    this.networkRequestProvider
        = new zzdue(
            zzfdc.IReader(),
            zzfcy.IReader(),
            this.networkInfoProvider,
            this.signalRequestProvider);
    // Reads queryCacheProvider, the same query cache the query info path uses.
    this.networkLoaderProvider
        = new zzdve(
            ParentComponent.getHttpClient(this.signals),
            this.moduleProvider,
            this.networkRequestProvider,
            zzfcy.IReader(),
            ParentComponent.getSchedulerProvider(this.signals),
            this.queryCacheProvider,
            this.tracerProvider);
    // Uses the zzgvv builder rather than the zzgvs one used for the other string-keyed maps. It
    // holds a single "Network" entry.
    zzgvu networkLoaderBuilder = zzgvv.IReader(1);
    networkLoaderBuilder.reading("Network", this.networkLoaderProvider);
    this.networkLoaders = networkLoaderBuilder.IReader();
    // Starts the listeners that make up requestStartListenerSet. Each one below is built only to
    // be added to that set.
    this.requestStartListenerProvider
        = new zzcst(
            tokenizerParams,
            this.adRequestProvider);
    this.requestStartLogProvider
        = zzgvn.reading(
            new zzdom(
                this.requestLoggerProvider,
                zzfcy.IReader()));
    // Combines the HTTP client, module, session store, executor, identity and logger providers
    // with zzdfr. Its only reader is adTrackerListenerProvider, which pairs it with
    // readerParsedTaskParams.
    this.adTrackerProvider
        = zzgvn.reading(
            new zzcty(
                ParentComponent.getHttpClient(this.signals),
                this.moduleProvider,
                ParentComponent.getSessionStore(this.signals),
                ParentComponent.getExecutorProvider(this.signals),
                ParentComponent.getIdentityProvider(this.signals),
                ParentComponent.getLoggerProvider(this.signals),
                zzdfr.IReader()));
    this.adTrackerListenerProvider
        = zzgvn.reading(
            new zzcua(
                readerParsedTaskParams,
                this.adTrackerProvider));
    // Uses the same signalTimerProvider and latencyTrackerProvider pair as latencyListenerProvider
    // and latencyFailureProvider, so all three latency hooks share one tracker.
    this.latencyStartProvider
        = zzgvn.reading(
            new zzdpp(
                this.signalTimerProvider,
                zzfcy.IReader(),
                this.latencyTrackerProvider));
    this.metricsLoadProvider
        = new zzdqu(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adLoadedListenerProvider
        = new zzdbl(bindNetworkTestTaskParams);
    this.debugStartProvider
        = new zzdsp(
            this.debugStateProvider,
            zzfcy.IReader());
    this.requestPolicyProvider
        = new zzdvw(
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getPolicyProvider(this.signals));
    this.requestPolicyListenerProvider
        = zzgvn.reading(
            new zzduk(
                this.requestPolicyProvider,
                zzfcy.IReader()));
    // Six reading calls and two IReader calls: metricsLoadProvider and adLoadedListenerProvider go
    // in through IReader.
    zzgvy requestStartListenerBuilder = zzgvz.IReader(6, 2);
    requestStartListenerBuilder.reading(this.requestStartListenerProvider);
    requestStartListenerBuilder.reading(this.requestStartLogProvider);
    requestStartListenerBuilder.reading(this.adTrackerListenerProvider);
    requestStartListenerBuilder.reading(this.latencyStartProvider);
    requestStartListenerBuilder.IReader(this.metricsLoadProvider);
    requestStartListenerBuilder.IReader(this.adLoadedListenerProvider);
    requestStartListenerBuilder.reading(this.debugStartProvider);
    requestStartListenerBuilder.reading(this.requestPolicyListenerProvider);
    this.requestStartListenerSet = requestStartListenerBuilder.IReader();
    // Unlike most emitters here, it is created directly without a zzgvn.reading wrapper. Both
    // networkDispatcherProvider and prefetchLoaderProvider receive this one provider.
    this.requestStartEmitterProvider
        = new zzcyc(this.requestStartListenerSet);
    // Takes the keyed network loader map and the request start emitter, linking the network path
    // to the request start listeners.
    this.networkDispatcherProvider
        = new zzdwa(
            this.networkLoaders,
            zzfcy.IReader(),
            this.requestStartEmitterProvider);
    // The cache path runs key to lookup to loader. cacheLoaderProvider is the thirteenth argument
    // of adLoadPipelineProvider.
    this.cacheKeyProvider
        = new zzdxr(
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getSchedulerProvider(this.signals));
    this.cacheLookupProvider
        = new zzdwz(
            zzfdc.IReader(),
            zzfcy.IReader(),
            this.cacheKeyProvider);
    this.cacheLoaderProvider
        = new zzdxe(
            zzfcy.IReader(),
            this.cacheLookupProvider,
            this.taskTrackerProvider);
    this.prefetchKeyProvider
        = new zzdxo(
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getSchedulerProvider(this.signals));
    zzchv prefetchSettings = SignalSettingsFactory.provide();
    zzfcy prefetchExecutor = zzfcy.IReader();
    zzchy prefetchInfo = SignalInfoFactory.provide();
    this.prefetchRequestProvider
        = new zzdyu(
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getSinkProvider(this.signals),
            ParentComponent.getFallbackProvider(this.signals),
            prefetchSettings,
            this.windowInfoProvider,
            prefetchExecutor,
            prefetchInfo);
    // Mirrors cacheLookupProvider but also takes prefetchRequestProvider, so a prefetch lookup can
    // issue its own request.
    this.prefetchLookupProvider
        = new zzdwt(
            zzfdc.IReader(),
            zzfcy.IReader(),
            this.prefetchKeyProvider,
            this.prefetchRequestProvider);
    // Also takes requestStartEmitterProvider, so prefetch loads reach the same request start
    // listeners as network loads.
    this.prefetchLoaderProvider
        = new zzdxl(
            this.requestStartEmitterProvider,
            this.prefetchLookupProvider,
            this.taskTrackerProvider,
            this.moduleProvider,
            ParentComponent.getSessionStore(this.signals),
            ParentComponent.getLoggerProvider(this.signals),
            this.tracerProvider,
            ParentComponent.getHttpClient(this.signals),
            zzfcy.IReader());
    // Collects fourteen inputs: the request builder, module, task tracker, setting handlers, ad
    // renderer, request event emitter, the null instance, ad request client, request context, a
    // zzfcy value, network dispatcher, request time, cache loader and prefetch loader. What it
    // yields is returned by the no-argument IReader override.
    this.adLoadPipelineProvider
        = zzgvn.reading(
            new zzcsn(
                this.requestBuilderProvider,
                this.moduleProvider,
                this.taskTrackerProvider,
                this.settingHandlerProvider,
                this.adRendererProvider,
                this.requestEventEmitterProvider,
                this.absentInstance,
                this.adRequestClientProvider,
                this.adRequestContextProvider,
                zzfcy.IReader(),
                this.networkDispatcherProvider,
                this.requestTimeProvider,
                this.cacheLoaderProvider,
                this.prefetchLoaderProvider));
    // Apart from the paid and survey listeners, which are grouped into sets below, each provider
    // built from here to the end of the constructor is read nowhere else in this class. Each is
    // reachable only through its static getter.
    this.metricsClickProvider
        = new zzdqs(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adClickListenerProvider
        = new zzdax(bindNetworkTestTaskParams);
    this.requestClickListenerProvider
        = new zzcsq(
            tokenizerParams,
            this.adRequestProvider);
    // The zzdq* metrics providers all combine metricParams with the shared metricsProvider from
    // initializeFields and differ only in class. The same holds for click, impression, open,
    // close, failure, paid, load and start.
    this.metricsImpressionProvider
        = new zzdqq(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adImpressionListenerProvider
        = new zzdbf(bindNetworkTestTaskParams);
    this.impressionConfigProvider
        = new zzcuw(setMemoryConfigTaskParams);
    this.requestImpressionListenerProvider
        = new zzcsp(
            tokenizerParams,
            this.adRequestProvider);
    // Like the other zzdo* request log providers, it wraps the shared requestLoggerProvider and
    // differs only in class.
    this.requestImpressionLogProvider
        = zzgvn.reading(
            new zzdoh(
                this.requestLoggerProvider,
                zzfcy.IReader()));
    this.metricsOpenProvider
        = new zzdqw(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adOpenedListenerProvider
        = new zzdbb(bindNetworkTestTaskParams);
    this.requestOpenListenerProvider
        = new zzcsr(
            tokenizerParams,
            this.adRequestProvider);
    this.requestOpenLogProvider
        = zzgvn.reading(
            new zzdoj(
                this.requestLoggerProvider,
                zzfcy.IReader()));
    this.metricsCloseProvider
        = new zzdqx(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adClosedListenerProvider
        = new zzdbe(bindNetworkTestTaskParams);
    this.adLeftAppListenerProvider
        = new zzdbk(bindNetworkTestTaskParams);
    this.adRewardListenerProvider
        = new zzdbq(bindNetworkTestTaskParams);
    this.adVideoListenerProvider
        = new zzdbn(bindNetworkTestTaskParams);
    this.requestFailureListenerProvider
        = zzgvn.reading(
            new zzcss(
                tokenizerParams,
                this.adRequestProvider));
    this.requestFailureLogProvider
        = zzgvn.reading(
            new zzdol(
                this.requestLoggerProvider,
                zzfcy.IReader()));
    // Reuses the signalTimerProvider and latencyTrackerProvider pair.
    this.latencyFailureProvider
        = zzgvn.reading(
            new zzdpr(
                this.signalTimerProvider,
                zzfcy.IReader(),
                this.latencyTrackerProvider));
    this.metricsFailureProvider
        = new zzdqt(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adFailedListenerProvider
        = new zzdbg(bindNetworkTestTaskParams);
    this.adAppEventListenerProvider
        = new zzday(bindNetworkTestTaskParams);
    // Reads the same queryInfoCacheProvider as queryInfoListenerProvider, so the success and
    // failure hooks act on one cache.
    this.queryInfoFailureProvider
        = zzgvn.reading(
            new zzdzp(
                this.queryInfoCacheProvider,
                zzfcy.IReader()));
    this.metricsPaidProvider
        = new zzdqv(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adPaidListenerProvider = new zzdbm(bindNetworkTestTaskParams);
    // Zero reading calls and two IReader calls, matching the paid metrics and paid listener added
    // next.
    zzgvy paidListenerBuilder = zzgvz.IReader(0, 2);
    paidListenerBuilder.IReader(this.metricsPaidProvider);
    paidListenerBuilder.IReader(this.adPaidListenerProvider);
    this.paidListenerSet = paidListenerBuilder.IReader();
    // Wraps only the two paid listeners. getPaidEventEmitterProvider exposes it.
    this.paidEventEmitterProvider
        = zzgvn.reading(new zzdad(this.paidListenerSet));
    this.adMetadataListenerProvider
        = new zzdaz(bindNetworkTestTaskParams);
    this.adSwipeListenerProvider
        = new zzdbs(bindNetworkTestTaskParams);
    this.adClickThroughListenerProvider
        = new zzdbd(bindNetworkTestTaskParams);
    this.adVideoEndListenerProvider
        = new zzdbr(bindNetworkTestTaskParams);
    this.adPlayListenerProvider
        = new zzdbh(bindNetworkTestTaskParams);
    // Third user of debugStateProvider, after debugListenerProvider and debugStartProvider.
    this.debugEventProvider
        = new zzdso(
            this.debugStateProvider,
            zzfcy.IReader());
    this.adCompleteListenerProvider
        = new zzdbp(bindNetworkTestTaskParams);
    this.adSurveyListenerProvider
        = new zzdbi(bindNetworkTestTaskParams);
    // A set with one IReader entry, (0, 1), which getSurveyEventEmitterProvider exposes through
    // its emitter.
    zzgvy surveyListenerBuilder = zzgvz.IReader(0, 1);
    surveyListenerBuilder.IReader(this.adSurveyListenerProvider);
    this.surveyListenerSet = surveyListenerBuilder.IReader();
    this.surveyEventEmitterProvider
        = zzgvn.reading(
            new zzcxd(this.surveyListenerSet));
  }

  /**
   * Assigns every non-final provider field. It must run after this.signals is set, because nearly
   * every step reads the parent through it. Inside, order matters: a field passed to a constructor
   * is read at that moment, so each provider must be assigned before any later line that passes
   * it. For example, moduleProvider goes first because signalCollectorProvider and dozens of
   * others take it.
   */
  private final void initializeFields(zzcpa taskAdapterParams,
      zzdfh readerSource,
      zzcso tokenizerParams,
      zzfbe renderer,
      zzctz readerParsedTaskParams,
      zzdqp metricParams,
      zzdav bindNetworkTestTaskParams,
      zzcus setMemoryConfigTaskParams,
      zzefr scheduleStartupRendererParams,
      zzezr novelParams,
      zzexa folderParams,
      zzewd fileParams) {
    // Built first because signalCollectorProvider, requestBuilderProvider, debugStateProvider and
    // most signal providers below pass it on, as does the constructor.
    this.moduleProvider
        = new zzcuz(setMemoryConfigTaskParams);
    // Wraps the parent logger. The read() override returns what it yields, and many later
    // providers take it as an input.
    this.tracerProvider
        = zzgvn.reading(
            new zzffr(
                ParentComponent.getLoggerProvider(this.signals)));
    this.timestampProvider
        = zzgvn.reading(
            zzdup.IReader());
    // Must follow timestampProvider and moduleProvider, which it takes. requestBuilderProvider,
    // signalReporterProvider, signalTimerProvider and adRequestSignalProvider all read it.
    this.signalCollectorProvider
        = zzgvn.reading(
            new zzdpy(
                ParentComponent.getTimeoutProvider(this.signals),
                ParentComponent.getPipelineHolder(this.signals),
                this.moduleProvider,
                this.timestampProvider,
                zzdfr.IReader()));
    // The first argument of adLoadPipelineProvider. It depends on the tracer and signal collector
    // just built.
    this.requestBuilderProvider
        = new zzdvj(
            ParentComponent.getConfigProvider(this.signals),
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getSessionStore(this.signals),
            this.moduleProvider,
            zzfcy.IReader(),
            zzdfr.IReader(),
            this.tracerProvider,
            this.signalCollectorProvider);
    this.contextInfoProvider
        = new zzdur(
            ParentComponent.getHttpClient(this.signals));
    this.clockProvider
        = zzgvn.reading(
            zzduu.IReader());
    // Needs contextInfoProvider and clockProvider from the lines above. eventDispatcherProvider
    // and requestLoggerProvider both build on it.
    this.eventLoggerProvider
        = zzgvn.reading(
            new zzdog(
                ParentComponent.getHttpClient(this.signals),
                this.contextInfoProvider,
                ParentComponent.getSessionStore(this.signals),
                zzdfp.IReader(),
                this.clockProvider));
    this.signalsEventProvider
        = zzgvn.reading(
            zzdoo.IReader());
    this.rendererEventProvider
        = zzgvn.reading(
            zzdoq.IReader());
    // Keyed by the zzfdx constants SIGNALS and RENDERER rather than strings, with a size of 2 for
    // two entries.
    zzgvr eventTypeBuilder = zzgvs.IReader(2);
    eventTypeBuilder.reading(zzfdx.SIGNALS, this.signalsEventProvider);
    eventTypeBuilder.reading(zzfdx.RENDERER, this.rendererEventProvider);
    this.eventTypeMap = eventTypeBuilder.IReader();
    // The map field is declared zzgwb, so it is cast back to zzgvs. The cast succeeds because the
    // builder's result was stored unchanged in that field.
    this.eventDispatcherProvider
        = new zzdpk(
            this.eventLoggerProvider,
            (zzgvs) this.eventTypeMap);
    this.eventListenerProvider
        = zzgvn.reading(
            new zzdor(
                zzfcy.IReader(),
                this.eventDispatcherProvider));
    // Two reading calls, (2, 0). signalReporterProvider receives the set cast to zzgvz.
    zzgvy eventFilterBuilder = zzgvz.IReader(2, 0);
    eventFilterBuilder.reading(zzdpu.IReader());
    eventFilterBuilder.reading(zzdpw.IReader());
    this.eventFilterSet = eventFilterBuilder.IReader();
    this.signalReporterProvider
        = zzgvn.reading(
            new zzdqg(
                this.signalCollectorProvider,
                (zzgvz) this.eventFilterSet,
                ParentComponent.getParserProvider(this.signals)));
    zzgvy pingBuilder = zzgvz.IReader(1, 0);
    pingBuilder.reading(zzdzk.IReader());
    this.pingSet = pingBuilder.IReader();
    // Built on clockProvider and shared by pingSenderProvider and latencyTrackerProvider, so both
    // read time through one timer.
    this.timerProvider
        = zzgvn.reading(
            new zzduv(this.clockProvider));
    this.pingSenderProvider
        = zzgvn.reading(
            new zzdzn(this.pingSet, this.timerProvider));
    // Combines the signal reporter with the ping sender. It is one of the four entries of
    // listenerSet.
    this.reportListenerProvider
        = zzgvn.reading(
            new zzdps(
                this.signalReporterProvider,
                zzfcy.IReader(),
                this.pingSenderProvider));
    // One metrics provider shared by metricsListenerProvider here and by every zzdq* metrics
    // provider in the constructor.
    this.metricsProvider
        = zzgvn.reading(
            new zzdra(
                ParentComponent.getElseProvider(this.signals),
                ParentComponent.getConfigProvider(this.signals)));
    this.metricsListenerProvider
        = new zzdqy(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.queryCacheProvider
        = zzgvn.reading(
            zzeab.IReader());
    // Query info is loaded in stages: source, loader, fetcher and cache
    this.querySourceProvider
        = new zzdzs(
            ParentComponent.getHttpClient(this.signals));
    // The casts narrow the zzgwb fields to the concrete classes the next stage's constructor
    // expects. Each succeeds only because the field was assigned that class just above, so keep
    // each cast matched to the stage it reads.
    this.queryLoaderProvider
        = new zzdzw(
            (zzdzs) this.querySourceProvider,
            ParentComponent.getClientProvider(this.signals));
    this.queryFetcherProvider
        = new zzeae(
            (zzdzw) this.queryLoaderProvider,
            ParentComponent.getExecutorProvider(this.signals));
    // Joins the shared query cache with the fetcher stage. queryListenerProvider is its only
    // reader.
    this.cachedQueryProvider
        = new zzeam(this.queryCacheProvider, (zzeae) this.queryFetcherProvider);
    this.queryListenerProvider
        = zzgvn.reading(
            new zzdzq(
                (zzeam) this.cachedQueryProvider,
                zzfcy.IReader()));
    // Two IReader calls (event listener, metrics listener) and two reading calls (report listener,
    // query listener), hence (2, 2).
    zzgvy listenerBuilder = zzgvz.IReader(2, 2);
    listenerBuilder.IReader(this.eventListenerProvider);
    listenerBuilder.reading(this.reportListenerProvider);
    listenerBuilder.IReader(this.metricsListenerProvider);
    listenerBuilder.reading(this.queryListenerProvider);
    this.listenerSet = listenerBuilder.IReader();
    this.listenerDispatcherProvider
        = new zzfeg((zzgvz) this.listenerSet);
    // Placed after listenerDispatcherProvider, which it takes. Many later providers read it,
    // including adRequestContextProvider, the renderer providers, the cache and prefetch loaders
    // and the pipeline.
    this.taskTrackerProvider
        = zzgvn.reading(
            new zzfef(
                zzfcy.IReader(),
                ParentComponent.getSchedulerProvider(this.signals),
                this.listenerDispatcherProvider));
    this.measurementNpaProvider
        = new zzcna(
            ParentComponent.getMeasurementProvider(this.signals));
    this.inspectorServerDataProvider
        = new zzcmu(
            ParentComponent.getSettingsProvider(this.signals));
    // Two string-keyed handlers. settingHandlerProvider combines this map with the seven-entry map
    // below.
    zzgvr baseSettingBuilder = zzgvs.IReader(2);
    baseSettingBuilder.reading("setAppMeasurementNPA", this.measurementNpaProvider);
    baseSettingBuilder.reading("setInspectorServerData", this.inspectorServerDataProvider);
    this.baseSettingHandlers = baseSettingBuilder.IReader();
    // Assigned here, before cookieSettingProvider, because that provider and many later ones read
    // it.
    this.contextProvider
        = zzgvn.reading(
            new zzcuu(
                setMemoryConfigTaskParams,
                ParentComponent.getHttpClient(this.signals)));
    this.cookieSettingProvider
        = new zzcnc(
            this.contextProvider);
    this.renderInBrowserProvider
        = new zzcmy(
            ParentComponent.getPackageInfoProvider(this.signals));
    this.contentUrlOptOutProvider
        = zzgvn.reading(
            new zzcmo(
                ParentComponent.getExecutorProvider(this.signals)));
    this.contentVerticalOptOutProvider
        = new zzcmq(
            ParentComponent.getExecutorProvider(this.signals));
    this.consentConfigProvider
        = new zzcmw(
            ParentComponent.getHttpClient(this.signals));
    this.inspectorGestureProvider
        = new zzcms(
            ParentComponent.getSettingsProvider(this.signals));
    this.testModeProvider
        = new zzcne(
            ParentComponent.getSettingsProvider(this.signals));
    // The size argument 7 matches the seven keyed entries that follow. Each key names the setting
    // its handler is registered under.
    zzgvr settingBuilder = zzgvs.IReader(7);
    settingBuilder.reading("setCookie", this.cookieSettingProvider);
    settingBuilder.reading("setRenderInBrowser", this.renderInBrowserProvider);
    settingBuilder.reading("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
    settingBuilder.reading("contentVerticalOptedOutSetting", this.contentVerticalOptOutProvider);
    settingBuilder.reading("setAppMeasurementConsentConfig", this.consentConfigProvider);
    settingBuilder.reading("setInspectorGesture", this.inspectorGestureProvider);
    settingBuilder.reading("setTestMode", this.testModeProvider);
    this.settingHandlers = settingBuilder.IReader();
    // Combines the base map and the seven-entry map. It becomes the fourth argument of
    // adLoadPipelineProvider.
    this.settingHandlerProvider
        = new zzcmk(
            this.baseSettingHandlers,
            (zzgvs) this.settingHandlers);
    this.rendererConfigProvider
        = new zzefm(
            ParentComponent.getLocaleProvider(this.signals),
            ParentComponent.getNetworkStateProvider(this.signals),
            ParentComponent.getListenerProvider(this.signals),
            ParentComponent.getReporterProvider(this.signals));
    // Derived from setMemoryConfigTaskParams and the timestamp provider. rendererSelectorProvider,
    // several renderer providers and the pipeline all read it.
    this.requestTimeProvider
        = zzgvn.reading(
            new zzcut(setMemoryConfigTaskParams, this.timestampProvider));
    // Built after its config and request time inputs. The recursive and fallback renderers,
    // adLoaderProvider and adRendererProvider share it.
    this.rendererSelectorProvider
        = zzgvn.reading(
            new zzefs(
                scheduleStartupRendererParams,
                ParentComponent.getParserProvider(this.signals),
                this.rendererConfigProvider,
                this.requestTimeProvider,
                ParentComponent.getViewProvider(this.signals)));
    // Shared by appSettingsSignalProvider and adRequestSignalProvider, so both signals read the
    // same settings.
    this.appSettingsProvider
        = zzgvn.reading(
            new zzfbh(
                ParentComponent.getHttpClient(this.signals),
                ParentComponent.getPipelineHolder(this.signals)));
    this.appSettingsSignalProvider
        = new zzfbf(
            renderer,
            this.appSettingsProvider);
    // Wraps folderParams with zzgvp.reading, the same factory used for absentInstance and
    // signalOptionsInstance. componentInstance uses zzgvp.IReader instead.
    this.requestParamsInstance
        = zzgvp.reading(folderParams);
    // The cast to zzgvo relies on what zzgvp.reading returned above. This logger feeds every zzdo*
    // request log provider.
    this.requestLoggerProvider
        = zzgvn.reading(
            new zzdox(
                this.eventLoggerProvider,
                (zzgvo) this.requestParamsInstance));
    this.requestLogListenerProvider
        = zzgvn.reading(
            new zzdoi(
                this.requestLoggerProvider,
                zzfcy.IReader()));
    this.signalTimerProvider
        = zzgvn.reading(
            new zzdpo(
                this.signalCollectorProvider,
                ParentComponent.getTimeoutProvider(this.signals)));
    this.latencyTrackerProvider
        = zzgvn.reading(
            new zzdzg(
                this.timerProvider,
                ParentComponent.getReporterProvider(this.signals),
                ParentComponent.getPipelineHolder(this.signals)));
    this.latencyListenerProvider
        = zzgvn.reading(
            new zzdpq(
                this.signalTimerProvider,
                zzfcy.IReader(),
                this.latencyTrackerProvider));
    this.metricsStartListenerProvider
        = new zzdqr(
            metricParams,
            this.metricsProvider,
            zzfcy.IReader());
    this.adListenerProvider
        = new zzdbc(bindNetworkTestTaskParams);
    // Combines the parent settings with module and timestamp. debugListenerProvider,
    // debugStartProvider and debugEventProvider all read this one provider.
    this.debugStateProvider
        = zzgvn.reading(
            new zzdsr(
                ParentComponent.getSettingsProvider(this.signals),
                this.moduleProvider,
                this.timestampProvider));
    this.debugListenerProvider
        = new zzdsq(this.debugStateProvider,
            zzfcy.IReader());
    this.sdkInfoProvider
        = new zzdul(
            this.contextProvider);
    // Takes contextProvider and the concrete sdkInfoProvider, cast because the field is typed
    // zzgwb. adRequestContextProvider and sdkVersionSignalProvider read both providers.
    this.sdkInfoCacheProvider
        = zzgvn.reading(
            new zzduq(
                this.contextProvider,
                (zzdul) this.sdkInfoProvider));
    this.taskInfoProvider
        = zzgvn.reading(
            new zzduj(
                this.taskTrackerProvider,
                this.contextProvider));
    this.signalExecutorProvider
        = new zzemr(
            zzfcy.IReader());
    this.executorSignalProvider
        = new zzemz(
            (zzemr) this.signalExecutorProvider,
            ParentComponent.getSchedulerProvider(this.signals));
    this.sdkInfoSignalProvider
        = new zzeon(
            zzfcy.IReader(),
            this.moduleProvider,
            this.sdkInfoCacheProvider,
            ParentComponent.getExecutorProvider(this.signals));
    // The only use of taskAdapterParams. parametersSourceProvider reads this context provider.
    this.componentContextProvider
        = new zzcpb(taskAdapterParams);
    // Built from readerSource. Besides parametersSignalProvider, the renderer registry and
    // getParametersProvider use it.
    this.parametersProvider
        = new zzdfk(readerSource);
    this.parametersSignalProvider
        = new zzdfn(
            (zzdfk) this.parametersProvider);
    // One IReader and one reading entry, (1, 1). parametersSourceProvider, extraSignalProvider and
    // parameterSetSignalProvider all read this set.
    zzgvy parameterSignalBuilder = zzgvz.IReader(1, 1);
    parameterSignalBuilder.IReader(this.parametersSignalProvider);
    parameterSignalBuilder.reading(zzdfr.IReader());
    this.parameterSignalSet
        = parameterSignalBuilder.IReader();
    this.parametersSourceProvider
        = new zzenu(
            zzfcy.IReader(),
            this.componentContextProvider,
            this.contextProvider,
            this.parameterSignalSet);
    // The ad request chain runs params, then request, then request info. adRequestProvider is also
    // paired with tokenizerParams in each zzcs* request listener.
    this.adRequestParamsProvider
        = zzgvn.reading(
            new zzcsv(
                ParentComponent.getParserProvider(this.signals),
                ParentComponent.getPipelineHolder(this.signals),
                this.moduleProvider));
    this.adRequestProvider
        = zzgvn.reading(
            new zzcsx(
                ParentComponent.getParserProvider(this.signals),
                this.adRequestParamsProvider));
    this.adRequestInfoProvider
        = new zzcux(
            setMemoryConfigTaskParams,
            this.adRequestProvider);
    this.adRequestSignalProvider
        = new zzema(
            (zzcux) this.adRequestInfoProvider,
            ParentComponent.getCookieProvider(this.signals),
            this.adRequestProvider,
            this.appSettingsProvider,
            this.moduleProvider,
            this.signalCollectorProvider);
    this.deviceSignalProvider
        = new zzekz(
            ParentComponent.getStateProvider(this.signals),
            this.moduleProvider,
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getDeviceInfoProvider(this.signals));
    this.parserSignalProvider
        = new zzekn(
            ParentComponent.getParserProvider(this.signals),
            this.moduleProvider);
    this.extraSignalProvider
        = new zzeou(
            zzfcy.IReader(),
            ParentComponent.getHttpClient(this.signals),
            this.parameterSignalSet);
    this.historySignalProvider
        = new zzelj(
            zzfcy.IReader(),
            ParentComponent.getGotoProvider(this.signals),
            ParentComponent.getIdentityProvider(this.signals),
            ParentComponent.getHistoryProvider(this.signals));
    this.contextSignalProvider
        = new zzeni(
            this.contextProvider,
            zzfcy.IReader());
    this.parameterSetSignalProvider
        = new zzelc(this.parameterSignalSet);
    this.adUnitIdProvider
        = new zzcuv(setMemoryConfigTaskParams);
    this.adUnitSignalProvider
        = new zzepc(zzfcy.IReader(),
            this.adUnitIdProvider);
    this.memorySignalProvider
        = new zzene(
            ParentComponent.getHttpClient(this.signals),
            zzfcy.IReader());
    this.sdkVersionSignalProvider
        = new zzeoy(
            this.sdkInfoProvider,
            this.sdkInfoCacheProvider);
    this.requestParamsSignalProvider
        = new zzeqk(this.requestParamsInstance);
    this.sessionSignalProvider
        = new zzeln(
            zzfcy.IReader(),
            this.moduleProvider,
            ParentComponent.getSessionStore(this.signals),
            ParentComponent.getPipelineHolder(this.signals));
    this.audioSignalProvider
        = new zzeme(
            zzfcy.IReader(),
            ParentComponent.getHttpClient(this.signals));
    // Kept as its own field so that consentSignalProvider wraps it rather than building consent
    // state inline.
    this.consentStateProvider
        = zzgvn.reading(
            new zzdui(
                ParentComponent.getModelProvider(this.signals),
                ParentComponent.getHttpClient(this.signals),
                zzfcy.IReader()));
    this.consentSignalProvider
        = new zzekv(
            this.consentStateProvider,
            zzfcy.IReader());
    this.storageSignalProvider
        = new zzeqh(
            zzfcy.IReader(),
            ParentComponent.getHttpClient(this.signals),
            ParentComponent.getSessionStore(this.signals));
    this.networkSignalProvider
        = new zzerc(
            zzfcy.IReader(),
            ParentComponent.getHttpClient(this.signals));
    this.staticSignalProvider
        = new zzeoc(
            zzfcy.IReader());
    this.policySignalProvider
        = new zzeqd(
            ParentComponent.getPolicyProvider(this.signals),
            zzfcy.IReader(),
            ParentComponent.getHttpClient(this.signals));
    this.deviceStateSignalProvider
        = new zzenm(
            zzfcy.IReader());
    this.packageSignalProvider
        = new zzeog(
            zzfcy.IReader(),
            ParentComponent.getPackageInfoProvider(this.signals));
    this.deviceInfoSignalProvider
        = new zzelr(
            zzfcy.IReader(),
            ParentComponent.getDeviceInfoProvider(this.signals));
    // Shared between rtbSignalProvider here and rtbAdapterLookupProvider in the constructor.
    this.rtbAdapterCacheProvider
        = zzgvn.reading(
            new zzehy(
                ParentComponent.getGotoProvider(this.signals)));
    this.rtbSignalProvider
        = new zzeps(
            zzfcy.IReader(),
            ParentComponent.getSchedulerProvider(this.signals),
            zzdfr.IReader(),
            ParentComponent.getPermissionProvider(this.signals),
            this.contextProvider,
            this.moduleProvider,
            this.rtbAdapterCacheProvider,
            ParentComponent.getGotoProvider(this.signals),
            ParentComponent.getVersionProvider(this.signals));
    this.screenSignalProvider
        = new zzeqo(
            zzfcy.IReader(),
            ParentComponent.getHttpClient(this.signals));
    // Wraps fileParams. signalOptionsSignalProvider receives it cast to zzgvo.
    this.signalOptionsInstance
        = zzgvp.reading(fileParams);
    this.signalOptionsSignalProvider
        = new zzeml(
            (zzgvo) this.signalOptionsInstance);
  }

  /**
   * Returns the value tracerProvider yields through zzb, cast to zzffq. It reads only a field set
   * in initializeFields, so it must not be called before construction finishes.
   */
  @Override
  public final zzffq read() {
    return (zzffq) this.tracerProvider.zzb();
  }

  /**
   * Returns the value adEventEmitterProvider yields, cast to zzcvk.
   */
  @Override
  public final zzcvk reading() {
    return (zzcvk) this.adEventEmitterProvider.zzb();
  }

  /**
   * Returns the value yielded by the pipeline provider that gathers the request, renderer,
   * network, cache and prefetch paths.
   */
  @Override
  public final zzcsm IReader() {
    return (zzcsm) this.adLoadPipelineProvider.zzb();
  }

  /**
   * Each call builds a new ReaderComponent from the parent, this component and the three metadata
   * arguments. Nothing is cached, so two calls give two distinct children.
   */
  @Override
  public final zzdhd IReader(zzcru requestMetadata,
      zzdho adVideoMetadata,
      zzdgb oktoVideoMetadata) {
    return new ReaderComponent(
        signals,
        self,
        requestMetadata,
        adVideoMetadata,
        oktoVideoMetadata,
        null);
  }

  /**
   * Like the overload above, but the third argument is a zzdjd and the child is a
   * ReaderComponent3, again newly built on each call.
   */
  @Override
  public final zzdhe IReader(zzcru requestMetadata,
      zzdho adVideoMetadata,
      zzdjd bannerMetadata) {
    return new ReaderComponent3(
        signals,
        self,
        requestMetadata,
        adVideoMetadata,
        bannerMetadata,
        null);
  }

  /**
   * Each static getter below returns one provider field of the given component unchanged, without
   * calling zzb.
   */
  public static zzgwb getRequestOpenLogProvider(RendererComponent component) {
    return component.requestOpenLogProvider;
  }

  public static zzgwb getLatencyFailureProvider(RendererComponent component) {
    return component.latencyFailureProvider;
  }

  public static zzgwb getRequestImpressionLogProvider(RendererComponent component) {
    return component.requestImpressionLogProvider;
  }

  public static zzgwb getAdSwipeListenerProvider(RendererComponent component) {
    return component.adSwipeListenerProvider;
  }

  /**
   * Returns the same loader provider that adRendererProvider received.
   */
  public static zzgwb getAdLoaderProvider(RendererComponent component) {
    return component.adLoaderProvider;
  }

  public static zzgwb getAdCompleteListenerProvider(RendererComponent component) {
    return component.adCompleteListenerProvider;
  }

  /**
   * The only getter that returns a raw input rather than a provider.
   */
  public static zzdfh getReaderSource(RendererComponent component) {
    return component.readerSource;
  }

  public static zzgwb getSurveyEventEmitterProvider(RendererComponent component) {
    return component.surveyEventEmitterProvider;
  }

  public static zzgwb getTimestampProvider(RendererComponent component) {
    return component.timestampProvider;
  }

  public static zzgwb getRequestClickListenerProvider(RendererComponent component) {
    return component.requestClickListenerProvider;
  }

  public static zzgwb getAdRewardListenerProvider(RendererComponent component) {
    return component.adRewardListenerProvider;
  }

  public static zzgwb getMetricsFailureProvider(RendererComponent component) {
    return component.metricsFailureProvider;
  }

  public static zzgwb getPaidEventEmitterProvider(RendererComponent component) {
    return component.paidEventEmitterProvider;
  }

  public static zzgwb getMetricsImpressionProvider(RendererComponent component) {
    return component.metricsImpressionProvider;
  }

  public static zzgwb getQueryInfoFailureProvider(RendererComponent component) {
    return component.queryInfoFailureProvider;
  }

  public static zzgwb getImpressionConfigProvider(RendererComponent component) {
    return component.impressionConfigProvider;
  }

  /**
   * Returns the loader shared by nativeViewProvider, nativeRendererProvider and the first-party
   * renderer chain.
   */
  public static zzgwb getNativeAdLoaderProvider(RendererComponent component) {
    return component.nativeAdLoaderProvider;
  }

  public static zzgwb getAdPlayListenerProvider(RendererComponent component) {
    return component.adPlayListenerProvider;
  }

  /**
   * Returns the zzdfk-based provider, not rendererParametersProvider, although both come from
   * readerSource.
   */
  public static zzgwb getParametersProvider(RendererComponent component) {
    return component.parametersProvider;
  }

  public static zzgwb getRequestOpenListenerProvider(RendererComponent component) {
    return component.requestOpenListenerProvider;
  }

  public static zzgwb getAdAppEventListenerProvider(RendererComponent component) {
    return component.adAppEventListenerProvider;
  }

  public static zzgwb getAdVideoEndListenerProvider(RendererComponent component) {
    return component.adVideoEndListenerProvider;
  }

  public static zzgwb getAdImpressionListenerProvider(RendererComponent component) {
    return component.adImpressionListenerProvider;
  }

  public static zzgwb getRequestFailureListenerProvider(RendererComponent component) {
    return component.requestFailureListenerProvider;
  }

  public static zzgwb getAdClickThroughListenerProvider(RendererComponent component) {
    return component.adClickThroughListenerProvider;
  }

  public static zzgwb getAdClosedListenerProvider(RendererComponent component) {
    return component.adClosedListenerProvider;
  }

  /**
   * Returns the provider itself, whereas read() returns the value it yields.
   */
  public static zzgwb getTracerProvider(RendererComponent component) {
    return component.tracerProvider;
  }

  public static zzgwb getContextProvider(RendererComponent component) {
    return component.contextProvider;
  }

  public static zzgwb getRequestFailureLogProvider(RendererComponent component) {
    return component.requestFailureLogProvider;
  }

  public static zzgwb getStorageManagerProvider(RendererComponent component) {
    return component.storageManagerProvider;
  }

  public static zzgwb getAdLeftAppListenerProvider(RendererComponent component) {
    return component.adLeftAppListenerProvider;
  }

  public static zzgwb getAdVideoListenerProvider(RendererComponent component) {
    return component.adVideoListenerProvider;
  }

  public static zzgwb getMetricsClickProvider(RendererComponent component) {
    return component.metricsClickProvider;
  }

  public static zzgwb getAdFailedListenerProvider(RendererComponent component) {
    return component.adFailedListenerProvider;
  }

  public static zzgwb getAdClickListenerProvider(RendererComponent component) {
    return component.adClickListenerProvider;
  }

  public static zzgwb getAdOpenedListenerProvider(RendererComponent component) {
    return component.adOpenedListenerProvider;
  }

  public static zzgwb getMetricsOpenProvider(RendererComponent component) {
    return component.metricsOpenProvider;
  }

  public static zzgwb getDebugEventProvider(RendererComponent component) {
    return component.debugEventProvider;
  }

  public static zzgwb getClockProvider(RendererComponent component) {
    return component.clockProvider;
  }

  public static zzgwb getMetricsCloseProvider(RendererComponent component) {
    return component.metricsCloseProvider;
  }

  public static zzgwb getAdMetadataListenerProvider(RendererComponent component) {
    return component.adMetadataListenerProvider;
  }

  /**
   * Returns the module provider that almost every provider in this component was built with.
   */
  public static zzgwb getModuleProvider(RendererComponent component) {
    return component.moduleProvider;
  }

  public static zzgwb getRequestImpressionListenerProvider(RendererComponent component) {
    return component.requestImpressionListenerProvider;
  }

  /**
   * Returns the request time provider shared by the renderer selector, the renderer providers and
   * the pipeline.
   */
  public static zzgwb getRequestTimeProvider(RendererComponent component) {
    return component.requestTimeProvider;
  }
}
