/*
 * Builds a graph of provider objects for an ad request. Some providers come from the
 * SignalComponent and AdRenderComponent passed in, and others are created here from the zzcru
 * configuration and zzdmq context, each receiving the providers it depends on. zzgvz set builders
 * merge contributions from both parent components with local providers, and each resulting set
 * feeds one aggregate provider such as manager, compilerProvider or validatorPool. Most overridden
 * accessors read one field's value through zzb() and cast it. shin() instead assembles a request
 * object step by step from configuration, context and several provider values.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcko;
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
import com.google.android.gms.internal.ads.zzcxc;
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
import com.google.android.gms.internal.ads.zzddf;
import com.google.android.gms.internal.ads.zzddg;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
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
import com.google.android.gms.internal.ads.zzded;
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdmm;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegb;
import com.google.android.gms.internal.ads.zzegc;
import com.google.android.gms.internal.ads.zzegv;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezt;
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

/* Dependency graph that wires the providers of one ad request. */
public final class AdComponent extends zzdmp {
    /**
     * Refers to the instance itself and is assigned by the field initializer before the
     * constructor body runs.
     */
    public final AdComponent self = this;
    public final SignalComponent signalComponent;
    public final AdRenderComponent renderComponent;
    /**
     * Created fresh for each component. Three providers share it: sessionListenerProvider,
     * factoryProvider and resolverStore.
     */
    public final zzcth eventHub;
    /**
     * Created fresh for each component and used only as an input to listenerProvider.
     */
    public final zzdnr sessionHub;
    /**
     * Request configuration. The constructor uses it for readerProvider, fetcherProvider and
     * loaderProvider, and shin() reads request data from it directly several times.
     */
    public final zzcru config;
    /**
     * Passed to many providers built below and read again in shin(). In shin() a local Context
     * variable of the same name hides it, so the field is reached there as this.context.
     */
    public final zzdmq context;
    /**
     * Created here and used only by cacheRequestProvider.
     */
    public final zzctf cacheStore;
    /**
     * Created here and used only by nodeProvider.
     */
    public final zzcvd nodeStore;
    /**
     * Built from config. It is the input most widely shared by the providers below, so it is
     * assigned early.
     */
    public final zzgwb readerProvider;
    public final zzgwb sessionSource;
    public final zzgwb sessionListenerProvider;
    public final zzgwb cacheProvider;
    public final zzgwb requestFactory;
    public final zzgwb bufferProvider;
    public final zzgwb streamProvider;
    public final zzgwb reportProvider;
    public final zzgwb engineProvider;
    public final zzgwb resultStore;
    public final zzgwb delegateProvider;
    public final zzgwb dispatcherProvider;
    public final zzgwb listenerProvider;
    /**
     * Merged set of event listeners from the render component plus three local providers. Its only
     * consumer is cookieProvider.
     */
    public final zzgwb listenerSet;
    public final zzgwb cookieProvider;
    public final zzgwb configProvider;
    public final zzgwb initProvider;
    public final zzgwb fetcherProvider;
    public final zzgwb loaderProvider;
    public final zzgwb mapperProvider;
    public final zzgwb handlerProvider;
    public final zzgwb reporterProvider;
    public final zzgwb parserProvider;
    public final zzgwb observerProvider;
    public final zzgwb decoderProvider;
    public final zzgwb encoderProvider;
    public final zzgwb metaProvider;
    public final zzgwb outputProvider;
    public final zzgwb outputSet;
    public final zzgwb inputStore;
    public final zzgwb outputSource;
    public final zzgwb stateProvider;
    public final zzgwb errorProvider;
    public final zzgwb adapterSource;
    public final zzgwb adapterProvider;
    public final zzgwb closerProvider;
    public final zzgwb propertyProvider;
    public final zzgwb sessionReporter;
    public final zzgwb pathBinder;
    public final zzgwb pathResolver;
    public final zzgwb sourceSet;
    public final zzgwb sourceProvider;
    public final zzgwb sourceStore;
    public final zzgwb moduleSet;
    /**
     * Aggregate built from moduleSet. pipelineSource, bridgeSource, assemblyProvider,
     * adapterFactoryProvider, book() and if__3() all read it.
     */
    public final zzgwb manager;
    public final zzgwb strictProvider;
    public final zzgwb contractProvider;
    public final zzgwb guardProvider;
    public final zzgwb guardSet;
    public final zzgwb compilerProvider;
    public final zzgwb classProvider;
    public final zzgwb lockProvider;
    public final zzgwb lockSet;
    public final zzgwb strategyProvider;
    public final zzgwb scopeProvider;
    public final zzgwb scopeSet;
    public final zzgwb scopeSource;
    public final zzgwb factoryProvider;
    public final zzgwb descriptorPool;
    public final zzgwb cacheEntryProvider;
    public final zzgwb cacheRecordProvider;
    public final zzgwb rendererSet;
    public final zzgwb rendererProvider;
    public final zzgwb pipelineSource;
    public final zzgwb resolverStore;
    public final zzgwb linkerProvider;
    public final zzgwb layoutProvider;
    public final zzgwb resolverProvider;
    public final zzgwb resolverSet;
    public final zzgwb validatorPool;
    public final zzgwb monitorSet;
    public final zzgwb monitorProvider;
    public final zzgwb encoderSource;
    public final zzgwb signalStore;
    public final zzgwb signalSet;
    public final zzgwb targetSet;
    public final zzgwb linkerStore;
    public final zzgwb linkerSource;
    public final zzgwb loopProvider;
    public final zzgwb requestProvider;
    public final zzgwb walkerStore;
    public final zzgwb walkerSet;
    public final zzgwb bridgeSet;
    public final zzgwb bridgeHolder;
    public final zzgwb routeHolder;
    public final zzgwb routeRegistry;
    public final zzgwb recordHolder;
    public final zzgwb adapterStore;
    public final zzgwb factoryStore;
    public final zzgwb routeSet;
    public final zzgwb routeProvider;
    public final zzgwb routeStore;
    public final zzgwb bridgeSource;
    public final zzgwb configPool;
    public final zzgwb pathWalker;
    public final zzgwb pathWalkerProvider;
    public final zzgwb schemeProvider;
    public final zzgwb schemeSource;
    public final zzgwb schemeSet;
    public final zzgwb requestSet;
    public final zzgwb nodeProvider;
    public final zzgwb cacheRequestProvider;
    public final zzgwb schemeHandler;
    public final zzgwb routeFactory;
    public final zzgwb provider;
    public final zzgwb assemblyProvider;
    public final zzgwb adapterFactoryProvider;

    /**
     * Assigns every final field in dependency order. Each provider is constructed from providers
     * already assigned above it, and those inputs are read by simple name. Moving a line above one
     * of its inputs therefore reads a blank final field before assignment, which Java rejects at
     * compile time.
     */
    public AdComponent(SignalComponent signalComponent, AdRenderComponent renderComponent, zzcru config, zzdmq context, zzcko adsComponent) {
        // Both parent components are stored first, because every static SignalComponent and
        // AdRenderComponent getter below receives these fields.
        this.signalComponent = signalComponent;
        this.renderComponent = renderComponent;
        eventHub = new zzcth();
        sessionHub = new zzdnr();
        this.config = config;
        this.context = context;
        cacheStore = new zzctf();
        nodeStore = new zzcvd();
        // Must precede almost everything else: more than fifteen later providers take
        // readerProvider as an input.
        readerProvider = new zzcrv(config);
        zzgwb contextProvider = AdRenderComponent.getContext(this.renderComponent);
        zzgwb privateStore = SignalComponent.getPrivateStore(this.signalComponent);
        // Combines the render component's context provider with readerProvider and the signal
        // component's private store. Two providers reuse the result together with eventHub:
        // sessionListenerProvider just below and factoryProvider later.
        sessionSource = zzgvn.reading(new zzcuj(contextProvider, readerProvider, privateStore));
        sessionListenerProvider = zzgvn.reading(new zzctv(eventHub, sessionSource));
        zzgwb cacheConfig = SignalComponent.getCacheConfig(this.signalComponent);
        cacheProvider = zzgvn.reading(new zzcoe(cacheConfig));
        // Built before bufferProvider and engineProvider's consumers. resultStore, errorProvider,
        // layoutProvider and schemeProvider all pair engineProvider with this requestFactory.
        requestFactory = zzgvn.reading(new zzcok(readerProvider));
        zzgwb sessionStore = SignalComponent.getSessionStore(this.signalComponent);
        zzgwb dispatcher = AdRenderComponent.getDispatcher(this.renderComponent);
        // Buffer, stream, report and engine providers form a chain. Each is passed the earlier
        // ones, so these lines keep their relative order.
        bufferProvider = zzgvn.reading(new zzcod(sessionStore, requestFactory, dispatcher));
        zzgwb httpClient = SignalComponent.getHttpClient(this.signalComponent);
        streamProvider = zzgvn.reading(new zzcnw(httpClient, bufferProvider));
        zzfcw sharedFactory = zzfcw.IReader();
        reportProvider = zzgvn.reading(new zzcob(bufferProvider, cacheProvider, sharedFactory));
        SignalComponent signals1 = this.signalComponent;
        zzgwb stateStore = SignalComponent.getStateStore(signals1);
        zzgwb clockProvider = SignalComponent.getClockProvider(signals1);
        // engineProvider is the common input of resultStore, errorProvider, layoutProvider,
        // schemeProvider and assemblyProvider. Each of the first four is built as new
        // X(engineProvider, zzfcy value, requestFactory).
        engineProvider = zzgvn.reading(new zzcoa(cacheProvider, streamProvider, stateStore, reportProvider, clockProvider));
        zzfcy shared1 = zzfcy.IReader();
        resultStore = zzgvn.reading(new zzcof(engineProvider, shared1, requestFactory));
        // delegateProvider, dispatcherProvider and listenerProvider are stored as constructed, not
        // passed through zzgvn.reading. delegateProvider is reused later by reporterProvider and
        // adapterSource.
        delegateProvider = new zzdel(context);
        dispatcherProvider = new zzdnq(delegateProvider);
        listenerProvider = new zzdns(sessionHub, dispatcherProvider);
        // In every set builder in this constructor, the first argument equals the number of
        // reading(...) calls that follow and the second equals the number of IReader(...) calls.
        // Here that is 2 reading calls (sessionListenerProvider, listenerProvider) and 3 IReader
        // calls (two render contributions and resultStore). Keep the pair in step when adding or
        // removing a contribution.
        zzgvy listenerSetBuilder = zzgvz.IReader(2, 3);
        listenerSetBuilder.IReader(AdRenderComponent.getEventListenerSet(this.renderComponent));
        listenerSetBuilder.IReader(AdRenderComponent.getModels(this.renderComponent));
        listenerSetBuilder.reading(sessionListenerProvider);
        listenerSetBuilder.IReader(resultStore);
        listenerSetBuilder.reading(listenerProvider);
        // The builder's no-argument IReader() produces the set provider once all contributions are
        // added, so it comes last in every builder block.
        listenerSet = listenerSetBuilder.IReader();
        // cookieProvider is read by read() and shin(), and it also feeds recordHolder, which sits
        // on the route path.
        cookieProvider = zzgvn.reading(new zzcwi(listenerSet));
        // configProvider takes no inputs. It is paired with a freshly fetched signal state store
        // in seven providers: initProvider, metaProvider, outputProvider, contractProvider,
        // scopeProvider, linkerProvider and linkerStore.
        configProvider = zzgvn.reading(zzczr.IReader());
        zzgwb stateStore2 = SignalComponent.getStateStore(this.signalComponent);
        initProvider = zzgvn.reading(new zzctj(configProvider, stateStore2));
        // fetcherProvider and loaderProvider are built straight from config and stored unwrapped.
        // loaderProvider feeds mapperProvider, and fetcherProvider feeds reporterProvider,
        // observerProvider and decoderProvider.
        fetcherProvider = new zzcry(config);
        loaderProvider = new zzcrx(config);
        SignalComponent signals2 = this.signalComponent;
        zzgwb mapperProvider1 = SignalComponent.getMapperProvider(signals2);
        zzgwb viewProvider = SignalComponent.getViewProvider(signals2);
        zzgwb queue = AdRenderComponent.getQueue(this.renderComponent);
        // Combines three signal and render providers with readerProvider and loaderProvider. The
        // result is passed into reporterProvider, so it must be assigned before it.
        mapperProvider = zzgvn.reading(new zzfak(mapperProvider1, viewProvider, readerProvider, loaderProvider, queue));
        handlerProvider = new zzdek(context);
        SignalComponent signals3 = this.signalComponent;
        zzgwb httpClient2 = SignalComponent.getHttpClient(signals3);
        zzfcy shared2 = zzfcy.IReader();
        zzgwb stateStore3 = SignalComponent.getStateStore(signals3);
        zzgwb schedulerProvider = SignalComponent.getSchedulerProvider(signals3);
        AdRenderComponent render1 = this.renderComponent;
        zzgwb renderConfig = AdRenderComponent.getConfig(render1);
        zzgwb modelProvider = SignalComponent.getModelProvider(signals3);
        zzgwb transforms = AdRenderComponent.getTransforms(render1);
        zzgwb routeProvider1 = SignalComponent.getRouteProvider(signals3);
        zzgwb queue2 = AdRenderComponent.getQueue(render1);
        zzgwb channel = AdRenderComponent.getChannel(render1);
        // Takes fifteen inputs, including the local fetcherProvider, readerProvider,
        // mapperProvider, handlerProvider and delegateProvider. Five providers are then built from
        // it, each paired with a zzfcy value: parserProvider, stateProvider, guardProvider,
        // descriptorPool and linkerSource.
        reporterProvider = zzgvn.reading(new zzcnp(httpClient2, shared2, stateStore3, schedulerProvider, fetcherProvider, readerProvider, renderConfig, mapperProvider, handlerProvider,
                delegateProvider, modelProvider, transforms, routeProvider1, queue2, channel));
        zzfcy shared3 = zzfcy.IReader();
        parserProvider = new zzcta(reporterProvider, shared3);
        SignalComponent signals4 = this.signalComponent;
        zzgwb httpClient3 = SignalComponent.getHttpClient(signals4);
        zzgwb localeProvider = SignalComponent.getLocaleProvider(signals4);
        zzgwb listenerProvider1 = SignalComponent.getListenerProvider(signals4);
        zzgwb mapperProvider2 = SignalComponent.getMapperProvider(signals4);
        // observerProvider and decoderProvider (below) are always used together. encoderProvider,
        // strictProvider, encoderSource and bridgeHolder are each built as new X(observerProvider,
        // zzfcy value, decoderProvider).
        observerProvider = zzgvn.reading(new zzdpm(httpClient3, localeProvider, listenerProvider1, fetcherProvider, readerProvider, mapperProvider2));
        SignalComponent signals5 = this.signalComponent;
        zzgwb httpClient4 = SignalComponent.getHttpClient(signals5);
        zzgwb localeProvider2 = SignalComponent.getLocaleProvider(signals5);
        zzgwb mapperProvider3 = SignalComponent.getMapperProvider(signals5);
        zzgwb backoffStore = SignalComponent.getBackoffStore(signals5);
        zzgwb timer = AdRenderComponent.getTimer(this.renderComponent);
        decoderProvider = zzgvn.reading(new zzdze(httpClient4, localeProvider2, fetcherProvider, readerProvider, mapperProvider3, backoffStore, timer));
        zzfcy shared4 = zzfcy.IReader();
        encoderProvider = zzgvn.reading(new zzctt(observerProvider, shared4, decoderProvider));
        zzgwb stateStore4 = SignalComponent.getStateStore(this.signalComponent);
        metaProvider = zzgvn.reading(new zzctm(configProvider, stateStore4));
        zzgwb stateStore5 = SignalComponent.getStateStore(this.signalComponent);
        outputProvider = zzgvn.reading(new zzctq(configProvider, stateStore5));
        // One render contribution plus outputProvider. The set flows through inputStore into
        // outputSource, which is then added to the closer set.
        zzgvy outputSetBuilder = zzgvz.IReader(1, 1);
        outputSetBuilder.IReader(AdRenderComponent.getSessionConfig(this.renderComponent));
        outputSetBuilder.reading(outputProvider);
        outputSet = outputSetBuilder.IReader();
        inputStore = zzgvn.reading(new zzcxs(outputSet, readerProvider));
        zzfcy shared5 = zzfcy.IReader();
        outputSource = new zzcsb(inputStore, shared5);
        zzfcy shared6 = zzfcy.IReader();
        stateProvider = new zzctc(reporterProvider, shared6);
        zzfcy shared7 = zzfcy.IReader();
        errorProvider = zzgvn.reading(new zzcoc(engineProvider, shared7, requestFactory));
        SignalComponent signals6 = this.signalComponent;
        zzgwb httpClient5 = SignalComponent.getHttpClient(signals6);
        zzgwb sessionStore2 = SignalComponent.getSessionStore(signals6);
        zzgwb clock = AdRenderComponent.getClock(this.renderComponent);
        // adapterSource is shared by adapterProvider, cacheEntryProvider and resolverProvider.
        // Each of the three is constructed from context and adapterSource.
        adapterSource = zzgvn.reading(new zzdfa(httpClient5, delegateProvider, readerProvider, sessionStore2, clock));
        adapterProvider = new zzdea(context, adapterSource);
        // 7 reading and 3 IReader contributions, four of them from the render component. The set
        // feeds propertyProvider, which reading() returns and which sessionReporter is built on.
        zzgvy closerSetBuilder = zzgvz.IReader(7, 3);
        closerSetBuilder.reading(AdRenderComponent.getTrace(this.renderComponent));
        closerSetBuilder.reading(AdRenderComponent.getAdapterListener(this.renderComponent));
        closerSetBuilder.IReader(AdRenderComponent.getTokens(this.renderComponent));
        closerSetBuilder.IReader(AdRenderComponent.getDecoders(this.renderComponent));
        closerSetBuilder.reading(encoderProvider);
        closerSetBuilder.reading(metaProvider);
        closerSetBuilder.reading(outputSource);
        closerSetBuilder.reading(stateProvider);
        closerSetBuilder.IReader(errorProvider);
        closerSetBuilder.reading(adapterProvider);
        closerProvider = closerSetBuilder.IReader();
        propertyProvider = zzgvn.reading(new zzcwb(closerProvider));
        zzgwb schedulerProvider2 = SignalComponent.getSchedulerProvider(this.signalComponent);
        zzfcy shared8 = zzfcy.IReader();
        // sessionReporter is passed into pathBinder, signalStore, loopProvider and schemeSource,
        // and shin() also reads its value and hands it to this.context.reading(...).
        sessionReporter = zzgvn.reading(new zzcug(propertyProvider, readerProvider, schedulerProvider2, shared8));
        pathBinder = new zzdee(context, sessionReporter);
        SignalComponent signals7 = this.signalComponent;
        zzgwb httpClient6 = SignalComponent.getHttpClient(signals7);
        AdRenderComponent render2 = this.renderComponent;
        zzgwb listeners = AdRenderComponent.getListeners(render2);
        // pathResolver and sourceSet are built first because sourceProvider takes both. shin()
        // later reads sourceProvider's value directly.
        pathResolver = new zzdeg(context, httpClient6, listeners);
        sourceSet = new zzddx(context);
        zzgwb httpClient7 = SignalComponent.getHttpClient(signals7);
        zzgwb accountProvider = SignalComponent.getAccountProvider(signals7);
        zzgwb clock2 = AdRenderComponent.getClock(render2);
        sourceProvider = zzgvn.reading(new zzdfe(pathResolver, httpClient7, accountProvider, sourceSet, clock2));
        zzfcy shared9 = zzfcy.IReader();
        sourceStore = new zzdeh(context, sourceProvider, shared9);
        // 5 reading and 3 IReader contributions. The local ones are initProvider, parserProvider,
        // pathBinder and sourceStore, so all four must be assigned above. The resulting manager is
        // one of the most widely read providers.
        zzgvy moduleSetBuilder = zzgvz.IReader(5, 3);
        moduleSetBuilder.reading(AdRenderComponent.getGuard(this.renderComponent));
        moduleSetBuilder.IReader(AdRenderComponent.getStore(this.renderComponent));
        moduleSetBuilder.IReader(AdRenderComponent.getStoreSet(this.renderComponent));
        moduleSetBuilder.reading(AdRenderComponent.getSwitchListener(this.renderComponent));
        moduleSetBuilder.reading(initProvider);
        moduleSetBuilder.reading(parserProvider);
        moduleSetBuilder.IReader(pathBinder);
        moduleSetBuilder.reading(sourceStore);
        moduleSet = moduleSetBuilder.IReader();
        manager = zzgvn.reading(new zzcwq(moduleSet));
        zzfcy shared10 = zzfcy.IReader();
        strictProvider = zzgvn.reading(new zzcts(observerProvider, shared10, decoderProvider));
        zzgwb stateStore6 = SignalComponent.getStateStore(this.signalComponent);
        contractProvider = zzgvn.reading(new zzcti(configProvider, stateStore6));
        zzfcy shared11 = zzfcy.IReader();
        guardProvider = new zzcsz(reporterProvider, shared11);
        // Four render contributions plus strictProvider, contractProvider and guardProvider give 5
        // reading and 2 IReader calls. The set feeds compilerProvider, which IReader(), if__3()
        // and both assembly providers read.
        zzgvy guardSetBuilder = zzgvz.IReader(5, 2);
        guardSetBuilder.reading(AdRenderComponent.getEncoder(this.renderComponent));
        guardSetBuilder.reading(AdRenderComponent.getReader(this.renderComponent));
        guardSetBuilder.IReader(AdRenderComponent.getParser(this.renderComponent));
        guardSetBuilder.IReader(AdRenderComponent.getPaths(this.renderComponent));
        guardSetBuilder.reading(strictProvider);
        guardSetBuilder.reading(contractProvider);
        guardSetBuilder.reading(guardProvider);
        guardSet = guardSetBuilder.IReader();
        compilerProvider = zzgvn.reading(new zzcvh(guardSet));
        zzgwb viewProvider2 = SignalComponent.getViewProvider(this.signalComponent);
        // classProvider is wrapped by lockProvider, which joins one render contribution in
        // lockSet. That set is the only input of strategyProvider.
        classProvider = zzgvn.reading(new zzddb(readerProvider, viewProvider2));
        zzfcy shared12 = zzfcy.IReader();
        lockProvider = new zzcsy(classProvider, shared12);
        zzgvy lockSetBuilder = zzgvz.IReader(1, 1);
        lockSetBuilder.IReader(AdRenderComponent.getConnections(this.renderComponent));
        lockSetBuilder.reading(lockProvider);
        lockSet = lockSetBuilder.IReader();
        strategyProvider = zzgvn.reading(new zzdcz(lockSet));
        zzgwb stateStore7 = SignalComponent.getStateStore(this.signalComponent);
        scopeProvider = zzgvn.reading(new zzctu(configProvider, stateStore7));
        // One render scope contribution plus scopeProvider, merged into scopeSource. scopeSource
        // is used by assemblyProvider, adapterFactoryProvider and if__3().
        zzgvy scopeSetBuilder = zzgvz.IReader(1, 1);
        scopeSetBuilder.IReader(AdRenderComponent.getScopes(this.renderComponent));
        scopeSetBuilder.reading(scopeProvider);
        scopeSet = scopeSetBuilder.IReader();
        scopeSource = zzgvn.reading(new zzdcv(scopeSet));
        factoryProvider = zzgvn.reading(new zzctw(eventHub, sessionSource));
        zzfcy shared13 = zzfcy.IReader();
        descriptorPool = new zzctd(reporterProvider, shared13);
        cacheEntryProvider = new zzdeb(context, adapterSource);
        AdRenderComponent render3 = this.renderComponent;
        zzgwb contextProvider2 = AdRenderComponent.getContext(render3);
        zzgwb sessionStore3 = SignalComponent.getSessionStore(this.signalComponent);
        zzgwb listeners2 = AdRenderComponent.getListeners(render3);
        cacheRecordProvider = new zzddz(context, contextProvider2, sessionStore3, readerProvider, listeners2);
        // The largest builder, with 8 reading and 3 IReader calls. Seven render contributions are
        // joined by factoryProvider, descriptorPool, cacheEntryProvider and cacheRecordProvider.
        // The set's aggregate, rendererProvider, is read by shin(), if__3() and
        // adapterFactoryProvider.
        zzgvy rendererSetBuilder = zzgvz.IReader(8, 3);
        rendererSetBuilder.reading(AdRenderComponent.getResults(this.renderComponent));
        rendererSetBuilder.reading(AdRenderComponent.getRenderListener(this.renderComponent));
        rendererSetBuilder.reading(AdRenderComponent.getRenderObserver(this.renderComponent));
        rendererSetBuilder.IReader(AdRenderComponent.getObservers(this.renderComponent));
        rendererSetBuilder.IReader(AdRenderComponent.getClients(this.renderComponent));
        rendererSetBuilder.IReader(AdRenderComponent.getMaps(this.renderComponent));
        rendererSetBuilder.reading(AdRenderComponent.getBuffers(this.renderComponent));
        rendererSetBuilder.reading(factoryProvider);
        rendererSetBuilder.reading(descriptorPool);
        rendererSetBuilder.reading(cacheEntryProvider);
        rendererSetBuilder.reading(cacheRecordProvider);
        rendererSet = rendererSetBuilder.IReader();
        rendererProvider = zzgvn.reading(new zzcwv(rendererSet));
        // pipelineSource depends on manager and must follow it. It feeds resolverStore here, and
        // shin() also reads its value as the request pipeline.
        pipelineSource = zzgvn.reading(new zzcsa(manager));
        resolverStore = new zzctp(eventHub, pipelineSource);
        zzgwb stateStore8 = SignalComponent.getStateStore(this.signalComponent);
        linkerProvider = zzgvn.reading(new zzcto(configProvider, stateStore8));
        zzfcy shared14 = zzfcy.IReader();
        layoutProvider = zzgvn.reading(new zzcoh(engineProvider, shared14, requestFactory));
        resolverProvider = new zzdec(context, adapterSource);
        // 3 reading (resolverStore, linkerProvider, resolverProvider) and 2 IReader (render
        // resolvers, layoutProvider). The aggregate validatorPool is used by routeStore,
        // assemblyProvider, adapterFactoryProvider, mynovel() and if__3().
        zzgvy resolverSetBuilder = zzgvz.IReader(3, 2);
        resolverSetBuilder.IReader(AdRenderComponent.getResolvers(this.renderComponent));
        resolverSetBuilder.reading(resolverStore);
        resolverSetBuilder.reading(linkerProvider);
        resolverSetBuilder.IReader(layoutProvider);
        resolverSetBuilder.reading(resolverProvider);
        resolverSet = resolverSetBuilder.IReader();
        validatorPool = zzgvn.reading(new zzcxp(resolverSet));
        // Counts 0 and 1 because the only contribution is the render component's sources, added
        // through IReader.
        zzgvy monitorSetBuilder = zzgvz.IReader(0, 1);
        monitorSetBuilder.IReader(AdRenderComponent.getSources(this.renderComponent));
        monitorSet = monitorSetBuilder.IReader();
        monitorProvider = zzgvn.reading(new zzddn(monitorSet));
        zzfcy shared15 = zzfcy.IReader();
        encoderSource = zzgvn.reading(new zzctr(observerProvider, shared15, decoderProvider));
        // encoderSource and signalStore are the two entries of signalSet. Its aggregate,
        // targetSet, is the last argument of both adapterFactoryProvider and if__3().
        signalStore = new zzddy(context, sessionReporter);
        zzgvy signalSetBuilder = zzgvz.IReader(1, 1);
        signalSetBuilder.reading(encoderSource);
        signalSetBuilder.IReader(signalStore);
        signalSet = signalSetBuilder.IReader();
        targetSet = zzgvn.reading(new zzczz(signalSet));
        zzgwb stateStore9 = SignalComponent.getStateStore(this.signalComponent);
        linkerStore = zzgvn.reading(new zzctl(configProvider, stateStore9));
        zzfcy shared16 = zzfcy.IReader();
        linkerSource = new zzctb(reporterProvider, shared16);
        loopProvider = new zzddu(context, sessionReporter);
        zzgwb httpClient8 = SignalComponent.getHttpClient(this.signalComponent);
        zzgwb queue3 = AdRenderComponent.getQueue(this.renderComponent);
        // requestProvider combines a signal HTTP client provider with a render queue. walkerStore,
        // factoryStore and shin() all read it.
        requestProvider = zzgvn.reading(new zzffd(httpClient8, queue3));
        walkerStore = new zzddv(context, requestProvider);
        // walkerSet becomes bridgeSet, which routeRegistry takes as its first input.
        zzgvy walkerSetBuilder = zzgvz.IReader(3, 2);
        walkerSetBuilder.IReader(AdRenderComponent.getWalkers(this.renderComponent));
        walkerSetBuilder.reading(linkerStore);
        walkerSetBuilder.reading(linkerSource);
        walkerSetBuilder.IReader(loopProvider);
        walkerSetBuilder.reading(walkerStore);
        walkerSet = walkerSetBuilder.IReader();
        bridgeSet = new zzcvw(walkerSet);
        zzfcy shared17 = zzfcy.IReader();
        bridgeHolder = zzgvn.reading(new zzctk(observerProvider, shared17, decoderProvider));
        // Counts 1 and 0: bridgeHolder is the single reading contribution.
        zzgvy routeHolderBuilder = zzgvz.IReader(1, 0);
        routeHolderBuilder.reading(bridgeHolder);
        routeHolder = routeHolderBuilder.IReader();
        zzfcy shared18 = zzfcy.IReader();
        zzgwb schedulerProvider3 = SignalComponent.getSchedulerProvider(this.signalComponent);
        // routeRegistry is read by shin(), if__3() and adapterFactoryProvider.
        routeRegistry = zzgvn.reading(new zzcvx(bridgeSet, routeHolder, shared18, schedulerProvider3));
        // recordHolder is built on cookieProvider. It and factoryStore make up routeSet, whose
        // aggregate routeProvider is combined with validatorPool into routeStore, the value
        // hello() returns.
        recordHolder = zzgvn.reading(new zzdfc(cookieProvider));
        adapterStore = new zzdei(recordHolder);
        factoryStore = new zzddw(context, requestProvider);
        zzgvy routeSetBuilder = zzgvz.IReader(1, 1);
        routeSetBuilder.IReader(adapterStore);
        routeSetBuilder.reading(factoryStore);
        routeSet = routeSetBuilder.IReader();
        routeProvider = zzgvn.reading(new zzdcn(routeSet));
        routeStore = zzgvn.reading(new zzdeo(validatorPool, routeProvider));
        // bridgeSource depends on manager. configPool wraps it and is the sole reading
        // contribution of pathWalker, which in turn is the only input of pathWalkerProvider.
        bridgeSource = zzgvn.reading(new zzdmm(manager, readerProvider));
        configPool = new zzded(context, bridgeSource);
        zzgvy pathWalkerBuilder = zzgvz.IReader(1, 0);
        pathWalkerBuilder.reading(configPool);
        pathWalker = pathWalkerBuilder.IReader();
        pathWalkerProvider = zzgvn.reading(new zzddg(pathWalker));
        zzfcy shared19 = zzfcy.IReader();
        schemeProvider = zzgvn.reading(new zzcog(engineProvider, shared19, requestFactory));
        schemeSource = new zzdef(context, sessionReporter);
        // Counts 0 and 3: the render streams, schemeProvider and schemeSource are all added
        // through IReader. requestSet then combines this set with the render context and
        // readerProvider.
        zzgvy schemeSetBuilder = zzgvz.IReader(0, 3);
        schemeSetBuilder.IReader(AdRenderComponent.getStreams(this.renderComponent));
        schemeSetBuilder.IReader(schemeProvider);
        schemeSetBuilder.IReader(schemeSource);
        schemeSet = schemeSetBuilder.IReader();
        zzgwb contextProvider3 = AdRenderComponent.getContext(this.renderComponent);
        requestSet = zzgvn.reading(new zzdcr(contextProvider3, schemeSet, readerProvider));
        zzgwb contextProvider4 = AdRenderComponent.getContext(this.renderComponent);
        SignalComponent signals8 = this.signalComponent;
        zzgwb sessionStore4 = SignalComponent.getSessionStore(signals8);
        zzgwb contentProvider = SignalComponent.getContentProvider(signals8);
        // nodeProvider uses the nodeStore created at the top. cacheRequestProvider uses both
        // cacheStore and nodeProvider, so it must be built after nodeProvider.
        nodeProvider = zzgvn.reading(new zzcve(nodeStore, contextProvider4, sessionStore4, readerProvider, contentProvider));
        zzgwb contextProvider5 = AdRenderComponent.getContext(this.renderComponent);
        cacheRequestProvider = zzgvn.reading(new zzctg(cacheStore, contextProvider5, nodeProvider));
        zzgwb stateStore10 = SignalComponent.getStateStore(this.signalComponent);
        schemeHandler = new zzdej(context, stateStore10);
        // Render defaults plus schemeHandler. The aggregate is stored in the field named provider
        // and passed to assemblyProvider.
        zzgvy routeFactoryBuilder = zzgvz.IReader(1, 1);
        routeFactoryBuilder.IReader(AdRenderComponent.getDefaults(this.renderComponent));
        routeFactoryBuilder.reading(schemeHandler);
        routeFactory = routeFactoryBuilder.IReader();
        provider = zzgvn.reading(new zzczu(routeFactory));
        AdRenderComponent render4 = this.renderComponent;
        zzgwb loader = AdRenderComponent.getLoader(render4);
        zzgwb formats = AdRenderComponent.getFormats(render4);
        SignalComponent signals9 = this.signalComponent;
        zzgwb stateStore11 = SignalComponent.getStateStore(signals9);
        zzgwb modelProvider2 = SignalComponent.getModelProvider(signals9);
        zzgwb mapperProvider4 = SignalComponent.getMapperProvider(signals9);
        zzgwb viewProvider3 = SignalComponent.getViewProvider(signals9);
        zzgwb listenerProvider2 = SignalComponent.getListenerProvider(signals9);
        zzgwb backoffStore2 = SignalComponent.getBackoffStore(signals9);
        // Takes seventeen inputs, so it is built near the end, once compilerProvider, manager,
        // validatorPool, requestSet, engineProvider, cacheRequestProvider, nodeProvider, provider
        // and scopeSource exist. Its value is what shll() returns.
        assemblyProvider = zzgvn.reading(new zzdnl(compilerProvider, manager, loader, validatorPool, formats, stateStore11, requestSet, engineProvider, cacheRequestProvider, nodeProvider,
                modelProvider2, provider, mapperProvider4, viewProvider3, listenerProvider2, backoffStore2, scopeSource));
        zzgwb formats2 = AdRenderComponent.getFormats(this.renderComponent);
        // Takes the same eleven inputs, in the same order, that if__3() uses to build a zzegv.
        // That includes the render formats provider, which is fetched again here.
        adapterFactoryProvider = zzgvn.reading(new zzegc(compilerProvider, scopeSource, propertyProvider, manager, rendererProvider, routeRegistry, formats2, monitorProvider, validatorPool, pathWalkerProvider, targetSet));
    }

    @Override
    public final zzcvg IReader() {
        // Reads the current value of compilerProvider through zzb() and casts it to the return
        // type. The accessors below follow the same pattern with other fields.
        return (zzcvg) compilerProvider.zzb();
    }

    @Override
    public final zzcwp book() {
        return (zzcwp) manager.zzb();
    }

    @Override
    public final zzegb do__3() {
        // Returns the value held by adapterFactoryProvider. if__3() instead builds a new zzegv
        // each time it is called.
        return (zzegb) adapterFactoryProvider.zzb();
    }

    @Override
    public final zzden hello() {
        return (zzden) routeStore.zzb();
    }

    @Override
    public final zzegv if__3() {
        // Builds a new zzegv on every call from the current values of the eleven providers that
        // also feed adapterFactoryProvider, in the same order. The formats value is read through
        // the render component's static getter, since no field holds that provider.
        return new zzegv((zzcvg) compilerProvider.zzb(), (zzdcu) scopeSource.zzb(), (zzcwa) propertyProvider.zzb(), (zzcwp) manager.zzb(),
                (zzcwu) rendererProvider.zzb(), (zzcvv) routeRegistry.zzb(), (zzdac) AdRenderComponent.getFormats(renderComponent).zzb(), (zzddm) monitorProvider.zzb(), (zzcxo) validatorPool.zzb(),
                (zzddf) pathWalkerProvider.zzb(), (zzczy) targetSet.zzb());
    }

    @Override
    public final zzcxo mynovel() {
        return (zzcxo) validatorPool.zzb();
    }

    @Override
    public final zzcwh read() {
        return (zzcwh) cookieProvider.zzb();
    }

    @Override
    public final zzcwa reading() {
        return (zzcwa) propertyProvider.zzb();
    }

    @Override
    public final zzdmo shin() {
        // Each value taken from config here is passed to zzgvw.IReader before use.
        // config.IReader() is fetched again and checked before each of its three uses: the
        // request, the descriptor and the final zzdmr call.
        zzezr requestConfig = config.read();
        zzgvw.IReader(requestConfig);
        zzezf requestInfo = config.IReader();
        zzgvw.IReader(requestInfo);
        zzcwh cookies = (zzcwh) cookieProvider.zzb();
        zzcwu renderer = (zzcwu) rendererProvider.zzb();
        // The request module is read once through its own IReader() for the request. Below, the
        // provider itself is wrapped by zzdbh.IReader for the listener list.
        zzewt requestModule = AdRenderComponent.getRequestModule(renderComponent).IReader();
        zzezf requestInfo2 = config.IReader();
        zzgvw.IReader(requestInfo2);
        String configValue = config.book();
        zzeca adUnit = (zzeca) AdRenderComponent.getAdUnit(renderComponent).zzb();
        zzezi requestDetails = config.reading();
        String adLabel = (String) AdRenderComponent.getAdLabel(renderComponent).zzb();
        // Groups a fresh requestInfo with a configuration string, the render ad unit and label,
        // and config.reading() into one descriptor for the request.
        zzcvb requestDescriptor = new zzcvb(requestInfo2, configValue, adUnit, requestDetails, adLabel);
        zzczp configData = (zzczp) configProvider.zzb();
        // The argument 2 matches the two additions that follow: one reading call with the wrapped
        // request module and one read call with the render extra listeners.
        zzfrv listBuilder = zzfrw.path(2);
        listBuilder.reading(zzdbh.IReader(AdRenderComponent.getRequestModule(renderComponent)));
        listBuilder.read(AdRenderComponent.getExtraListeners(renderComponent));
        zzcwy requestListeners = zzcwz.IReader(listBuilder.IReader());
        // Built from eight values, including the current cookieProvider and rendererProvider
        // values read above.
        zzcre request = new zzcre(requestConfig, requestInfo, cookies, renderer, requestModule, requestDescriptor, configData, requestListeners);
        // Declaring this local Context named context hides the context field. From here on the
        // field is reached explicitly as this.context.
        Context context = (Context) AdRenderComponent.getContext(renderComponent).zzb();
        // The zzdmq field is used through its zzddt type. Its read() and book() results go into
        // the final zzdmr call, and only the book() result is checked with zzgvw.IReader.
        zzddt module = this.context;
        zzcfb moduleState = module.read();
        zzdey moduleEvents = module.book();
        zzgvw.IReader(moduleEvents);
        // The argument 3 matches the three additions: the set returned by this.context.reading for
        // the sessionReporter value, then the zzddt.IReader wrappings of the sourceProvider and
        // requestProvider values.
        zzfrv setBuilder = zzfrw.path(3);
        Set set = this.context.reading((zzcuf) sessionReporter.zzb());
        zzgvw.IReader(set);
        setBuilder.reading(set);
        setBuilder.read(zzddt.IReader((zzdfd) sourceProvider.zzb()));
        setBuilder.read(zzddt.IReader((zzffc) requestProvider.zzb()));
        // The combined list becomes the listener hub passed to zzdmr.
        zzfrw listenerList = setBuilder.IReader();
        zzdce listenerHub = new zzdce(listenerList);
        zzcvv routes = (zzcvv) routeRegistry.zzb();
        zzcxc loader = (zzcxc) AdRenderComponent.getLoader(renderComponent).zzb();
        zzcrz pipeline = (zzcrz) pipelineSource.zzb();
        zzezf requestInfo3 = config.IReader();
        zzgvw.IReader(requestInfo3);
        // Hands the request, platform Context, module state and events, listener hub, route
        // registry, render loader, pipeline and a re-checked requestInfo to zzdmr.IReader. It adds
        // the signal trace provider's value and the render request state, and returns the result.
        return zzdmr.IReader(request, context, moduleState, moduleEvents, listenerHub, routes, loader, pipeline, requestInfo3,
                (zzfje) SignalComponent.getTraceProvider(signalComponent).zzb(), (zzezt) AdRenderComponent.getRequestState(renderComponent).zzb());
    }

    @Override
    public final zzdnj shll() {
        // Returns assemblyProvider's value, the provider built from seventeen inputs at the end of
        // the constructor.
        return (zzdnj) assemblyProvider.zzb();
    }

    @Override
    public final zzddf sorry() {
        // Returns pathWalkerProvider's value, the same one passed to adapterFactoryProvider and
        // if__3().
        return (zzddf) pathWalkerProvider.zzb();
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
    public final zzdcy story() {
        throw null;
    }
}
