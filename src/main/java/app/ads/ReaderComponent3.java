/*
 * Builds a fixed graph of zzgwb providers from two parent components (signalComponent and
 * rendererComponent) and four modules, and exposes finished objects through the overridden
 * accessor methods. The constructor creates each provider only after every provider it takes as an
 * argument, so the order of its statements is the dependency order. Many providers feed one
 * another through set builders that merge single providers and provider collections from
 * rendererComponent. One cycle is closed through the zipper delegate, which is created empty,
 * handed to several providers and given its target as the constructor's last step. The accessors
 * call zzb() on stored providers and cast the results.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcky;
import com.google.android.gms.internal.ads.zzcnp;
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
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdjc;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdjf;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjh;
import com.google.android.gms.internal.ads.zzdji;
import com.google.android.gms.internal.ads.zzdjj;
import com.google.android.gms.internal.ads.zzdjk;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Every provider is a public final field, so the whole graph is fixed once the constructor returns
 * and cannot be rewired afterwards.
 */
public final class ReaderComponent3 extends zzdhe {

    public final ReaderComponent3 self = this;
    /**
     * Kept so the accessors novel and path can still fetch the config provider from
     * rendererComponent after construction.
     */
    public final SignalComponent signalComponent;
    public final RendererComponent rendererComponent;
    /**
     * Created once here and passed to eventBinding, closer and factory, so all three receive this
     * same instance.
     */
    public final zzcth sink;
    /**
     * Built straight from coreModule and not passed through zzgvn.reading; it is an argument to
     * more providers than any other field.
     */
    public final zzgwb coreProvider;
    /**
     * Passed to both eventBinding and closer, so those two share one eventSource along with the
     * shared sink.
     */
    public final zzgwb eventSource;
    public final zzgwb eventBinding;
    public final zzgwb eventSet;
    public final zzgwb eventHandler;
    /**
     * Paired with a freshly fetched base provider in sharedBinding, mapper, blender, grabber,
     * pairer, reader and matcher, and also given to mediator.
     */
    public final zzgwb sharedProvider;
    public final zzgwb sharedBinding;
    public final zzgwb stateProvider;
    public final zzgwb cache;
    public final zzgwb loader;
    public final zzgwb monitor;
    public final zzgwb tracker;
    /**
     * Takes fifteen inputs and is the common source for transformer, gate, keyed, trimmer and
     * finisher, each of which pairs it with a zzfcy.IReader() value.
     */
    public final zzgwb combiner;
    public final zzgwb transformer;
    public final zzgwb joiner;
    public final zzgwb lister;
    /**
     * Together with filter, feeds merger, reducer, pump and sorter; in each of those the pair is
     * passed with a zzfcy.IReader() value between them.
     */
    public final zzgwb packer;
    public final zzgwb filter;
    public final zzgwb merger;
    public final zzgwb mapper;
    public final zzgwb gate;
    public final zzgwb combined;
    public final zzgwb wrapper;
    public final zzgwb reducer;
    public final zzgwb blender;
    public final zzgwb grabber;
    public final zzgwb emitter;
    public final zzgwb scanner;
    public final zzgwb combinedMapping;
    public final zzgwb source;
    public final zzgwb router;
    public final zzgwb keyed;
    public final zzgwb inputs;
    public final zzgwb tokenizer;
    public final zzgwb decoder;
    public final zzgwb encoded;
    public final zzgwb flattened;
    public final zzgwb resolver;
    public final zzgwb pairer;
    public final zzgwb bundle;
    public final zzgwb defaults;
    public final zzgwb closer;
    public final zzgwb trimmer;
    public final zzgwb sourceList;
    public final zzgwb shaper;
    public final zzgwb storeRef;
    public final zzgwb factory;
    public final zzgwb reader;
    public final zzgwb combinedInput;
    public final zzgwb validator;
    /**
     * Built from stateModule and passed to coordinator, vault, processor, linker, alpha, beta,
     * gamma, delta and the final zzdgy.
     */
    public final zzgwb keeper;
    public final zzgwb coordinator;
    public final zzgwb provider;
    public final zzgwb merged;
    public final zzgwb holder;
    public final zzgwb pump;
    public final zzgwb outputs;
    public final zzgwb checker;
    public final zzgwb matcher;
    public final zzgwb finisher;
    public final zzgwb pairs;
    public final zzgwb pairing;
    public final zzgwb sorter;
    public final zzgwb sortedList;
    public final zzgwb mixer;
    public final zzgwb scheduler;
    public final zzgwb pathing;
    public final zzgwb keyHolder;
    public final zzgwb listing;
    public final zzgwb mediator;
    public final zzgwb resolverA;
    public final zzgwb resolverB;
    public final zzgwb resolverC;
    public final zzgwb dispatcher;
    public final zzgwb relay;
    public final zzgwb sensor;
    public final zzgwb timer;
    public final zzgwb uploader;
    public final zzgwb vault;
    public final zzgwb sealer;
    public final zzgwb processor;
    /**
     * Its target is set only at the end of the constructor, so providers built earlier can hold a
     * reference to a graph node that needs them in turn.
     */
    public final zzgwb zipper;
    public final zzgwb linker;
    public final zzgwb alpha;
    public final zzgwb beta;
    public final zzgwb gamma;
    public final zzgwb delta;
    public final zzgwb epsilon;

    /**
     * Statements must keep their order: a provider read before its field is assigned would still
     * be null, and Java allows each final field to be assigned only once.
     */
    public ReaderComponent3(
            SignalComponent signalComponent,
            RendererComponent rendererComponent,
            zzcru coreModule,
            zzdho stateModule,
            zzdjd dispatchModule,
            zzcky extraModule) {
        this.signalComponent = signalComponent;
        this.rendererComponent = rendererComponent;
        this.sink = new zzcth();
        this.coreProvider = new zzcrv(coreModule);

        // The request provider is fetched again later for dispatcher; each call site passes
        // whatever the accessor returns at that point.
        zzgwb request = RendererComponent.getRequestProvider(rendererComponent);
        zzgwb signalPrivate = SignalComponent.getPrivateStore(signalComponent);
        this.eventSource = zzgvn.reading(new zzcuj(request, coreProvider, signalPrivate));
        this.eventBinding = zzgvn.reading(new zzctv(sink, eventSource));

        // Each builder is sized with two counts that match the calls that follow: the first counts
        // reading calls (single providers), the second counts IReader calls (collections). Here
        // that is one reading call (eventBinding) and two IReader calls (listeners and callbacks),
        // so adding or removing a contribution means changing the matching count too.
        zzgvy eventSetBuilder = zzgvz.IReader(1, 2);
        eventSetBuilder.IReader(RendererComponent.getEventListeners(rendererComponent));
        eventSetBuilder.IReader(RendererComponent.getEventCallbacks(rendererComponent));
        eventSetBuilder.reading(eventBinding);
        this.eventSet = eventSetBuilder.IReader();

        // read() returns what this provider yields, so the accessor depends on eventSet being
        // complete before this line runs.
        this.eventHandler = zzgvn.reading(new zzcwi(eventSet));

        this.sharedProvider = zzgvn.reading(zzczr.IReader());
        zzgwb signalBase = SignalComponent.getBaseProvider(signalComponent);
        // Pairs sharedProvider with the signal base provider; this binding is later one of the
        // single entries in the joiner set.
        this.sharedBinding = zzgvn.reading(new zzctj(sharedProvider, signalBase));

        this.stateProvider = new zzcry(coreModule);
        this.cache = new zzcrx(coreModule);

        zzgwb signalMap = SignalComponent.getMapperProvider(signalComponent);
        zzgwb signalView = SignalComponent.getViewProvider(signalComponent);
        zzgwb renderRuntime = RendererComponent.getRuntimeProvider(rendererComponent);
        // Combines mapper and view providers from signalComponent with coreProvider, cache and the
        // renderer runtime; loader then becomes one of combiner's inputs.
        this.loader = zzgvn.reading(new zzfak(signalMap, signalView, coreProvider, cache, renderRuntime));

        this.monitor = new zzdhu(stateModule);
        this.tracker = new zzdhp(stateModule);

        zzgwb signalHttp = SignalComponent.getHttpClient(signalComponent);
        zzfcy sharedInstance = zzfcy.IReader();
        // The base provider is fetched again instead of reusing signalBase; the same pattern
        // recurs before every later use of getBaseProvider.
        zzgwb signalBase2 = SignalComponent.getBaseProvider(signalComponent);
        zzgwb signalSched = SignalComponent.getSchedulerProvider(signalComponent);
        zzgwb renderStorage = RendererComponent.getStorageProvider(rendererComponent);
        zzgwb signalModelMap = SignalComponent.getModelProvider(signalComponent);
        zzgwb renderResult = RendererComponent.getResultProvider(rendererComponent);
        zzgwb signalRoute = SignalComponent.getRouteProvider(signalComponent);
        zzgwb renderRuntime2 = RendererComponent.getRuntimeProvider(rendererComponent);
        zzgwb renderNavigation = RendererComponent.getNavigationProvider(rendererComponent);
        // The fifteen arguments are matched to zzcnp's constructor by position, so their order has
        // to follow that parameter list exactly.
        this.combiner = zzgvn.reading(new zzcnp(signalHttp, sharedInstance, signalBase2, signalSched, stateProvider, coreProvider, renderStorage, loader, monitor, tracker, signalModelMap, renderResult, signalRoute, renderRuntime2, renderNavigation));

        // Unlike combiner itself, this wrapper is not passed through zzgvn.reading; gate, keyed,
        // trimmer and finisher are built the same way.
        this.transformer = new zzcta(combiner, zzfcy.IReader());

        // Counts 3 and 2 match the three reading calls (join listener, sharedBinding, transformer)
        // and the two IReader calls that follow.
        zzgvy joinerBuilder = zzgvz.IReader(3, 2);
        joinerBuilder.reading(RendererComponent.getJoinListener(rendererComponent));
        joinerBuilder.IReader(RendererComponent.getJoinListeners(rendererComponent));
        joinerBuilder.IReader(RendererComponent.getJoinCallbacks(rendererComponent));
        joinerBuilder.reading(sharedBinding);
        joinerBuilder.reading(transformer);
        this.joiner = joinerBuilder.IReader();
        // Built from the finished joiner set; storeRef depends on it, and novel and path read from
        // it.
        this.lister = zzgvn.reading(new zzcwq(joiner));

        zzgwb signalHttp2 = SignalComponent.getHttpClient(signalComponent);
        zzgwb signalLocale = SignalComponent.getLocaleProvider(signalComponent);
        zzgwb signalListener = SignalComponent.getListenerProvider(signalComponent);
        zzgwb signalMap2 = SignalComponent.getMapperProvider(signalComponent);
        // Built from HTTP, locale, listener and mapper providers of signalComponent plus
        // stateProvider and coreProvider; it must exist before filter and the merger family below.
        this.packer = zzgvn.reading(new zzdpm(signalHttp2, signalLocale, signalListener, stateProvider, coreProvider, signalMap2));

        zzgwb signalHttp3 = SignalComponent.getHttpClient(signalComponent);
        zzgwb signalLocale2 = SignalComponent.getLocaleProvider(signalComponent);
        zzgwb signalMap3 = SignalComponent.getMapperProvider(signalComponent);
        zzgwb signalStatus = SignalComponent.getStatusProvider(signalComponent);
        zzgwb renderOwner = RendererComponent.getOwnerProvider(rendererComponent);
        // Takes seven inputs, including the status provider from signalComponent and the owner
        // provider from rendererComponent.
        this.filter = zzgvn.reading(new zzdze(signalHttp3, signalLocale2, stateProvider, coreProvider, signalMap3, signalStatus, renderOwner));

        this.merger = zzgvn.reading(new zzcts(packer, zzfcy.IReader(), filter));

        zzgwb signalBase3 = SignalComponent.getBaseProvider(signalComponent);
        this.mapper = zzgvn.reading(new zzcti(sharedProvider, signalBase3));

        // Another consumer of combiner; it becomes the last single entry in the merged set below.
        this.gate = new zzcsz(combiner, zzfcy.IReader());

        // Counts 5 and 2: five reading calls (listener, observer, merger, mapper, gate) and two
        // IReader calls (listener and observer collections).
        zzgvy mergedBuilder = zzgvz.IReader(5, 2);
        mergedBuilder.reading(RendererComponent.getCombinedListener(rendererComponent));
        mergedBuilder.reading(RendererComponent.getCombinedObserver(rendererComponent));
        mergedBuilder.IReader(RendererComponent.getCombinedListeners(rendererComponent));
        mergedBuilder.IReader(RendererComponent.getCombinedObservers(rendererComponent));
        mergedBuilder.reading(merger);
        mergedBuilder.reading(mapper);
        mergedBuilder.reading(gate);
        this.combined = mergedBuilder.IReader();
        // Wraps the combined set; dispatcher takes it as an argument and both novel and path read
        // from it.
        this.wrapper = zzgvn.reading(new zzcvh(combined));

        this.reducer = zzgvn.reading(new zzctt(packer, zzfcy.IReader(), filter));
        zzgwb signalBase4 = SignalComponent.getBaseProvider(signalComponent);
        this.blender = zzgvn.reading(new zzctm(sharedProvider, signalBase4));
        zzgwb signalBase5 = SignalComponent.getBaseProvider(signalComponent);
        this.grabber = zzgvn.reading(new zzctq(sharedProvider, signalBase5));

        // Also passed to the final zzdgy, so scanner and zzdgy both receive this same provider.
        this.emitter = zzgvn.reading(zzdhr.IReader());
        this.scanner = new zzdhs(emitter, zzfcy.IReader());

        // Counts 2 and 1: grabber and scanner are added singly, and the mapping listeners come in
        // as one collection.
        zzgvy combinedMapBuilder = zzgvz.IReader(2, 1);
        combinedMapBuilder.IReader(RendererComponent.getMappingListeners(rendererComponent));
        combinedMapBuilder.reading(grabber);
        combinedMapBuilder.reading(scanner);
        this.combinedMapping = combinedMapBuilder.IReader();
        this.source = zzgvn.reading(new zzcxs(combinedMapping, coreProvider));
        // Source is wrapped before router is built on it, and router then becomes one of the
        // single entries in the inputs set.
        this.router = new zzcsb(source, zzfcy.IReader());

        this.keyed = new zzctc(combiner, zzfcy.IReader());

        // Counts 6 and 2: the listener, observer, reducer, blender, router and keyed providers are
        // added singly, and the two renderer collections are added as collections.
        zzgvy inputsBuilder = zzgvz.IReader(6, 2);
        inputsBuilder.reading(RendererComponent.getInputListener(rendererComponent));
        inputsBuilder.reading(RendererComponent.getInputObserver(rendererComponent));
        inputsBuilder.IReader(RendererComponent.getInputListeners(rendererComponent));
        inputsBuilder.IReader(RendererComponent.getInputObservers(rendererComponent));
        inputsBuilder.reading(reducer);
        inputsBuilder.reading(blender);
        inputsBuilder.reading(router);
        inputsBuilder.reading(keyed);
        this.inputs = inputsBuilder.IReader();
        // Built from the full inputs set; dispatcher and both novel and path use this provider.
        this.tokenizer = zzgvn.reading(new zzcwb(inputs));

        zzgwb signalView2 = SignalComponent.getViewProvider(signalComponent);
        // Feeds a chain: encoded wraps decoder, the flattened set adds it to renderer listeners,
        // and resolver is built from that set.
        this.decoder = zzgvn.reading(new zzddb(coreProvider, signalView2));
        this.encoded = new zzcsy(decoder, zzfcy.IReader());

        zzgvy flattenedBuilder = zzgvz.IReader(1, 1);
        flattenedBuilder.IReader(RendererComponent.getFlattenedListeners(rendererComponent));
        flattenedBuilder.reading(encoded);
        this.flattened = flattenedBuilder.IReader();
        this.resolver = zzgvn.reading(new zzdcz(flattened));

        zzgwb signalBase6 = SignalComponent.getBaseProvider(signalComponent);
        this.pairer = zzgvn.reading(new zzctu(sharedProvider, signalBase6));
        // Counts 1 and 1: one collection of bundle listeners and the single pairer.
        zzgvy bundleBuilder = zzgvz.IReader(1, 1);
        bundleBuilder.IReader(RendererComponent.getBundleListeners(rendererComponent));
        bundleBuilder.reading(pairer);
        this.bundle = bundleBuilder.IReader();
        // Used by dispatcher and by novel and path.
        this.defaults = zzgvn.reading(new zzdcv(bundle));

        // Takes the same sink and eventSource as eventBinding, so both see one shared pair.
        this.closer = zzgvn.reading(new zzctw(sink, eventSource));
        this.trimmer = new zzctd(combiner, zzfcy.IReader());

        // Counts 6 and 3: the listener, observer, handler, callback, closer and trimmer providers
        // are added singly, and the three renderer collections are added as collections.
        zzgvy sourceListBuilder = zzgvz.IReader(6, 3);
        sourceListBuilder.reading(RendererComponent.getSourceListener(rendererComponent));
        sourceListBuilder.reading(RendererComponent.getSourceObserver(rendererComponent));
        sourceListBuilder.reading(RendererComponent.getSourceHandler(rendererComponent));
        sourceListBuilder.IReader(RendererComponent.getSourceListeners(rendererComponent));
        sourceListBuilder.IReader(RendererComponent.getSourceObservers(rendererComponent));
        sourceListBuilder.IReader(RendererComponent.getSourceHandlers(rendererComponent));
        sourceListBuilder.reading(RendererComponent.getSourceCallback(rendererComponent));
        sourceListBuilder.reading(closer);
        sourceListBuilder.reading(trimmer);
        this.sourceList = sourceListBuilder.IReader();
        // Read by mediator and by both novel and path.
        this.shaper = zzgvn.reading(new zzcwv(sourceList));

        // Needs lister, so it cannot move above the joiner block; factory then pairs it with the
        // shared sink.
        this.storeRef = zzgvn.reading(new zzcsa(lister));
        this.factory = new zzctp(sink, storeRef);
        zzgwb signalBase7 = SignalComponent.getBaseProvider(signalComponent);
        this.reader = zzgvn.reading(new zzcto(sharedProvider, signalBase7));
        zzgvy combinedInputBuilder = zzgvz.IReader(2, 1);
        combinedInputBuilder.IReader(RendererComponent.getCombinedInputListeners(rendererComponent));
        combinedInputBuilder.reading(factory);
        combinedInputBuilder.reading(reader);
        this.combinedInput = combinedInputBuilder.IReader();
        // Built from the combinedInput set (one collection plus factory and reader); novel and
        // path read from it.
        this.validator = zzgvn.reading(new zzcxp(combinedInput));

        // Keeper has to exist here because coordinator, vault, processor and the zipper-linked
        // providers all take it.
        this.keeper = new zzdhv(stateModule);
        this.coordinator = new zzdmk(keeper);
        zzgwb signalBase8 = SignalComponent.getBaseProvider(signalComponent);
        // Passes coordinator and a base provider through dispatchModule; the result is the single
        // entry of the merged set that holder wraps.
        this.provider = new zzdjk(dispatchModule, coordinator, signalBase8);
        zzgvy mergedPathBuilder = zzgvz.IReader(1, 1);
        mergedPathBuilder.IReader(RendererComponent.getMergedListeners(rendererComponent));
        mergedPathBuilder.reading(provider);
        this.merged = mergedPathBuilder.IReader();
        this.holder = zzgvn.reading(new zzddn(merged));

        this.pump = zzgvn.reading(new zzctr(packer, zzfcy.IReader(), filter));
        // Counts 1 and 0 because only pump is added; checker is then built from this one-entry
        // set.
        zzgvy singleBuilder = zzgvz.IReader(1, 0);
        singleBuilder.reading(pump);
        this.outputs = singleBuilder.IReader();
        this.checker = zzgvn.reading(new zzczz(outputs));

        zzgwb signalBase9 = SignalComponent.getBaseProvider(signalComponent);
        this.matcher = zzgvn.reading(new zzctl(sharedProvider, signalBase9));
        this.finisher = new zzctb(combiner, zzfcy.IReader());
        zzgvy pairsBuilder = zzgvz.IReader(2, 1);
        pairsBuilder.IReader(RendererComponent.getPairListeners(rendererComponent));
        pairsBuilder.reading(matcher);
        pairsBuilder.reading(finisher);
        this.pairs = pairsBuilder.IReader();
        // Not passed through zzgvn.reading; mixer consumes it together with sortedList.
        this.pairing = new zzcvw(pairs);

        // The fourth provider built from packer, a zzfcy.IReader() value and filter, after merger,
        // reducer and pump.
        this.sorter = zzgvn.reading(new zzctk(packer, zzfcy.IReader(), filter));
        zzgvy sortedBuilder = zzgvz.IReader(1, 0);
        sortedBuilder.reading(sorter);
        this.sortedList = sortedBuilder.IReader();

        // Needs pairing and sortedList, so it has to follow both; the scheduler provider comes
        // from signalComponent, not from the scheduler field below.
        this.mixer = zzgvn.reading(new zzcvx(pairing, sortedList, zzfcy.IReader(), SignalComponent.getSchedulerProvider(signalComponent)));
        // Built from coreModule and later shared by pathing, linker, alpha and beta.
        this.scheduler = new zzcrw(coreModule);
        this.pathing = new zzcvc(coreProvider, scheduler, RendererComponent.getDisplayProvider(rendererComponent), cache, RendererComponent.getActionProvider(rendererComponent));

        // Counts 1 and 1: the IReader call adds the key listener collection, then reading adds the
        // single key listener.
        zzgvy keyBuilder = zzgvz.IReader(1, 1);
        keyBuilder.IReader(RendererComponent.getKeyListeners(rendererComponent));
        keyBuilder.reading(RendererComponent.getKeyListener(rendererComponent));
        this.keyHolder = keyBuilder.IReader();
        this.listing = new zzcwz(keyHolder);

        // Its eight inputs include eventHandler, shaper, pathing and listing, so all four must be
        // built first; mediator is used only by the final zzdgy.
        this.mediator = new zzcte(stateProvider, coreProvider, eventHandler, shaper, RendererComponent.getDurationProvider(rendererComponent), pathing, sharedProvider, listing);

        // These three come from dispatchModule and are the first three arguments to dispatcher.
        this.resolverA = new zzdjf(dispatchModule);
        this.resolverB = new zzdjg(dispatchModule);
        this.resolverC = new zzdjj(dispatchModule);

        // The ten arguments are matched to zzdjc by position; tokenizer, wrapper and defaults have
        // to be assigned before this line.
        this.dispatcher = zzgvn.reading(new zzdjc(
                resolverA,
                resolverB,
                resolverC,
                tokenizer,
                wrapper,
                defaults,
                RendererComponent.getRequestProvider(rendererComponent),
                coreProvider,
                SignalComponent.getSettingsProvider(signalComponent),
                RendererComponent.getTargetProvider(rendererComponent)));

        // Wraps dispatcher through dispatchModule; relay then goes only into the final zzdgy.
        this.relay = new zzdje(dispatchModule, dispatcher);
        this.sensor = zzgvn.reading(new zzdhi(coreProvider));
        this.timer = new zzdjh(dispatchModule);
        this.uploader = new zzdji(dispatchModule);
        this.vault = new zzdgm(keeper);
        // The chain runs keeper, then vault, then sealer; sealer goes to processor and to the
        // final zzdgy.
        this.sealer = zzgvn.reading(new zzdha(vault));

        // Nine arguments matched by position; processor is passed to delta and again to the final
        // zzdgy.
        this.processor = new zzdid(
                SignalComponent.getSourceProvider(signalComponent),
                RendererComponent.getTargetProvider(rendererComponent),
                sensor,
                keeper,
                timer,
                uploader,
                SignalComponent.getBaseProvider(signalComponent),
                zzfcy.IReader(),
                sealer);

        // Delegate handed to the providers below and filled in at the end of the constructor.
        this.zipper = new zzgvm();
        // Linker, alpha, beta, gamma and delta receive zipper before its target is set; only the
        // reference is handed over here.
        this.linker = zzgvn.reading(new zzdlf(scheduler, zipper, keeper));
        this.alpha = zzgvn.reading(new zzdld(scheduler, zipper, keeper));
        this.beta = zzgvn.reading(new zzdlk(scheduler, zipper, keeper, SignalComponent.getListenerProvider(signalComponent)));
        this.gamma = zzgvn.reading(new zzdlb(zipper, keeper));

        zzgwb signalHttp4 = SignalComponent.getHttpClient(signalComponent);
        this.delta = zzgvn.reading(new zzdli(signalHttp4, keeper, processor, zipper));

        zzgwb signalHttp5 = SignalComponent.getHttpClient(signalComponent);
        // Not passed through zzgvn.reading; it is built from stateModule, an HTTP client and the
        // target provider.
        this.epsilon = new zzdht(stateModule, signalHttp5, RendererComponent.getTargetProvider(rendererComponent));

        // Closes the cycle by giving zipper its target, a zzdgy that itself takes linker, alpha,
        // beta, gamma, delta and epsilon; it must come last because every one of its nineteen
        // arguments has to exist already.
        zzgvm.IReader(zipper,
                zzgvn.reading(new zzdgy(
                        mediator,
                        SignalComponent.getBaseProvider(signalComponent),
                        keeper,
                        relay,
                        processor,
                        sensor,
                        RendererComponent.getConditionProvider(rendererComponent),
                        linker,
                        alpha,
                        beta,
                        gamma,
                        delta,
                        epsilon,
                        SignalComponent.getModelProvider(signalComponent),
                        SignalComponent.getSettingsProvider(signalComponent),
                        SignalComponent.getHttpClient(signalComponent),
                        sealer,
                        emitter,
                        SignalComponent.getImportProvider(signalComponent))));
    }

    /**
     * Reads through zipper, so it relies on the final constructor step having set zipper's target,
     * which happens before any instance method can be called.
     */
    @Override
    public final zzdgx mynovel() {
        return (zzdgx) zipper.zzb();
    }

    /**
     * Pulls ten values in a fixed positional order; the config value comes from rendererComponent
     * directly because this class keeps no field for it.
     */
    @Override
    public final zzegw novel() {
        return new zzegw(
                (zzcvg) wrapper.zzb(),
                (zzdcu) defaults.zzb(),
                (zzcwa) tokenizer.zzb(),
                (zzcwp) lister.zzb(),
                (zzcwu) shaper.zzb(),
                (zzdac) RendererComponent.getConfigProvider(rendererComponent).zzb(),
                (zzcxo) validator.zzb(),
                (zzddm) holder.zzb(),
                (zzczy) checker.zzb(),
                (zzcvv) mixer.zzb());
    }

    /**
     * Uses the same ten providers, in the same order, as novel, but passes them to zzehc instead
     * of zzegw.
     */
    @Override
    public final zzehc path() {
        return new zzehc(
                (zzcvg) wrapper.zzb(),
                (zzdcu) defaults.zzb(),
                (zzcwa) tokenizer.zzb(),
                (zzcwp) lister.zzb(),
                (zzcwu) shaper.zzb(),
                (zzdac) RendererComponent.getConfigProvider(rendererComponent).zzb(),
                (zzcxo) validator.zzb(),
                (zzddm) holder.zzb(),
                (zzczy) checker.zzb(),
                (zzcvv) mixer.zzb());
    }

    /**
     * Returns the value of the eventHandler provider, which was built from the eventSet of
     * renderer listeners, callbacks and eventBinding.
     */
    @Override
    public final zzcwh read() {
        return (zzcwh) eventHandler.zzb();
    }

    @Override
    public final zzcvg IReader() {
        throw null;
    }

    @Override
    public final zzcwp book() {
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
