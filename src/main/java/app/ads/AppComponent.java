/*
 * Builds one fixed graph of provider handles. The constructor assigns each field once, in
 * dependency order. Its inputs are the constructor arguments, handles fetched through
 * SignalComponent's static getters, and fields it has already assigned. Related handles are
 * gathered into keyed maps (zzgvs and zzgvv builders) and into sets (zzgvz builders), which feed
 * hub providers such as signalAggregator, listenerHub, eventHub and rendererRegistry, and finally
 * adPipeline. The overridden methods read values from adPipeline, listenerHub, sharedStateProvider
 * and viewState, or create a ReaderComponent2 that shares this component and its SignalComponent.
 * The static getters return single fields as they are, so callers get the same handle objects this
 * graph wires together.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzciw;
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
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcow;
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
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddt;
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
import com.google.android.gms.internal.ads.zzech;
import com.google.android.gms.internal.ads.zzecl;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefc;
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

// Component that wires the providers used to load app-open ads.
public final class AppComponent extends zzcor {
  /**
   * Set by its field initializer, which runs before the constructor body, so componentInstance can
   * wrap it. IReader passes it to each new ReaderComponent2.
   */
  public final AppComponent self = this;
  /**
   * Supplies most shared handles through SignalComponent's static getters. The signalN locals in
   * the constructor are only aliases of this field. It is passed unchanged to every
   * ReaderComponent2 that IReader creates.
   */
  public final SignalComponent signalComponent;
  /**
   * Raw argument kept so zzg can derive its result directly from it. The constructor also wraps it
   * in separate zzcuz, zzcuu, zzcut, zzcux, zzcuv, zzcuy, zzcva and zzcuw instances, so changing
   * it affects all of those handles.
   */
  public final zzcus appContext;
  /**
   * Read by zzf and returned raw by getCore. listenerHub, bridge and every view-named provider
   * from viewAdapter to viewLog are built around this one instance.
   */
  public final zzdav viewState;
  /**
   * A zzcuz over appContext. It is passed to requestRouter, signalCollector, snapshots, many
   * signal providers, firstPartyRenderer, networkAdapter, adReporter, adChain and adPipeline, so
   * replacing it changes what all of them receive.
   */
  public final zzgwb appContextProvider;
  /**
   * A zzgvn.reading wrapper around zzffr over SignalComponent's ads provider. zzh casts its value
   * to zzffq. signalCollector, signalAggregator, trackingHub, adFlow, networkAdapter and adChain
   * all receive this same handle.
   */
  public final zzgwb sharedStateProvider;
  /**
   * Shared by requestRouter, lifecycle, snapshots and preloadSignal. It is assigned before all
   * four, which is why it sits near the top of the constructor.
   */
  public final zzgwb eventCounterProvider;
  public final zzgwb requestRouter;
  public final zzgwb signalCollector;
  public final zzgwb statusReporter;
  public final zzgwb preloadProvider;
  public final zzgwb policy;
  public final zzgwb signals;
  public final zzgwb renderer;
  public final zzgwb settings;
  public final zzgwb clockProvider;
  public final zzgwb configLoader;
  public final zzgwb preloader;
  public final zzgwb dispatchQueue;
  public final zzgwb viewHolder;
  public final zzgwb dispatcher;
  public final zzgwb viewModel;
  public final zzgwb sender;
  public final zzgwb media;
  public final zzgwb banner;
  public final zzgwb loader;
  public final zzgwb adProvider;
  public final zzgwb events;
  public final zzgwb sessionTokens;
  public final zzgwb requests;
  public final zzgwb results;
  public final zzgwb factories;
  public final zzgwb cache;
  /**
   * A zzfef over the factories set, reached through cache. It is the handle behind networkFeed,
   * requestComposer, both RTB and third-party renderers, adFlow, menuNetwork, adChain and
   * adPipeline.
   */
  public final zzgwb network;
  public final zzgwb appMeasurement;
  public final zzgwb inspectorServerData;
  public final zzgwb handler;
  /**
   * A zzcuu over appContext and the HTTP client. It feeds the feed-named providers, menuSignal,
   * keySignal, adLoader, rtbSource, nativeLoader, firstPartyRenderer, thirdPartySource and
   * feedStatus. getFeed returns it.
   */
  public final zzgwb feed;
  public final zzgwb cookieSetting;
  public final zzgwb renderInBrowser;
  public final zzgwb filter;
  public final zzgwb contentOptOut;
  public final zzgwb consentConfig;
  public final zzgwb gesture;
  public final zzgwb testMode;
  public final zzgwb settingsMap;
  public final zzgwb settingsBinder;
  public final zzgwb sizing;
  /**
   * A zzcut over appContext and eventCounterProvider. It is consumed by coordinator,
   * recursiveRenderer, adFlow and adPipeline, and getFilterProvider returns it.
   */
  public final zzgwb lifecycle;
  public final zzgwb coordinator;
  public final zzgwb dataSource;
  public final zzgwb tracker;
  /**
   * The stateSource argument wrapped with zzgvp.reading instead of a constructed provider.
   * sessionLoader and appStateSignal both read it.
   */
  public final zzgwb appState;
  /**
   * Built from policy and appState. sessionCheck, sessionListener, sessionEvents, sessionCore,
   * sessionAdapter and sessionUrl each wrap this one handle with their own zzfcy.IReader() scope.
   */
  public final zzgwb sessionLoader;
  public final zzgwb sessionCheck;
  public final zzgwb pageLoader;
  public final zzgwb pageState;
  public final zzgwb pageCheck;
  public final zzgwb stateBinder;
  public final zzgwb bridge;
  /**
   * Shared by snapshotTask and snapshotEvents. createSnapshot reads its value directly.
   */
  public final zzgwb snapshots;
  public final zzgwb snapshotTask;
  public final zzgwb feedReader;
  public final zzgwb feedCache;
  public final zzgwb networkFeed;
  public final zzgwb gateSource;
  public final zzgwb gateHandler;
  public final zzgwb timingSource;
  public final zzgwb timingProvider;
  public final zzgwb timedContext;
  public final zzgwb cacheSignal;
  public final zzgwb schedulerSignal;
  public final zzgwb clockSignal;
  public final zzgwb kindSet;
  public final zzgwb kindSignal;
  public final zzgwb statusSignal;
  public final zzgwb feedSignal;
  public final zzgwb kindSetSignal;
  public final zzgwb contextSource;
  public final zzgwb contextSignal;
  public final zzgwb httpSignal;
  public final zzgwb feedReaderSignal;
  public final zzgwb appStateSignal;
  public final zzgwb sessionSignal;
  public final zzgwb clientSignal;
  public final zzgwb modelSource;
  public final zzgwb modelSignal;
  public final zzgwb storeSignal;
  public final zzgwb requestSignal;
  public final zzgwb executorSignal;
  public final zzgwb accountSignal;
  public final zzgwb idleSignal;
  public final zzgwb packageSignal;
  public final zzgwb tokenSignal;
  public final zzgwb cacheSource;
  public final zzgwb menuSignal;
  public final zzgwb clientInfoSignal;
  public final zzgwb deviceInfoSource;
  public final zzgwb deviceSignal;
  public final zzgwb preloadSignal;
  public final zzgwb policySignal;
  public final zzgwb deviceInfoSignal;
  public final zzgwb keySignal;
  public final zzgwb contextInfoSignal;
  public final zzgwb readerSession;
  public final zzgwb infoSignal;
  public final zzgwb httpInfoSignal;
  public final zzgwb storeInfoSignal;
  /**
   * The set of thirty-six signal entries handed to signalAggregator.
   */
  public final zzgwb signalSet;
  public final zzgwb signalAggregator;
  public final zzgwb requestComposer;
  public final zzgwb requestBuilder;
  public final zzgwb requestPipeline;
  public final zzgwb pipelineTask;
  public final zzgwb listenerSet;
  /**
   * A zzdaw over viewState and listenerSet. zzc returns its value cast to zzcvk, and adFlow
   * receives the handle.
   */
  public final zzgwb listenerHub;
  public final zzgwb contextHolder;
  public final zzgwb requestQueue;
  public final zzgwb adLoader;
  /**
   * Wraps this component itself, so rtbSource, firstPartyRenderer and thirdPartySource hold a
   * route back into the graph that contains them.
   */
  public final zzgwb componentInstance;
  public final zzgwb rtbSource;
  public final zzgwb cacheAdapter;
  public final zzgwb rtbRenderer;
  public final zzgwb trackingHub;
  public final zzgwb mappingHolder;
  public final zzgwb nativeLoader;
  public final zzgwb firstPartyRenderer;
  public final zzgwb contextAdapter;
  public final zzgwb viewAdapter;
  public final zzgwb recursiveRenderer;
  public final zzgwb thirdPartySource;
  public final zzgwb thirdPartyRenderer;
  public final zzgwb rendererMap;
  public final zzgwb rendererRegistry;
  public final zzgwb adFlow;
  public final zzgwb timingListener;
  public final zzgwb sessionListener;
  public final zzgwb loadListeners;
  public final zzgwb loadListenerHub;
  /**
   * Wraps null through zzgvp.reading. adPipeline is its only consumer.
   */
  public final zzgwb emptyProvider;
  public final zzgwb networkProbe;
  public final zzgwb windowSource;
  public final zzgwb yieldTask;
  public final zzgwb networkTask;
  public final zzgwb feedStatus;
  public final zzgwb statusTask;
  public final zzgwb networkAdapter;
  public final zzgwb adapterMap;
  public final zzgwb timingEvents;
  public final zzgwb sessionEvents;
  public final zzgwb adReporter;
  public final zzgwb reporterEvents;
  public final zzgwb pageEvents;
  public final zzgwb mediaEvents;
  public final zzgwb viewEvents;
  public final zzgwb snapshotEvents;
  public final zzgwb accountSource;
  public final zzgwb accountEvents;
  public final zzgwb eventSet;
  public final zzgwb eventHub;
  public final zzgwb adapterHub;
  public final zzgwb menuSource;
  public final zzgwb menuTask;
  public final zzgwb menuNetwork;
  public final zzgwb layoutSource;
  public final zzgwb layoutTask;
  public final zzgwb layoutChain;
  public final zzgwb adChain;
  /**
   * The last hub wired in the constructor. zzb returns its value cast to zzcsm.
   */
  public final zzgwb adPipeline;
  public final zzgwb mediaAd;
  public final zzgwb viewHandler;
  public final zzgwb timingFactory;
  public final zzgwb mediaLoader;
  public final zzgwb viewBundle;
  public final zzgwb contextConfig;
  public final zzgwb timingCache;
  public final zzgwb sessionCore;
  public final zzgwb mediaRequest;
  public final zzgwb viewStorage;
  public final zzgwb viewScheduler;
  public final zzgwb timingResult;
  public final zzgwb sessionAdapter;
  public final zzgwb mediaSession;
  public final zzgwb viewClient;
  public final zzgwb viewClock;
  public final zzgwb viewPolicy;
  public final zzgwb timingNetwork;
  public final zzgwb sessionUrl;
  public final zzgwb pageStore;
  public final zzgwb mediaEventSource;
  public final zzgwb viewDevice;
  public final zzgwb viewPrefs;
  public final zzgwb pipelineToken;
  public final zzgwb mediaBanner;
  public final zzgwb viewBanner;
  public final zzgwb bannerSet;
  public final zzgwb bannerHub;
  public final zzgwb viewContext;
  public final zzgwb viewDisplay;
  public final zzgwb viewInstream;
  public final zzgwb viewMedia;
  public final zzgwb mediaSet;
  public final zzgwb mediaHub;
  public final zzgwb viewSettings;
  public final zzgwb viewLog;

  /**
   * Fields are assigned strictly top to bottom. Inside a constructor, an unassigned final field
   * still reads as null, so moving a line above the field it reads would pass null into that
   * provider without any compile error. Names such as feedRef, contextRef, networkRef, linkRef,
   * mediaRef, provider114 and provider127 are local aliases of fields already set, kept only to
   * shorten argument lists.
   */
  public AppComponent(SignalComponent signalComponent, zzcso baseSource,
      zzfbe binder, zzctz controller, zzdqp bridgeBase, zzdav viewState,
      zzcus appContext, zzefr holder, zzezr lifecycleSource,
      zzexa stateSource, zzewd deviceSource, zzciw notifier) {
    this.signalComponent = signalComponent;
    this.appContext = appContext;
    this.viewState = viewState;
    // Assigned first because requestRouter, signalCollector and many later providers take it as an
    // argument.
    this.appContextProvider = new zzcuz(appContext);
    zzgwb provider1 = SignalComponent.getAdsProvider(this.signalComponent);
    // SignalComponent's ads provider is wrapped twice here, first in zzffr and then through
    // zzgvn.reading. The resulting handle is the one zzh and six other consumers share.
    this.sharedStateProvider = zzgvn.reading(new zzffr(provider1));
    this.eventCounterProvider = zzgvn.reading(zzdup.IReader());
    SignalComponent signal1 = this.signalComponent;
    zzgwb provider2 = SignalComponent.getTimeoutProvider(signal1);
    zzgwb provider3 = SignalComponent.getPipelineHolder(signal1);
    zzcov kind1 = zzcov.IReader();
    // Needs appContextProvider and eventCounterProvider, so it must follow both. dispatchQueue,
    // pageLoader and cacheSignal later take this same handle.
    this.requestRouter =
        zzgvn.reading(new zzdpy(provider2, provider3, this.appContextProvider, this.eventCounterProvider, kind1));
    SignalComponent signal2 = this.signalComponent;
    zzgwb provider4 = SignalComponent.getKeyProvider(signal2);
    zzgwb provider5 = SignalComponent.getHttpClient(signal2);
    zzgwb provider6 = SignalComponent.getSessionStore(signal2);
    zzfcy scope1 = zzfcy.IReader();
    zzcov kind2 = zzcov.IReader();
    // Left unwrapped, unlike policy or requestRouter. It takes sharedStateProvider and
    // requestRouter, so it must follow both. Its only consumer is adPipeline.
    this.signalCollector =
        new zzdvj(provider4, provider5, provider6, this.appContextProvider, scope1, kind2, this.sharedStateProvider, this.requestRouter);
    zzgwb provider7 = SignalComponent.getHttpClient(signal2);
    // The same unwrapped zzdur instance is passed both to policy and, much later, to
    // requestComposer.
    this.statusReporter = new zzdur(provider7);
    this.preloadProvider = zzgvn.reading(zzduu.IReader());
    SignalComponent signal3 = this.signalComponent;
    zzgwb provider8 = SignalComponent.getHttpClient(signal3);
    zzgwb provider9 = SignalComponent.getSessionStore(signal3);
    zzcot kind3 = zzcot.IReader();
    // kind3 comes from zzcot, not the zzcov used around it. policy later feeds clockProvider,
    // sessionLoader and nativeLoader.
    this.policy =
        zzgvn.reading(new zzdog(provider8, this.statusReporter, provider9, kind3, this.preloadProvider));
    this.signals = zzgvn.reading(zzdoo.IReader());
    this.renderer = zzgvn.reading(zzdoq.IReader());
    // Sized for two entries, matching the two keyed reading calls with zzfdx.SIGNALS and
    // zzfdx.RENDERER. The resulting map feeds clockProvider together with policy.
    zzgvr builder1 = zzgvs.IReader(2);
    builder1.reading(zzfdx.SIGNALS, this.signals);
    builder1.reading(zzfdx.RENDERER, this.renderer);
    this.settings = builder1.IReader();
    this.clockProvider = new zzdpk(this.policy, this.settings);
    zzfcy scope2 = zzfcy.IReader();
    this.configLoader = zzgvn.reading(new zzdor(scope2, this.clockProvider));
    // Each zzgvz.IReader(a, b) in this constructor is sized to the calls that follow it: a counts
    // entries added with reading, b counts those added with IReader. Here (2, 0) matches the two
    // reading calls, so adding an entry means raising the matching count.
    zzgvy listBuilder1 = zzgvz.IReader(2, 0);
    listBuilder1.reading(zzdpu.IReader());
    listBuilder1.reading(zzdpw.IReader());
    this.preloader = listBuilder1.IReader();
    zzgwb provider10 = SignalComponent.getClockProvider(this.signalComponent);
    // Combines requestRouter, the two-entry preloader set and SignalComponent's clock. sender is
    // built from it next.
    this.dispatchQueue =
        zzgvn.reading(new zzdqg(this.requestRouter, this.preloader, provider10));
    zzgvy listBuilder4 = zzgvz.IReader(1, 0);
    listBuilder4.reading(zzdzk.IReader());
    this.viewHolder = listBuilder4.IReader();
    this.dispatcher = zzgvn.reading(new zzduv(this.preloadProvider));
    // Needs the one-entry viewHolder set from just above and dispatcher, which itself wraps
    // preloadProvider.
    this.viewModel = zzgvn.reading(new zzdzn(this.viewHolder, this.dispatcher));
    zzfcy scope3 = zzfcy.IReader();
    this.sender =
        zzgvn.reading(new zzdps(this.dispatchQueue, scope3, this.viewModel));
    SignalComponent signal4 = this.signalComponent;
    zzgwb provider11 = SignalComponent.getFileProvider(signal4);
    zzgwb provider12 = SignalComponent.getKeyProvider(signal4);
    // A zzdra over the file and key providers. banner, stateBinder and every media-named zzdq*
    // provider built later take this handle together with bridgeBase.
    this.media = zzgvn.reading(new zzdra(provider11, provider12));
    zzfcy scope4 = zzfcy.IReader();
    this.banner = new zzdqy(bridgeBase, this.media, scope4);
    this.loader = zzgvn.reading(zzeab.IReader());
    SignalComponent signal5 = this.signalComponent;
    zzgwb provider13 = SignalComponent.getHttpClient(signal5);
    // Starts a chain in which each step wraps the one before: adProvider, then events, then
    // sessionTokens, then requests (with loader), then results. events is also reused directly by
    // requestBuilder.
    this.adProvider = new zzdzs(provider13);
    zzgwb provider14 = SignalComponent.getClientProvider(signal5);
    this.events = new zzdzw(this.adProvider, provider14);
    zzgwb provider15 = SignalComponent.getAppProvider(signal5);
    this.sessionTokens = new zzeae(this.events, provider15);
    this.requests =
        new zzeam(this.loader, this.sessionTokens);
    zzfcy scope5 = zzfcy.IReader();
    this.results =
        zzgvn.reading(new zzdzq(this.requests, scope5));
    // Sized (2, 2) because sender and results go in through reading while configLoader and banner
    // go in through IReader, two of each. The resulting factories set feeds cache and, through it,
    // network.
    zzgvy listBuilder6 = zzgvz.IReader(2, 2);
    listBuilder6.IReader(this.configLoader);
    listBuilder6.reading(this.sender);
    listBuilder6.IReader(this.banner);
    listBuilder6.reading(this.results);
    this.factories = listBuilder6.IReader();
    this.cache = new zzfeg(this.factories);
    zzfcy scope6 = zzfcy.IReader();
    zzgwb provider16 = SignalComponent.getMenuProvider(this.signalComponent);
    this.network =
        zzgvn.reading(new zzfef(scope6, provider16, this.cache));
    SignalComponent signal6 = this.signalComponent;
    zzgwb provider17 = SignalComponent.getPathProvider(signal6);
    this.appMeasurement = new zzcna(provider17);
    zzgwb provider18 = SignalComponent.getDeviceProvider(signal6);
    this.inspectorServerData = new zzcmu(provider18);
    // A two-entry string-keyed map. The keys are kept exactly as written, and settingsBinder later
    // joins this map with the seven-entry settingsMap.
    zzgvr builder4 = zzgvs.IReader(2);
    builder4.reading("setAppMeasurementNPA", this.appMeasurement);
    builder4.reading("setInspectorServerData", this.inspectorServerData);
    this.handler = builder4.IReader();
    zzgwb provider19 = SignalComponent.getHttpClient(this.signalComponent);
    // feed is built here, before its first consumer cookieSetting on the next line, and it stays
    // the shared handle for the rest of the constructor.
    this.feed =
        zzgvn.reading(new zzcuu(appContext, provider19));
    this.cookieSetting = new zzcnc(this.feed);
    SignalComponent signal7 = this.signalComponent;
    zzgwb provider20 = SignalComponent.getPackageInfoProvider(signal7);
    this.renderInBrowser = new zzcmy(provider20);
    zzgwb provider21 = SignalComponent.getAppProvider(signal7);
    this.filter = zzgvn.reading(new zzcmo(provider21));
    SignalComponent signal8 = this.signalComponent;
    zzgwb provider22 = SignalComponent.getAppProvider(signal8);
    this.contentOptOut = new zzcmq(provider22);
    zzgwb provider23 = SignalComponent.getHttpClient(signal8);
    this.consentConfig = new zzcmw(provider23);
    zzgwb provider24 = SignalComponent.getDeviceProvider(signal8);
    this.gesture = new zzcms(provider24);
    zzgwb provider25 = SignalComponent.getDeviceProvider(signal8);
    this.testMode = new zzcne(provider25);
    // Size 7 matches the seven string keys that follow. Each value is a provider built just above
    // from the app, device, package-info or HTTP handles, and cookieSetting reads through feed.
    zzgvr builder7 = zzgvs.IReader(7);
    builder7.reading("setCookie", this.cookieSetting);
    builder7.reading("setRenderInBrowser", this.renderInBrowser);
    builder7.reading("contentUrlOptedOutSetting", this.filter);
    builder7.reading("contentVerticalOptedOutSetting", this.contentOptOut);
    builder7.reading("setAppMeasurementConsentConfig", this.consentConfig);
    builder7.reading("setInspectorGesture", this.gesture);
    builder7.reading("setTestMode", this.testMode);
    this.settingsMap = builder7.IReader();
    // settingsBinder pairs the two-entry handler map with settingsMap. Its only consumer is
    // adPipeline.
    this.settingsBinder = new zzcmk(this.handler, this.settingsMap);
    SignalComponent signal9 = this.signalComponent;
    zzgwb provider26 = SignalComponent.getLocaleProvider(signal9);
    zzgwb provider27 = SignalComponent.getTimerProvider(signal9);
    zzgwb provider28 = SignalComponent.getListenerProvider(signal9);
    zzgwb provider29 = SignalComponent.getRetryProvider(signal9);
    // Built from locale, timer, listener and retry handles. Its only consumer is coordinator.
    this.sizing =
        new zzefm(provider26, provider27, provider28, provider29);
    this.lifecycle =
        zzgvn.reading(new zzcut(appContext, this.eventCounterProvider));
    SignalComponent signal10 = this.signalComponent;
    zzgwb provider30 = SignalComponent.getClockProvider(signal10);
    zzgwb provider31 = SignalComponent.getViewProvider(signal10);
    // Also takes the holder constructor argument. adLoader, recursiveRenderer and adFlow all
    // receive this coordinator handle, so it must precede them.
    this.coordinator =
        zzgvn.reading(new zzefs(holder, provider30, this.sizing, this.lifecycle, provider31));
    SignalComponent signal11 = this.signalComponent;
    zzgwb provider32 = SignalComponent.getHttpClient(signal11);
    zzgwb provider33 = SignalComponent.getPipelineHolder(signal11);
    // Shared by tracker, which pairs it with the binder argument, and by cacheSignal.
    this.dataSource =
        zzgvn.reading(new zzfbh(provider32, provider33));
    this.tracker =
        new zzfbf(binder, this.dataSource);
    this.appState = zzgvp.reading(stateSource);
    this.sessionLoader =
        zzgvn.reading(new zzdox(this.policy, this.appState));
    zzfcy scope7 = zzfcy.IReader();
    // First of six session providers that each wrap sessionLoader with a fresh zzfcy.IReader()
    // scope. The others are sessionListener, sessionEvents, sessionCore, sessionAdapter and
    // sessionUrl.
    this.sessionCheck =
        zzgvn.reading(new zzdoi(this.sessionLoader, scope7));
    zzgwb provider34 = SignalComponent.getTimeoutProvider(this.signalComponent);
    // pageLoader and pageState are paired again in pageCheck, pageEvents and pageStore, each with
    // its own scope. Both must be assigned before the first of these.
    this.pageLoader =
        zzgvn.reading(new zzdpo(this.requestRouter, provider34));
    SignalComponent signal12 = this.signalComponent;
    zzgwb provider35 = SignalComponent.getRetryProvider(signal12);
    zzgwb provider36 = SignalComponent.getPipelineHolder(signal12);
    this.pageState =
        zzgvn.reading(new zzdzg(this.dispatcher, provider35, provider36));
    zzfcy scope8 = zzfcy.IReader();
    this.pageCheck =
        zzgvn.reading(new zzdpq(this.pageLoader, scope8, this.pageState));
    zzfcy scope9 = zzfcy.IReader();
    this.stateBinder =
        new zzdqr(bridgeBase, this.media, scope9);
    // bridge and stateBinder are the two IReader entries of listenerSet. The other five listeners
    // go in through reading.
    this.bridge = new zzdbc(viewState);
    zzgwb provider37 = SignalComponent.getDeviceProvider(this.signalComponent);
    // snapshots combines the device provider, appContextProvider and eventCounterProvider.
    // snapshotTask here and snapshotEvents later wrap it, each with its own scope.
    this.snapshots =
        zzgvn.reading(new zzdsr(provider37, this.appContextProvider, this.eventCounterProvider));
    zzfcy scope10 = zzfcy.IReader();
    this.snapshotTask =
        new zzdsq(this.snapshots, scope10);
    // feedRef aliases feed. feedReader stays unwrapped while feedCache is wrapped with
    // zzgvn.reading over both, and the pair is reused together by feedReaderSignal and
    // requestComposer.
    zzgwb feedRef = this.feed;
    this.feedReader = new zzdul(feedRef);
    this.feedCache = zzgvn.reading(new zzduq(feedRef, this.feedReader));
    // Reads network, assigned earlier, and feed.
    this.networkFeed =
        zzgvn.reading(new zzduj(this.network, this.feed));
    zzfcy scope11 = zzfcy.IReader();
    // gateSource feeds gateHandler, which becomes the single IReader entry of the thirty-six-entry
    // signal set.
    this.gateSource = new zzemr(scope11);
    SignalComponent signal13 = this.signalComponent;
    zzgwb provider38 = SignalComponent.getMenuProvider(signal13);
    this.gateHandler = new zzemz(this.gateSource, provider38);
    zzgwb provider39 = SignalComponent.getClockProvider(signal13);
    zzgwb provider40 = SignalComponent.getPipelineHolder(signal13);
    // timingSource, then timingProvider, then timedContext. timingProvider is also shared with
    // cacheSignal and with every zzcs* provider built on baseSource further down.
    this.timingSource =
        zzgvn.reading(new zzcsv(provider39, provider40, this.appContextProvider));
    zzgwb provider41 = SignalComponent.getClockProvider(this.signalComponent);
    this.timingProvider = zzgvn.reading(new zzcsx(provider41, this.timingSource));
    this.timedContext = new zzcux(appContext, this.timingProvider);
    SignalComponent signal14 = this.signalComponent;
    zzgwb provider42 = SignalComponent.getStorageProvider(signal14);
    zzgwb contextRef = this.appContextProvider;
    // Six handles, including timedContext, dataSource and requestRouter, so this line must follow
    // all three. It is the first reading entry of the signal set.
    this.cacheSignal = new zzema(this.timedContext, provider42, this.timingProvider, this.dataSource, contextRef, this.requestRouter);
    zzgwb provider43 = SignalComponent.getSchedulerProvider(signal14);
    zzgwb provider44 = SignalComponent.getHttpClient(signal14);
    zzgwb provider45 = SignalComponent.getTokenProvider(signal14);
    this.schedulerSignal = new zzekz(provider43, contextRef, provider44, provider45);
    zzgwb provider46 = SignalComponent.getClockProvider(signal14);
    this.clockSignal = new zzekn(provider46, contextRef);
    // A one-entry set holding a zzcov. kindSetRef aliases it for both kindSignal and
    // kindSetSignal.
    zzgvy listBuilder11 = zzgvz.IReader(1, 0);
    listBuilder11.reading(zzcov.IReader());
    this.kindSet = listBuilder11.IReader();
    zzfcy scope12 = zzfcy.IReader();
    zzgwb provider47 = SignalComponent.getHttpClient(signal14);
    zzgwb kindSetRef = this.kindSet;
    this.kindSignal =
        new zzeou(scope12, provider47, kindSetRef);
    zzfcy scope13 = zzfcy.IReader();
    zzgwb provider48 = SignalComponent.getCacheProvider(signal14);
    zzgwb provider49 = SignalComponent.getSelfProvider(signal14);
    zzgwb provider50 = SignalComponent.getStatusProvider(signal14);
    this.statusSignal = new zzelj(scope13, provider48, provider49, provider50);
    zzfcy scope14 = zzfcy.IReader();
    this.feedSignal =
        new zzeni(this.feed, scope14);
    this.kindSetSignal =
        new zzelc(kindSetRef);
    this.contextSource = new zzcuv(appContext);
    zzfcy scope15 = zzfcy.IReader();
    this.contextSignal =
        new zzepc(scope15, this.contextSource);
    zzgwb provider51 = SignalComponent.getHttpClient(signal14);
    zzfcy scope16 = zzfcy.IReader();
    this.httpSignal = new zzene(provider51, scope16);
    this.feedReaderSignal =
        new zzeoy(this.feedReader, this.feedCache);
    this.appStateSignal =
        new zzeqk(this.appState);
    zzfcy scope17 = zzfcy.IReader();
    zzgwb provider52 = SignalComponent.getSessionStore(signal14);
    zzgwb provider53 = SignalComponent.getPipelineHolder(signal14);
    this.sessionSignal = new zzeln(scope17, this.appContextProvider, provider52, provider53);
    zzfcy scope18 = zzfcy.IReader();
    zzgwb provider54 = SignalComponent.getHttpClient(signal14);
    this.clientSignal = new zzeme(scope18, provider54);
    zzgwb provider55 = SignalComponent.getModelProvider(signal14);
    zzgwb provider56 = SignalComponent.getHttpClient(signal14);
    zzfcy scope19 = zzfcy.IReader();
    // modelSource is wrapped with zzgvn.reading, while modelSignal, built on it just below, is
    // not.
    this.modelSource =
        zzgvn.reading(new zzdui(provider55, provider56, scope19));
    zzfcy scope20 = zzfcy.IReader();
    this.modelSignal =
        new zzekv(this.modelSource, scope20);
    zzfcy scope21 = zzfcy.IReader();
    SignalComponent signal15 = this.signalComponent;
    zzgwb provider57 = SignalComponent.getHttpClient(signal15);
    zzgwb provider58 = SignalComponent.getSessionStore(signal15);
    this.storeSignal = new zzeqh(scope21, provider57, provider58);
    zzfcy scope22 = zzfcy.IReader();
    zzgwb provider59 = SignalComponent.getHttpClient(signal15);
    this.requestSignal =
        new zzerc(scope22, provider59);
    zzfcy scope23 = zzfcy.IReader();
    this.executorSignal =
        new zzeoc(scope23);
    zzgwb provider60 = SignalComponent.getAccountProvider(signal15);
    zzfcy scope24 = zzfcy.IReader();
    zzgwb provider61 = SignalComponent.getHttpClient(signal15);
    this.accountSignal =
        new zzeqd(provider60, scope24, provider61);
    zzfcy scope25 = zzfcy.IReader();
    this.idleSignal = new zzenm(scope25);
    zzfcy scope26 = zzfcy.IReader();
    zzgwb provider62 = SignalComponent.getPackageInfoProvider(signal15);
    this.packageSignal = new zzeog(scope26, provider62);
    zzfcy scope27 = zzfcy.IReader();
    zzgwb provider63 = SignalComponent.getTokenProvider(signal15);
    this.tokenSignal = new zzelr(scope27, provider63);
    zzgwb provider64 = SignalComponent.getCacheProvider(signal15);
    // Wrapped with zzgvn.reading around zzehy. It is shared by menuSignal and cacheAdapter.
    this.cacheSource =
        zzgvn.reading(new zzehy(provider64));
    zzfcy scope28 = zzfcy.IReader();
    SignalComponent signal17 = this.signalComponent;
    zzgwb provider65 = SignalComponent.getMenuProvider(signal17);
    zzcov kind3b = zzcov.IReader();
    zzgwb provider66 = SignalComponent.getPlatformProvider(signal17);
    zzgwb feedRef1 = this.feed;
    zzgwb provider67 = SignalComponent.getCacheProvider(signal17);
    zzgwb provider68 = SignalComponent.getParserProvider(signal17);
    // Takes nine arguments. kind3b is its own zzcov.IReader() call, and feedRef1 aliases feed, so
    // both menuSignal and keySignal read the same feed handle.
    this.menuSignal =
        new zzeps(scope28, provider65, kind3b, provider66, feedRef1, this.appContextProvider, this.cacheSource, provider67, provider68);
    zzfcy scope29 = zzfcy.IReader();
    zzgwb provider69 = SignalComponent.getHttpClient(signal17);
    this.clientInfoSignal =
        new zzeqo(scope29, provider69);
    // The deviceSource argument wrapped with zzgvp.reading, as stateSource was for appState.
    // deviceSignal is its only consumer.
    this.deviceInfoSource =
        zzgvp.reading(deviceSource);
    this.deviceSignal = new zzeml(this.deviceInfoSource);
    // Reuses preloadProvider and eventCounterProvider from the top of the constructor rather than
    // fetching handles from SignalComponent.
    this.preloadSignal = new zzepj(this.preloadProvider, this.eventCounterProvider);
    zzfcy scope30 = zzfcy.IReader();
    zzgwb provider70 = SignalComponent.getPolicyProvider(signal17);
    zzcov kind4 = zzcov.IReader();
    this.policySignal =
        new zzemv(scope30, provider70, this.appContextProvider, kind4);
    zzfcy scope31 = zzfcy.IReader();
    zzgwb provider71 = SignalComponent.getDeviceProvider(signal17);
    this.deviceInfoSignal = new zzeny(scope31, provider71);
    zzfcy scope32 = zzfcy.IReader();
    zzgwb provider72 = SignalComponent.getMenuProvider(signal17);
    zzcov kind5 = zzcov.IReader();
    zzgwb provider73 = SignalComponent.getKeyProvider(signal17);
    this.keySignal =
        new zzepz(scope32, provider72, kind5, feedRef1, this.appContextProvider, provider73);
    zzfcy scope33 = zzfcy.IReader();
    this.contextInfoSignal = new zzenq(scope33, this.appContextProvider);
    zzgwb provider74 = SignalComponent.getHttpClient(signal17);
    zzgwb provider75 = SignalComponent.getTokenProvider(signal17);
    zzgwb provider76 = SignalComponent.getMenuProvider(signal17);
    zzfcy scope34 = zzfcy.IReader();
    this.readerSession = new zzelx(provider74, provider75, provider76, scope34);
    zzfcy scope35 = zzfcy.IReader();
    zzgwb provider77 = SignalComponent.getInfoProvider(signal17);
    this.infoSignal =
        new zzekr(scope35, this.appContextProvider, provider77);
    zzgwb provider78 = SignalComponent.getHttpClient(signal17);
    this.httpInfoSignal = new zzekf(provider78);
    zzgwb provider79 = SignalComponent.getHttpClient(signal17);
    zzfcy scope36 = zzfcy.IReader();
    zzgwb provider80 = SignalComponent.getSessionStore(signal17);
    this.storeInfoSignal = new zzepg(provider79, scope36, this.appContextProvider, provider80);
    // Sized (35, 1). gateHandler is the only IReader entry, and thirty-five reading calls follow.
    // Two of those entries, the scheduler and snapshot providers, come straight from
    // SignalComponent rather than from fields. Adding a signal means adding a reading call and
    // raising 35 to 36.
    zzgvy listBuilder13 = zzgvz.IReader(35, 1);
    listBuilder13.IReader(this.gateHandler);
    listBuilder13.reading(this.cacheSignal);
    listBuilder13.reading(this.schedulerSignal);
    listBuilder13.reading(this.clockSignal);
    listBuilder13.reading(this.kindSignal);
    listBuilder13.reading(this.statusSignal);
    listBuilder13.reading(this.feedSignal);
    listBuilder13.reading(this.kindSetSignal);
    listBuilder13.reading(this.contextSignal);
    listBuilder13.reading(this.httpSignal);
    listBuilder13.reading(this.feedReaderSignal);
    listBuilder13.reading(this.appStateSignal);
    listBuilder13.reading(this.sessionSignal);
    listBuilder13.reading(this.clientSignal);
    listBuilder13.reading(this.modelSignal);
    listBuilder13.reading(this.storeSignal);
    listBuilder13.reading(SignalComponent.getSchedulerProvider(this.signalComponent));
    listBuilder13.reading(this.requestSignal);
    listBuilder13.reading(SignalComponent.getSnapshotProvider(this.signalComponent));
    listBuilder13.reading(this.executorSignal);
    listBuilder13.reading(this.accountSignal);
    listBuilder13.reading(this.idleSignal);
    listBuilder13.reading(this.packageSignal);
    listBuilder13.reading(this.tokenSignal);
    listBuilder13.reading(this.menuSignal);
    listBuilder13.reading(this.clientInfoSignal);
    listBuilder13.reading(this.deviceSignal);
    listBuilder13.reading(this.preloadSignal);
    listBuilder13.reading(this.policySignal);
    listBuilder13.reading(this.deviceInfoSignal);
    listBuilder13.reading(this.keySignal);
    listBuilder13.reading(this.contextInfoSignal);
    listBuilder13.reading(this.readerSession);
    listBuilder13.reading(this.infoSignal);
    listBuilder13.reading(this.httpInfoSignal);
    listBuilder13.reading(this.storeInfoSignal);
    this.signalSet = listBuilder13.IReader();
    SignalComponent signal18 = this.signalComponent;
    zzgwb provider81 = SignalComponent.getHttpClient(signal18);
    zzfcy scope37 = zzfcy.IReader();
    zzgwb provider82 = SignalComponent.getListenerProvider(signal18);
    // Receives the whole signal set and sharedStateProvider. Its only consumer is requestComposer,
    // built just below.
    this.signalAggregator =
        new zzequ(provider81, scope37, this.signalSet, this.sharedStateProvider, provider82);
    zzgwb provider83 = SignalComponent.getSessionStore(signal18);
    zzdun unit1 = zzdun.IReader();
    zzgwb provider84 = SignalComponent.getAppProvider(signal18);
    // requestComposer takes eleven arguments and stays unwrapped. The same instance is passed to
    // both requestBuilder and adPipeline.
    this.requestComposer = new zzcun(this.network, provider83, this.feedReader, this.statusReporter, unit1, this.feedCache, this.networkFeed, provider84, this.preloadProvider, this.signalAggregator, this.appContextProvider);
    zzgwb provider85 = SignalComponent.getHttpClient(signal18);
    zzgwb provider86 = SignalComponent.getAppProvider(signal18);
    this.requestBuilder = new zzeaj(provider85, this.requestComposer, this.loader, this.events, provider86);
    zzgwb provider87 = SignalComponent.getAppProvider(signal18);
    // requestPipeline wraps requestBuilder. pipelineTask here and pipelineToken later each wrap
    // requestPipeline with their own scope.
    this.requestPipeline =
        zzgvn.reading(new zzdzy(this.requestBuilder, provider87));
    zzfcy scope38 = zzfcy.IReader();
    this.pipelineTask =
        zzgvn.reading(new zzdzo(this.requestPipeline, scope38));
    // Sized (5, 2). tracker, sessionCheck, pageCheck, snapshotTask and pipelineTask are reading
    // entries, while stateBinder and bridge are IReader entries.
    zzgvy listBuilder50 = zzgvz.IReader(5, 2);
    listBuilder50.reading(this.tracker);
    listBuilder50.reading(this.sessionCheck);
    listBuilder50.reading(this.pageCheck);
    listBuilder50.IReader(this.stateBinder);
    listBuilder50.IReader(this.bridge);
    listBuilder50.reading(this.snapshotTask);
    listBuilder50.reading(this.pipelineTask);
    this.listenerSet = listBuilder50.IReader();
    // Its value is what zzc returns. adFlow also takes this handle, so listenerHub must be
    // assigned before adFlow.
    this.listenerHub =
        zzgvn.reading(new zzdaw(viewState, this.listenerSet));
    this.contextHolder = new zzcuy(appContext);
    this.requestQueue =
        zzgvn.reading(zzezv.IReader());
    SignalComponent signal19 = this.signalComponent;
    zzgwb provider88 = SignalComponent.getSessionStore(signal19);
    zzgwb provider89 = SignalComponent.getStorageProvider(signal19);
    zzgwb provider90 = SignalComponent.getClockProvider(signal19);
    zzgwb provider91 = SignalComponent.getModelProvider(signal19);
    // adLoader takes nine arguments, among them coordinator, timedContext, feed, contextHolder and
    // requestQueue. getDispatcherProvider returns this handle.
    this.adLoader =
        zzgvn.reading(new zzfgg(this.coordinator, provider88, this.timedContext, provider89, this.feed, this.contextHolder, this.requestQueue, provider90, provider91));
    // The component is still under construction here. Any field assigned after this line is null
    // until the constructor returns, so a consumer that read the component through
    // componentInstance before then would see those nulls.
    this.componentInstance =
        zzgvp.IReader(this.self);
    this.rtbSource = new zzecp(this.feed, this.componentInstance);
    // cacheAdapter wraps cacheSource for rtbRenderer, the first of the four renderers gathered
    // into rendererMap.
    this.cacheAdapter = new zzegu(this.cacheSource);
    SignalComponent signal20 = this.signalComponent;
    zzgwb provider92 = SignalComponent.getDefaultsProvider(signal20);
    this.rtbRenderer =
        new zzcow(this.network, provider92, this.rtbSource, this.cacheAdapter);
    zzgwb provider93 = SignalComponent.getHttpClient(signal20);
    zzgwb provider94 = SignalComponent.getMenuProvider(signal20);
    zzgwb provider95 = SignalComponent.getRouteProvider(signal20);
    // trackingHub is wrapped with zzgvn.reading and also takes sharedStateProvider. nativeLoader
    // uses it, and getTrackerSource returns it.
    this.trackingHub =
        zzgvn.reading(new zzbcn(provider93, provider94, provider95, this.sharedStateProvider));
    SignalComponent signal21 = this.signalComponent;
    zzgwb provider96 = SignalComponent.getMappingProvider(signal21);
    this.mappingHolder = new zzcuh(provider96);
    // channel comes from a static ChannelProvider call rather than from SignalComponent. It is the
    // first of nativeLoader's eight arguments.
    zzclt channel = ChannelProvider.IReader();
    zzgwb provider97 = SignalComponent.getModelProvider(signal21);
    zzgwb provider98 = SignalComponent.getSessionStore(signal21);
    zzgwb provider99 = SignalComponent.getNativeProvider(signal21);
    this.nativeLoader =
        zzgvn.reading(new zzdnm(channel, this.feed, provider97, this.trackingHub, provider98, provider99, this.policy, this.mappingHolder));
    zzgwb componentRef = this.componentInstance;
    zzgwb feedRef2 = this.feed;
    SignalComponent signal22 = this.signalComponent;
    zzgwb provider100 = SignalComponent.getHintProvider(signal22);
    zzgwb provider101 = SignalComponent.getSessionStore(signal22);
    zzbim bimSource = zzbim.IReader();
    zzech handler1;
    // handler1 is declared, assigned and then copied into firstPartyRenderer, so the field and the
    // local refer to the same zzech.
    handler1 = new zzech(componentRef, feedRef2, provider100, this.nativeLoader, this.appContextProvider, provider101, bimSource);
    this.firstPartyRenderer = handler1;
    this.contextAdapter = new zzcva(appContext);
    this.viewAdapter = new zzdbo(viewState);
    zzgwb provider102 = SignalComponent.getKeyProvider(signal22);
    // Combines contextAdapter and viewAdapter, built just above from appContext and viewState,
    // with coordinator and lifecycle.
    this.recursiveRenderer =
        new zzefc(provider102, this.contextAdapter, this.viewAdapter, this.coordinator, this.lifecycle);
    zzfcy scope39 = zzfcy.IReader();
    this.thirdPartySource =
        new zzecl(feedRef2, componentRef, scope39);
    zzgwb provider103 = SignalComponent.getDefaultsProvider(signal22);
    zzgwb provider104 = SignalComponent.getAdapterProvider(signal22);
    this.thirdPartyRenderer = new zzehb(this.network, provider103, provider104, this.thirdPartySource);
    // Size 4 matches the four renderer keys. rendererRegistry wraps the finished map, and adFlow
    // is its only consumer.
    zzgvr builder15 = zzgvs.IReader(4);
    builder15.reading("RtbRendererAppOpenInterstitial", this.rtbRenderer);
    builder15.reading("FirstPartyRendererAppOpenInterstitial", this.firstPartyRenderer);
    builder15.reading("RecursiveRendererAppOpenInterstitial", this.recursiveRenderer);
    builder15.reading("ThirdPartyRendererAppOpenInterstitial", this.thirdPartyRenderer);
    this.rendererMap = builder15.IReader();
    this.rendererRegistry = zzgvn.reading(new zzcrj(this.rendererMap));
    SignalComponent signal23 = this.signalComponent;
    zzgwb provider105 = SignalComponent.getHttpClient(signal23);
    zzgwb provider106 = SignalComponent.getViewProvider(signal23);
    zzfcy scope40 = zzfcy.IReader();
    zzgwb provider107 = SignalComponent.getMenuProvider(signal23);
    // adFlow takes eleven arguments and needs network, coordinator, listenerHub, adLoader,
    // rendererRegistry, lifecycle and sharedStateProvider to exist first.
    this.adFlow = new zzefq(provider105, this.network, this.coordinator, this.listenerHub, this.adLoader, provider106, this.rendererRegistry, scope40, provider107, this.lifecycle, this.sharedStateProvider);
    this.timingListener =
        new zzcsu(baseSource, this.timingProvider);
    zzfcy scope41 = zzfcy.IReader();
    this.sessionListener =
        zzgvn.reading(new zzdok(this.sessionLoader, scope41));
    // Sized (2, 0) for timingListener and sessionListener. loadListenerHub wraps the set for
    // adPipeline.
    zzgvy listBuilder58 = zzgvz.IReader(2, 0);
    listBuilder58.reading(this.timingListener);
    listBuilder58.reading(this.sessionListener);
    this.loadListeners = listBuilder58.IReader();
    this.loadListenerHub =
        zzgvn.reading(new zzdao(this.loadListeners));
    // A provider over null. adPipeline receives it in place of a built provider.
    this.emptyProvider = zzgvp.reading(null);
    SignalComponent signal24 = this.signalComponent;
    zzgwb provider108 = SignalComponent.getHttpClient(signal24);
    this.networkProbe = new zzdvu(provider108);
    zzgwb provider109 = SignalComponent.getWindowProvider(signal24);
    this.windowSource = new zzdzc(provider109);
    zzgwb provider110 = SignalComponent.getHttpClient(signal24);
    zzfcy scope42 = zzfcy.IReader();
    // reporter and clockSource come from static calls rather than SignalComponent. layoutTask
    // later makes its own pair of the same calls.
    zzchy reporter = ErrorReporter.IReader();
    zzgwb provider111 = SignalComponent.getYieldProvider(signal24);
    zzgwb provider112 = SignalComponent.getPageProvider(signal24);
    zzchv clockSource = ClockProvider.IReader();
    zzgwb provider113 = SignalComponent.getAdsProvider(signal24);
    // provider114 aliases this yieldTask, so networkTask and statusTask are built on the same
    // instance.
    this.yieldTask =
        new zzdyk(provider110, scope42, reporter, provider111, this.windowSource, provider112, clockSource, provider113);
    zzfcy scope43 = zzfcy.IReader();
    zzgwb provider114 = this.yieldTask;
    zzgwb provider115 = SignalComponent.getAdsProvider(signal24);
    zzgwb provider116 = SignalComponent.getHttpClient(signal24);
    zzgwb provider117 = SignalComponent.getSessionStore(signal24);
    this.networkTask =
        new zzdwo(scope43, this.networkProbe, provider114, provider115, provider116, provider117);
    this.feedStatus = new zzdus(this.feed);
    zzfdc mode1 = zzfdc.IReader();
    zzfcy scope44 = zzfcy.IReader();
    this.statusTask =
        new zzdue(mode1, scope44, this.feedStatus, provider114);
    zzgwb provider118 = SignalComponent.getHttpClient(signal24);
    zzfcy scope45 = zzfcy.IReader();
    zzgwb provider119 = SignalComponent.getMenuProvider(signal24);
    this.networkAdapter =
        new zzdve(provider118, this.appContextProvider, this.statusTask, scope45, provider119, this.loader, this.sharedStateProvider);
    // A one-entry map keyed "Network" holding networkAdapter. adapterHub pairs it with eventHub.
    zzgvu mapBuilder1 = zzgvv.IReader(1);
    mapBuilder1.reading("Network", this.networkAdapter);
    this.adapterMap = mapBuilder1.IReader();
    this.timingEvents =
        new zzcst(baseSource, this.timingProvider);
    zzfcy scope46 = zzfcy.IReader();
    this.sessionEvents =
        zzgvn.reading(new zzdom(this.sessionLoader, scope46));
    SignalComponent signal25 = this.signalComponent;
    zzgwb provider120 = SignalComponent.getHttpClient(signal25);
    zzgwb provider121 = SignalComponent.getSessionStore(signal25);
    zzgwb provider122 = SignalComponent.getAppProvider(signal25);
    zzgwb provider123 = SignalComponent.getSelfProvider(signal25);
    zzgwb provider124 = SignalComponent.getAdsProvider(signal25);
    zzcov kind6 = zzcov.IReader();
    this.adReporter =
        zzgvn.reading(new zzcty(provider120, this.appContextProvider, provider121, provider122, provider123, provider124, kind6));
    this.reporterEvents =
        zzgvn.reading(new zzcua(controller, this.adReporter));
    zzfcy scope47 = zzfcy.IReader();
    this.pageEvents =
        zzgvn.reading(new zzdpp(this.pageLoader, scope47, this.pageState));
    zzfcy scope48 = zzfcy.IReader();
    this.mediaEvents =
        new zzdqu(bridgeBase, this.media, scope48);
    this.viewEvents = new zzdbl(viewState);
    zzfcy scope49 = zzfcy.IReader();
    this.snapshotEvents =
        new zzdsp(this.snapshots, scope49);
    SignalComponent signal26 = this.signalComponent;
    zzgwb provider125 = SignalComponent.getHttpClient(signal26);
    zzgwb provider126 = SignalComponent.getAccountProvider(signal26);
    this.accountSource = new zzdvw(provider125, provider126);
    zzfcy scope50 = zzfcy.IReader();
    this.accountEvents =
        zzgvn.reading(new zzduk(this.accountSource, scope50));
    // Sized (6, 2). mediaEvents and viewEvents go in through IReader, and the six timing, session,
    // reporter, page, snapshot and account event providers go in through reading.
    zzgvy listBuilder61 = zzgvz.IReader(6, 2);
    listBuilder61.reading(this.timingEvents);
    listBuilder61.reading(this.sessionEvents);
    listBuilder61.reading(this.reporterEvents);
    listBuilder61.reading(this.pageEvents);
    listBuilder61.IReader(this.mediaEvents);
    listBuilder61.IReader(this.viewEvents);
    listBuilder61.reading(this.snapshotEvents);
    listBuilder61.reading(this.accountEvents);
    this.eventSet = listBuilder61.IReader();
    // provider127 aliases eventHub, so adapterHub and adChain are given the same unwrapped zzcyc.
    this.eventHub = new zzcyc(this.eventSet);
    zzfcy scope51 = zzfcy.IReader();
    zzgwb provider127 = this.eventHub;
    this.adapterHub =
        new zzdwa(this.adapterMap, scope51, provider127);
    SignalComponent signal27 = this.signalComponent;
    zzgwb provider128 = SignalComponent.getHttpClient(signal27);
    zzgwb provider129 = SignalComponent.getMenuProvider(signal27);
    this.menuSource = new zzdxr(provider128, provider129);
    zzfdc mode2 = zzfdc.IReader();
    zzfcy scope52 = zzfcy.IReader();
    this.menuTask =
        new zzdwz(mode2, scope52, this.menuSource);
    zzfcy scope53 = zzfcy.IReader();
    zzgwb networkRef = this.network;
    // menuTask is built on menuSource, then menuNetwork pairs it with network. adPipeline takes
    // menuNetwork.
    this.menuNetwork = new zzdxe(scope53, this.menuTask, networkRef);
    zzgwb provider130 = SignalComponent.getHttpClient(signal27);
    zzgwb provider131 = SignalComponent.getMenuProvider(signal27);
    this.layoutSource = new zzdxo(provider130, provider131);
    zzgwb provider132 = SignalComponent.getHttpClient(signal27);
    zzgwb provider133 = SignalComponent.getLayoutProvider(signal27);
    zzgwb provider134 = SignalComponent.getErrorHandlerProvider(signal27);
    zzchv clockSource1 = ClockProvider.IReader();
    zzfcy scope54 = zzfcy.IReader();
    zzchy reporter1 = ErrorReporter.IReader();
    // layoutTask shares windowSource with yieldTask. layoutChain then combines it with
    // layoutSource.
    this.layoutTask =
        new zzdyu(provider132, provider133, provider134, clockSource1, this.windowSource, scope54, reporter1);
    zzfdc mode3 = zzfdc.IReader();
    zzfcy scope55 = zzfcy.IReader();
    this.layoutChain =
        new zzdwt(mode3, scope55, this.layoutSource, this.layoutTask);
    zzgwb contextRef2 = this.appContextProvider;
    zzgwb provider135 = SignalComponent.getSessionStore(signal27);
    zzgwb provider136 = SignalComponent.getAdsProvider(signal27);
    zzgwb provider137 = SignalComponent.getHttpClient(signal27);
    zzfcy scope56 = zzfcy.IReader();
    zzdxl chain1;
    // chain1 is assigned once and stored in adChain. The same reference is passed as adPipeline's
    // last argument.
    chain1 = new zzdxl(provider127, this.layoutChain, networkRef, contextRef2, provider135, provider136, this.sharedStateProvider, provider137, scope56);
    this.adChain = chain1;
    zzfcy scope57 = zzfcy.IReader();
    // adPipeline is the last hub and takes fourteen arguments, every one already assigned above.
    // zzb returns its value.
    this.adPipeline =
        zzgvn.reading(new zzcsn(this.signalCollector, contextRef2, networkRef, this.settingsBinder, this.adFlow, this.loadListenerHub, this.emptyProvider, this.networkTask, this.requestComposer, scope57, this.adapterHub, this.lifecycle, this.menuNetwork, chain1));
    // None of the fields built from here to the end feed adPipeline. Each reaches other code
    // through one of the static getters below or, for mediaBanner, viewBanner and viewMedia,
    // through bannerHub and mediaHub.
    zzgwb mediaRef = this.media;
    zzfcy scope58 = zzfcy.IReader();
    this.mediaAd =
        new zzdqs(bridgeBase, mediaRef, scope58);
    this.viewHandler = new zzdax(viewState);
    // linkRef aliases timingProvider for timingFactory and timingCache. timingResult and
    // timingNetwork read the field directly, so all four share one handle.
    zzgwb linkRef = this.timingProvider;
    this.timingFactory = new zzcsq(baseSource, linkRef);
    zzfcy scope59 = zzfcy.IReader();
    this.mediaLoader =
        new zzdqq(bridgeBase, mediaRef, scope59);
    this.viewBundle = new zzdbf(viewState);
    this.contextConfig = new zzcuw(appContext);
    this.timingCache = new zzcsr(baseSource, linkRef);
    zzfcy scope60 = zzfcy.IReader();
    this.sessionCore =
        zzgvn.reading(new zzdoj(this.sessionLoader, scope60));
    zzfcy scope61 = zzfcy.IReader();
    this.mediaRequest =
        new zzdqx(bridgeBase, this.media, scope61);
    this.viewStorage = new zzdbe(viewState);
    this.viewScheduler = new zzdbk(viewState);
    this.timingResult = new zzcsp(baseSource, this.timingProvider);
    zzfcy scope62 = zzfcy.IReader();
    this.sessionAdapter =
        zzgvn.reading(new zzdoh(this.sessionLoader, scope62));
    zzfcy scope63 = zzfcy.IReader();
    this.mediaSession =
        new zzdqw(bridgeBase, this.media, scope63);
    this.viewClient = new zzdbb(viewState);
    this.viewClock = new zzdbq(viewState);
    this.viewPolicy = new zzdbn(viewState);
    this.timingNetwork =
        zzgvn.reading(new zzcss(baseSource, this.timingProvider));
    zzfcy scope64 = zzfcy.IReader();
    this.sessionUrl =
        zzgvn.reading(new zzdol(this.sessionLoader, scope64));
    zzfcy scope65 = zzfcy.IReader();
    this.pageStore =
        zzgvn.reading(new zzdpr(this.pageLoader, scope65, this.pageState));
    zzfcy scope66 = zzfcy.IReader();
    this.mediaEventSource =
        new zzdqt(bridgeBase, this.media, scope66);
    this.viewDevice = new zzdbg(viewState);
    this.viewPrefs = new zzday(viewState);
    zzfcy scope67 = zzfcy.IReader();
    this.pipelineToken =
        zzgvn.reading(new zzdzp(this.requestPipeline, scope67));
    zzfcy scope68 = zzfcy.IReader();
    this.mediaBanner =
        new zzdqv(bridgeBase, this.media, scope68);
    this.viewBanner = new zzdbm(viewState);
    // Sized (0, 2), since both banner providers go in through IReader. bannerHub wraps the set,
    // and getBannerProvider returns it.
    zzgvy listBuilder70 = zzgvz.IReader(0, 2);
    listBuilder70.IReader(this.mediaBanner);
    listBuilder70.IReader(this.viewBanner);
    this.bannerSet = listBuilder70.IReader();
    this.bannerHub =
        zzgvn.reading(new zzdad(this.bannerSet));
    this.viewContext = new zzdaz(viewState);
    this.viewDisplay = new zzdbs(viewState);
    this.viewInstream = new zzdbd(viewState);
    this.viewMedia = new zzdbi(viewState);
    // Sized (0, 1) for viewMedia alone. mediaHub wraps the set, and getMediaProvider returns it.
    zzgvy listBuilder73 = zzgvz.IReader(0, 1);
    listBuilder73.IReader(this.viewMedia);
    this.mediaSet = listBuilder73.IReader();
    this.mediaHub =
        zzgvn.reading(new zzcxd(this.mediaSet));
    this.viewSettings = new zzdbp(viewState);
    this.viewLog = new zzdba(viewState);
  }

  /**
   * Returns adPipeline's value cast to zzcsm. A ClassCastException would follow if that handle
   * produced another type.
   */
  @Override
  public final zzcsm zzb() {
    return (zzcsm) this.adPipeline.zzb();
  }

  /**
   * Delegates straight to viewState.IReader() and does not go through any provider field.
   */
  @Override
  public final zzewt zzf() {
    return this.viewState.IReader();
  }

  /**
   * Builds a new ReaderComponent2 on every call from this component's SignalComponent, itself
   * (through self), the three arguments and a null last argument. Nothing is cached, so two calls
   * give two separate objects.
   */
  @Override
  public final zzcoo IReader(zzcru bridgeBridge, zzddt ctx,
      zzcop pipelinePipeline) {
    return new ReaderComponent2(
        this.signalComponent, self, bridgeBridge, ctx, pipelinePipeline, null);
  }

  /**
   * Returns listenerHub's value cast to zzcvk.
   */
  @Override
  public final zzcvk zzc() {
    return (zzcvk) this.listenerHub.zzb();
  }

  /**
   * Calls the static zzcuz.IReader on the raw appContext. This does not read the zzcuz instance
   * stored in appContextProvider.
   */
  @Override
  public final zzfaa zzg() {
    return zzcuz.IReader(this.appContext);
  }

  /**
   * Returns sharedStateProvider's value cast to zzffq.
   */
  @Override
  public final zzffq zzh() {
    return (zzffq) this.sharedStateProvider.zzb();
  }

  /**
   * Reads the snapshots value as a zzdsn and takes the static zzcag.IReader field as source. It
   * hands source to zzgvw.IReader before passing that same reference into a new zzdco, so each
   * call yields a fresh zzdco.
   */
  public static zzdco createSnapshot(AppComponent appComponent) {
    zzdsn snapshot = (zzdsn) appComponent.snapshots.zzb();
    zzfwc source = zzcag.IReader;
    zzgvw.IReader(source);
    return new zzdco(snapshot, source);
  }

  public static zzgwb getFeed(AppComponent appComponent) {
    return appComponent.feed;
  }

  public static zzgwb getAppContextProvider(AppComponent appComponent) {
    return appComponent.appContextProvider;
  }

  public static zzgwb getSharedStateProvider(AppComponent appComponent) {
    return appComponent.sharedStateProvider;
  }

  public static zzgwb getEventCounterProvider(AppComponent appComponent) {
    return appComponent.eventCounterProvider;
  }

  public static zzgwb getPreloadProvider(AppComponent appComponent) {
    return appComponent.preloadProvider;
  }

  /**
   * Returns trackingHub, the zzbcn built from the HTTP, menu and route handles plus
   * sharedStateProvider.
   */
  public static zzgwb getTrackerSource(AppComponent appComponent) {
    return appComponent.trackingHub;
  }

  /**
   * Returns viewHandler, the zzdax built around viewState.
   */
  public static zzgwb getHandlerProvider(AppComponent appComponent) {
    return appComponent.viewHandler;
  }

  public static zzgwb getBannerProvider(AppComponent appComponent) {
    return appComponent.bannerHub;
  }

  /**
   * Returns mediaLoader, the zzdqq over bridgeBase and media, not the loader field.
   */
  public static zzgwb getLoaderProvider(AppComponent appComponent) {
    return appComponent.mediaLoader;
  }

  /**
   * Returns mediaAd, the zzdqs over bridgeBase and media, not the adProvider field.
   */
  public static zzgwb getAdProvider(AppComponent appComponent) {
    return appComponent.mediaAd;
  }

  /**
   * Returns mediaSession, the zzdqw over bridgeBase and media, not any session-named field.
   */
  public static zzgwb getSessionProvider(AppComponent appComponent) {
    return appComponent.mediaSession;
  }

  /**
   * Returns timingResult, the zzcsp over baseSource and timingProvider.
   */
  public static zzgwb getResultProvider(AppComponent appComponent) {
    return appComponent.timingResult;
  }

  /**
   * Returns viewDisplay, the zzdbs around viewState.
   */
  public static zzgwb getViewProvider(AppComponent appComponent) {
    return appComponent.viewDisplay;
  }

  /**
   * Returns viewClient, the zzdbb around viewState, not an HTTP client handle from
   * SignalComponent.
   */
  public static zzgwb getHttpProvider(AppComponent appComponent) {
    return appComponent.viewClient;
  }

  public static zzgwb getInstreamProvider(AppComponent appComponent) {
    return appComponent.viewInstream;
  }

  public static zzgwb getRequestProvider(AppComponent appComponent) {
    return appComponent.mediaRequest;
  }

  /**
   * Returns pageStore, which wraps pageLoader and pageState with its own scope.
   */
  public static zzgwb getStoreProvider(AppComponent appComponent) {
    return appComponent.pageStore;
  }

  public static zzgwb getEventProvider(AppComponent appComponent) {
    return appComponent.mediaEventSource;
  }

  public static zzgwb getPrefsProvider(AppComponent appComponent) {
    return appComponent.viewPrefs;
  }

  /**
   * Returns timingNetwork, the zzcss over baseSource and timingProvider, not the network field.
   */
  public static zzgwb getNetworkProvider(AppComponent appComponent) {
    return appComponent.timingNetwork;
  }

  /**
   * Returns viewPolicy, the zzdbn around viewState, not the policy field.
   */
  public static zzgwb getPolicyProvider(AppComponent appComponent) {
    return appComponent.viewPolicy;
  }

  public static zzgwb getLogProvider(AppComponent appComponent) {
    return appComponent.viewLog;
  }

  public static zzgwb getMediaProvider(AppComponent appComponent) {
    return appComponent.mediaHub;
  }

  /**
   * Returns viewSettings, the zzdbp around viewState, not the two-entry settings map.
   */
  public static zzgwb getSettingsProvider(AppComponent appComponent) {
    return appComponent.viewSettings;
  }

  /**
   * Returns viewContext, the zzdaz around viewState, not appContextProvider.
   */
  public static zzgwb getContextProvider(AppComponent appComponent) {
    return appComponent.viewContext;
  }

  public static zzgwb getFactoryProvider(AppComponent appComponent) {
    return appComponent.timingFactory;
  }

  /**
   * Returns pipelineToken, the zzdzp over requestPipeline with its own scope.
   */
  public static zzgwb getTokenProvider(AppComponent appComponent) {
    return appComponent.pipelineToken;
  }

  /**
   * Returns sessionAdapter, one of the six providers wrapping sessionLoader.
   */
  public static zzgwb getAdapterHolder(AppComponent appComponent) {
    return appComponent.sessionAdapter;
  }

  public static zzgwb getConfigProvider(AppComponent appComponent) {
    return appComponent.contextConfig;
  }

  /**
   * Returns viewClock, the zzdbq around viewState, not SignalComponent's clock provider.
   */
  public static zzgwb getClockProvider(AppComponent appComponent) {
    return appComponent.viewClock;
  }

  /**
   * Returns viewDevice, the zzdbg around viewState, not SignalComponent's device provider.
   */
  public static zzgwb getDeviceProvider(AppComponent appComponent) {
    return appComponent.viewDevice;
  }

  public static zzgwb getAdBundle(AppComponent appComponent) {
    return appComponent.viewBundle;
  }

  public static zzgwb getAdStorage(AppComponent appComponent) {
    return appComponent.viewStorage;
  }

  /**
   * Returns timingCache, the zzcsr over baseSource and timingProvider, not cacheSource or cache.
   */
  public static zzgwb getCacheProvider(AppComponent appComponent) {
    return appComponent.timingCache;
  }

  /**
   * Returns sessionCore, another of the providers wrapping sessionLoader.
   */
  public static zzgwb getAdCore(AppComponent appComponent) {
    return appComponent.sessionCore;
  }

  /**
   * Returns sessionUrl, the zzdol over sessionLoader.
   */
  public static zzgwb getUrlProvider(AppComponent appComponent) {
    return appComponent.sessionUrl;
  }

  /**
   * Returns lifecycle, the zzcut over appContext and eventCounterProvider. No filter-named field
   * is involved.
   */
  public static zzgwb getFilterProvider(AppComponent appComponent) {
    return appComponent.lifecycle;
  }

  public static zzgwb getAdScheduler(AppComponent appComponent) {
    return appComponent.viewScheduler;
  }

  /**
   * Returns adLoader, the zzfgg with nine inputs, not the dispatcher field.
   */
  public static zzgwb getDispatcherProvider(AppComponent appComponent) {
    return appComponent.adLoader;
  }

  /**
   * Returns the raw zzdav argument rather than a provider handle, so callers get the same object
   * zzf delegates to.
   */
  public static zzdav getCore(AppComponent appComponent) {
    return appComponent.viewState;
  }
}
