/*
 * Builds a fixed graph of zzgwb providers for the reader from a SignalComponent, an AppComponent
 * and three passed-in stores, then hands out objects drawn from that graph. The constructor stores
 * the inputs and assigns the provider fields in dependency order. Plain objects and providers that
 * wrap readerConfig or readStore come first, then layers that take earlier providers as
 * constructor arguments. Several zzgvz builders merge parent-component providers with local ones
 * into combined providers. The overriding methods call zzb() on those fields and cast the result,
 * and mynovel also reads readerConfig, readStore and bookStore directly. All fields are final, so
 * the wiring cannot change after construction.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoz;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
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
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqc;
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
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Component that wires the reader's ad providers together from the signal and app components.
 */
public final class ReaderComponent extends zzcoo {
    public final ReaderComponent self = this;
    /**
     * Parent component whose providers are fetched through static accessors such as getHttpClient
     * and getCommonProvider, both while wiring the constructor and again in mynovel.
     */
    public final SignalComponent signalComponent;
    /**
     * Second parent component, read the same way through static accessors; its providers are mixed
     * into most of the combined sets built below.
     */
    public final AppComponent appComponent;
    /**
     * Created here rather than passed in; sessionProvider, modeSwitch and activityLog all receive
     * this same instance, so state it holds is shared between them.
     */
    public final zzcth coreModule;
    /**
     * Passed in; imageProvider, classifierProvider and bannerProvider wrap it, and mynovel reads
     * the request config, ad config, book id and reader info straight from it on each call.
     */
    public final zzcru readerConfig;
    /**
     * Passed in and given as the first argument to many providers below (storageProvider,
     * storeReader, errorProvider, keyProvider, cursorProvider and others); mynovel also reads
     * store info, store state and a tap-derived set from it.
     */
    public final zzddt readStore;
    /**
     * Used only in mynovel, where its IReader() result becomes the int bookCount handed to zzcoz.
     */
    public final zzcop bookStore;
    /**
     * Created here and consumed only by headerProvider.
     */
    public final zzctf viewModule;
    /**
     * Created here and consumed only by viewTracker, as the first argument of zzcve.
     */
    public final zzcvd cursorState;
    /**
     * Built straight from readerConfig with a bare new, and passed to many later providers, from
     * volumeProvider through viewTracker.
     */
    public final zzgwb imageProvider;
    public final zzgwb volumeProvider;
    public final zzgwb sessionProvider;
    public final zzgwb dictionaryProvider;
    public final zzgwb historyProvider;
    public final zzgwb synthesizerProvider;
    public final zzgwb searchProvider;
    public final zzgwb volumeSourceProvider;
    /**
     * Combines dictionary, search and volume-source providers with common and clock sources;
     * completionProvider, lockProvider, pauseProvider and synchronizerProvider all take it, the
     * first three paired with historyProvider.
     */
    public final zzgwb cacheProvider;
    public final zzgwb completionProvider;
    /**
     * Combined provider holding two AppComponent providers plus sessionProvider and
     * completionProvider; viewportProvider is its only consumer here.
     */
    public final zzgwb dispatcher;
    public final zzgwb viewportProvider;
    /**
     * Shared by seven wrappers (groupLayout, shareProvider, playbackProvider, wordProvider,
     * ttsCacheProvider, clipboard, timerTask), each paired with its own getCommonProvider result;
     * mynovel also reads it.
     */
    public final zzgwb audioProvider;
    public final zzgwb groupLayout;
    /**
     * Wraps readerConfig and feeds headerFactory, noteProvider and highlightProvider.
     */
    public final zzgwb classifierProvider;
    /**
     * Wraps readerConfig and feeds only layoutProvider; synchronizerProvider takes AppComponent's
     * banner provider instead, not this field.
     */
    public final zzgwb bannerProvider;
    public final zzgwb layoutProvider;
    public final zzgwb storageProvider;
    public final zzgwb storeReader;
    /**
     * Fifteen-input provider reused by headerModule, exportProvider, pageTurnProvider,
     * themeProvider and feedbackSink, each of which pairs it with a separate zzfcy scheduler.
     */
    public final zzgwb headerFactory;
    public final zzgwb headerModule;
    /**
     * Paired with highlightProvider in four wrappers (annotationProvider, wordListProvider,
     * recentProvider, loggingProvider), each built with its own scheduler.
     */
    public final zzgwb noteProvider;
    public final zzgwb highlightProvider;
    public final zzgwb annotationProvider;
    public final zzgwb shareProvider;
    public final zzgwb playbackProvider;
    public final zzgwb playbackSet;
    public final zzgwb ttsProvider;
    public final zzgwb printProvider;
    public final zzgwb exportProvider;
    public final zzgwb lockProvider;
    /**
     * Read by themeStoreProvider, retryPolicy and hintProvider, all three of which also take
     * readStore.
     */
    public final zzgwb themeSource;
    public final zzgwb themeStoreProvider;
    public final zzgwb viewConfig;
    public final zzgwb pagerProvider;
    /**
     * Consumed by errorProvider, consent, hapticFeedback and resumeProvider, and also passed to
     * readStore.reading inside mynovel.
     */
    public final zzgwb tapProvider;
    public final zzgwb errorProvider;
    public final zzgwb scrollProvider;
    public final zzgwb brightnessProvider;
    public final zzgwb orientationProvider;
    public final zzgwb keyProvider;
    /**
     * Combined set of seven contributions; authProvider is built from it.
     */
    public final zzgwb networkProvider;
    public final zzgwb authProvider;
    public final zzgwb wordListProvider;
    public final zzgwb wordProvider;
    public final zzgwb pageTurnProvider;
    public final zzgwb viewportSet;
    public final zzgwb dataProvider;
    public final zzgwb languageSource;
    public final zzgwb languageProvider;
    public final zzgwb loaderSet;
    public final zzgwb loaderProvider;
    public final zzgwb ttsCacheProvider;
    public final zzgwb headerSet;
    public final zzgwb headerState;
    public final zzgwb modeSwitch;
    public final zzgwb themeProvider;
    public final zzgwb retryPolicy;
    public final zzgwb cursorProvider;
    /**
     * Largest combined set here, eleven contributions; indexer is built from it.
     */
    public final zzgwb flags;
    public final zzgwb indexer;
    public final zzgwb consentStore;
    public final zzgwb activityLog;
    public final zzgwb clipboard;
    public final zzgwb hintProvider;
    public final zzgwb appState;
    public final zzgwb updateState;
    public final zzgwb packetSink;
    public final zzgwb quota;
    public final zzgwb recentProvider;
    public final zzgwb consent;
    public final zzgwb usageSet;
    public final zzgwb widgetHost;
    public final zzgwb timerTask;
    public final zzgwb feedbackSink;
    public final zzgwb hapticFeedback;
    /**
     * Shared by eventTracker and glueHeader, and read in mynovel for the store set.
     */
    public final zzgwb kioskMode;
    public final zzgwb eventTracker;
    public final zzgwb jsBridge;
    public final zzgwb bridgeProvider;
    public final zzgwb loggingProvider;
    public final zzgwb loggingSet;
    public final zzgwb visibilityProvider;
    public final zzgwb pauseProvider;
    public final zzgwb resumeProvider;
    public final zzgwb lifecycleSet;
    public final zzgwb inlineAds;
    public final zzgwb viewTracker;
    public final zzgwb headerProvider;
    public final zzgwb sharedStateProvider;
    public final zzgwb sharedStateSet;
    public final zzgwb sharedState;
    /**
     * Seventeen-input provider at the top of one branch of the graph; hello returns its value.
     */
    public final zzgwb synchronizerProvider;
    public final zzgwb syncSource;
    public final zzgwb syncProvider;
    public final zzgwb glueHeader;
    public final zzgwb redirect;
    public final zzgwb tabHost;
    /**
     * End of the chain built from updateState and tabHost; sorry returns its value.
     */
    public final zzgwb uploader;

    /**
     * Java rejects reading a blank final field by its simple name before it is assigned, so each
     * assignment must stay below the fields it is given; moving a line above its inputs stops
     * compilation rather than failing at run time.
     */
    public ReaderComponent(SignalComponent signalComponent, AppComponent appComponent, zzcru readerConfig, zzddt readStore, zzcop bookStore, zzcis blinding) {
        this.signalComponent = signalComponent;
        this.appComponent = appComponent;
        // Must exist before sessionProvider and modeSwitch, which both receive it.
        coreModule = new zzcth();
        this.readerConfig = readerConfig;
        this.readStore = readStore;
        this.bookStore = bookStore;
        viewModule = new zzctf();
        cursorState = new zzcvd();
        // Built before the first wrapped provider because volumeProvider and most later providers
        // take it as an argument.
        imageProvider = new zzcrv(readerConfig);
        zzgwb contextSource = AppComponent.getAppContext(this.appComponent);
        zzgwb privateStore = SignalComponent.getPrivateStore(this.signalComponent);
        // Most providers are wrapped with zzgvn.reading, while some, such as imageProvider,
        // storageProvider and headerModule, are built with a bare new; each field's form is part
        // of its wiring, so keep it when moving lines.
        volumeProvider = zzgvn.reading(new zzcuj(contextSource, imageProvider, privateStore));
        sessionProvider = zzgvn.reading(new zzctv(coreModule, volumeProvider));
        zzgwb volumeSource = SignalComponent.getVolumeProvider(this.signalComponent);
        dictionaryProvider = zzgvn.reading(new zzcoe(volumeSource));
        historyProvider = zzgvn.reading(new zzcok(imageProvider));
        zzgwb sessionStore = SignalComponent.getSessionStore(this.signalComponent);
        // Static factory result passed directly into synthesizerProvider rather than fetched from
        // a parent component.
        zzcov filterState = zzcov.IReader();
        synthesizerProvider = zzgvn.reading(new zzcod(sessionStore, historyProvider, filterState));
        zzgwb httpClient = SignalComponent.getHttpClient(this.signalComponent);
        searchProvider = zzgvn.reading(new zzcnw(httpClient, synthesizerProvider));
        // Uses zzfcw, unlike the zzfcy schedulers created for later providers.
        zzfcw volumeScheduler = zzfcw.IReader();
        volumeSourceProvider = zzgvn.reading(new zzcob(synthesizerProvider, dictionaryProvider, volumeScheduler));
        // A local alias for this.signalComponent; the same pattern recurs in later blocks, so both
        // accessor calls below read from the same parent as the field.
        SignalComponent cacheSignals = this.signalComponent;
        zzgwb commonSource = SignalComponent.getCommonProvider(cacheSignals);
        zzgwb clockSource = SignalComponent.getClockProvider(cacheSignals);
        cacheProvider = zzgvn.reading(new zzcoa(dictionaryProvider, searchProvider, commonSource, volumeSourceProvider, clockSource));
        zzfcy completionScheduler = zzfcy.IReader();
        completionProvider = zzgvn.reading(new zzcof(cacheProvider, completionScheduler, historyProvider));
        // In every zzgvz builder here the first number equals the count of reading calls and the
        // second the count of IReader calls that follow, as with one reading and three IReader
        // calls here; keep both numbers in step when adding or removing a contribution.
        zzgvy dispatcherBuilder = zzgvz.IReader(1, 3);
        dispatcherBuilder.IReader(AppComponent.getAdsProvider(this.appComponent));
        dispatcherBuilder.IReader(AppComponent.getHandlerProvider(this.appComponent));
        dispatcherBuilder.reading(sessionProvider);
        dispatcherBuilder.IReader(completionProvider);
        // The final no-arg IReader() turns the builder into the combined provider stored in the
        // field.
        dispatcher = dispatcherBuilder.IReader();
        viewportProvider = zzgvn.reading(new zzcwi(dispatcher));
        audioProvider = zzgvn.reading(zzczr.IReader());
        // A fresh getCommonProvider call is made for each consumer rather than sharing one local.
        zzgwb groupCommon = SignalComponent.getCommonProvider(this.signalComponent);
        groupLayout = zzgvn.reading(new zzctj(audioProvider, groupCommon));
        classifierProvider = new zzcry(readerConfig);
        bannerProvider = new zzcrx(readerConfig);
        SignalComponent layoutSignals = this.signalComponent;
        zzgwb mapperSource = SignalComponent.getMapperProvider(layoutSignals);
        zzgwb viewSource = SignalComponent.getViewProvider(layoutSignals);
        zzgwb bookSource = AppComponent.getBookProvider(this.appComponent);
        // Mixes signal-side mapper and view sources with imageProvider, bannerProvider and
        // AppComponent's book source.
        layoutProvider = zzgvn.reading(new zzfak(mapperSource, viewSource, imageProvider, bannerProvider, bookSource));
        storageProvider = new zzdek(readStore);
        storeReader = new zzdel(readStore);
        SignalComponent headerSignals = this.signalComponent;
        zzgwb headerHttpClient = SignalComponent.getHttpClient(headerSignals);
        zzfcy headerScheduler = zzfcy.IReader();
        zzgwb headerCommon = SignalComponent.getCommonProvider(headerSignals);
        zzgwb headerSchedulerSource = SignalComponent.getSchedulerProvider(headerSignals);
        AppComponent headerApp = this.appComponent;
        zzgwb clientSource = AppComponent.getClientProvider(headerApp);
        zzgwb configSource = SignalComponent.getConfigProvider(headerSignals);
        zzgwb sdkSource = AppComponent.getSdkProvider(headerApp);
        zzgwb settingsSource = SignalComponent.getSettingsProvider(headerSignals);
        zzgwb headerBookSource = AppComponent.getBookProvider(headerApp);
        zzgwb versionSource = AppComponent.getVersionProvider(headerApp);
        // All fifteen arguments except headerScheduler are zzgwb, so swapping two of them still
        // compiles; check the position against zzcnp's constructor when editing this list.
        headerFactory = zzgvn.reading(new zzcnp(headerHttpClient, headerScheduler, headerCommon, headerSchedulerSource, classifierProvider, imageProvider, clientSource, layoutProvider, storageProvider,
                storeReader, configSource, sdkSource, settingsSource, headerBookSource, versionSource));
        zzfcy headerModuleScheduler = zzfcy.IReader();
        // Unwrapped pairing of headerFactory with a scheduler, later added to networkSetBuilder
        // through reading.
        headerModule = new zzcta(headerFactory, headerModuleScheduler);
        SignalComponent noteSignals = this.signalComponent;
        zzgwb noteHttpClient = SignalComponent.getHttpClient(noteSignals);
        zzgwb noteStore = SignalComponent.getStoreProvider(noteSignals);
        zzgwb noteListener = SignalComponent.getListenerProvider(noteSignals);
        zzgwb noteMapper = SignalComponent.getMapperProvider(noteSignals);
        // Note provider built from signal-side client, store, listener and mapper plus the two
        // readerConfig wrappers.
        noteProvider = zzgvn.reading(new zzdpm(noteHttpClient, noteStore, noteListener, classifierProvider, imageProvider, noteMapper));
        SignalComponent highlightSignals = this.signalComponent;
        zzgwb highlightHttpClient = SignalComponent.getHttpClient(highlightSignals);
        zzgwb highlightStore = SignalComponent.getStoreProvider(highlightSignals);
        zzgwb highlightMapper = SignalComponent.getMapperProvider(highlightSignals);
        zzgwb highlightLogger = SignalComponent.getEventLogProvider(highlightSignals);
        zzgwb deviceSource = AppComponent.getDeviceProvider(this.appComponent);
        // Like noteProvider but with an event log and AppComponent's device source instead of a
        // listener.
        highlightProvider = zzgvn.reading(new zzdze(highlightHttpClient, highlightStore, classifierProvider, imageProvider, highlightMapper, highlightLogger, deviceSource));
        zzfcy annotationScheduler = zzfcy.IReader();
        annotationProvider = zzgvn.reading(new zzctt(noteProvider, annotationScheduler, highlightProvider));
        zzgwb shareCommon = SignalComponent.getCommonProvider(this.signalComponent);
        shareProvider = zzgvn.reading(new zzctm(audioProvider, shareCommon));
        zzgwb playbackCommon = SignalComponent.getCommonProvider(this.signalComponent);
        playbackProvider = zzgvn.reading(new zzctq(audioProvider, playbackCommon));
        // One AppComponent contribution via IReader and one local via reading, matching the (1, 1)
        // counts.
        zzgvy playbackSetBuilder = zzgvz.IReader(1, 1);
        playbackSetBuilder.IReader(AppComponent.getImpressionProvider(this.appComponent));
        playbackSetBuilder.reading(playbackProvider);
        playbackSet = playbackSetBuilder.IReader();
        // ttsProvider depends on playbackSet, so printProvider, which wraps it, sits below both.
        ttsProvider = zzgvn.reading(new zzcxs(playbackSet, imageProvider));
        zzfcy printScheduler = zzfcy.IReader();
        printProvider = new zzcsb(ttsProvider, printScheduler);
        zzfcy exportScheduler = zzfcy.IReader();
        exportProvider = new zzctc(headerFactory, exportScheduler);
        zzfcy lockScheduler = zzfcy.IReader();
        lockProvider = zzgvn.reading(new zzcoc(cacheProvider, lockScheduler, historyProvider));
        SignalComponent themeSignals = this.signalComponent;
        zzgwb themeHttpClient = SignalComponent.getHttpClient(themeSignals);
        zzgwb themeSessionStore = SignalComponent.getSessionStore(themeSignals);
        zzcot themeState = zzcot.IReader();
        themeSource = zzgvn.reading(new zzdfa(themeHttpClient, storeReader, imageProvider, themeSessionStore, themeState));
        themeStoreProvider = new zzdea(readStore, themeSource);
        // Seven reading contributions (two from AppComponent, five local) and three IReader ones;
        // the result feeds only pagerProvider.
        zzgvy viewConfigBuilder = zzgvz.IReader(7, 3);
        viewConfigBuilder.reading(AppComponent.getCacheProvider(this.appComponent));
        viewConfigBuilder.reading(AppComponent.getDelayProvider(this.appComponent));
        viewConfigBuilder.IReader(AppComponent.getRequestProvider(this.appComponent));
        viewConfigBuilder.IReader(AppComponent.getMainProvider(this.appComponent));
        viewConfigBuilder.reading(annotationProvider);
        viewConfigBuilder.reading(shareProvider);
        viewConfigBuilder.reading(printProvider);
        viewConfigBuilder.reading(exportProvider);
        viewConfigBuilder.IReader(lockProvider);
        viewConfigBuilder.reading(themeStoreProvider);
        viewConfig = viewConfigBuilder.IReader();
        // Read by tapProvider and returned directly by reading(), novel() and path().
        pagerProvider = zzgvn.reading(new zzcwb(viewConfig));
        zzgwb tapSchedulerSource = SignalComponent.getSchedulerProvider(this.signalComponent);
        zzfcy tapScheduler = zzfcy.IReader();
        tapProvider = zzgvn.reading(new zzcug(pagerProvider, imageProvider, tapSchedulerSource, tapScheduler));
        // Combines readStore with tapProvider and is then added to networkSetBuilder through
        // IReader.
        errorProvider = new zzdee(readStore, tapProvider);
        SignalComponent scrollSignals = this.signalComponent;
        zzgwb scrollHttpClient = SignalComponent.getHttpClient(scrollSignals);
        zzgwb storySource = AppComponent.getStoryProvider(this.appComponent);
        scrollProvider = new zzdeg(readStore, scrollHttpClient, storySource);
        brightnessProvider = new zzddx(readStore);
        // Reuses the scrollSignals alias, so orientation inputs come from the same SignalComponent
        // as scrollProvider.
        zzgwb orientationHttpClient = SignalComponent.getHttpClient(scrollSignals);
        zzgwb accountSource = SignalComponent.getAccountProvider(scrollSignals);
        zzcot orientationState = zzcot.IReader();
        // Takes both scrollProvider and brightnessProvider, so those two must be assigned first;
        // keyProvider wraps it next and mynovel reads it as well.
        orientationProvider = zzgvn.reading(new zzdfe(scrollProvider, orientationHttpClient, accountSource, brightnessProvider, orientationState));
        zzfcy keyScheduler = zzfcy.IReader();
        keyProvider = new zzdeh(readStore, orientationProvider, keyScheduler);
        // Three AppComponent providers plus groupLayout, headerModule, errorProvider and
        // keyProvider, counted as four reading and three IReader calls.
        zzgvy networkSetBuilder = zzgvz.IReader(4, 3);
        networkSetBuilder.reading(AppComponent.getFactoryProvider(this.appComponent));
        networkSetBuilder.IReader(AppComponent.getPageAdapter(this.appComponent));
        networkSetBuilder.IReader(AppComponent.getFallbackProvider(this.appComponent));
        networkSetBuilder.reading(groupLayout);
        networkSetBuilder.reading(headerModule);
        networkSetBuilder.IReader(errorProvider);
        networkSetBuilder.reading(keyProvider);
        networkProvider = networkSetBuilder.IReader();
        // Built from networkProvider and read by consentStore, synchronizerProvider, novel() and
        // path().
        authProvider = zzgvn.reading(new zzcwq(networkProvider));
        zzfcy wordListScheduler = zzfcy.IReader();
        wordListProvider = zzgvn.reading(new zzcts(noteProvider, wordListScheduler, highlightProvider));
        zzgwb wordCommon = SignalComponent.getCommonProvider(this.signalComponent);
        wordProvider = zzgvn.reading(new zzcti(audioProvider, wordCommon));
        zzfcy pageTurnScheduler = zzfcy.IReader();
        pageTurnProvider = new zzcsz(headerFactory, pageTurnScheduler);
        // Five reading contributions and two IReader ones; the result feeds dataProvider, which
        // reaches synchronizerProvider, novel() and path().
        zzgvy viewportSetBuilder = zzgvz.IReader(5, 2);
        viewportSetBuilder.reading(AppComponent.getProofProvider(this.appComponent));
        viewportSetBuilder.reading(AppComponent.getLocatorProvider(this.appComponent));
        viewportSetBuilder.IReader(AppComponent.getPathProvider(this.appComponent));
        viewportSetBuilder.IReader(AppComponent.getChapterProvider(this.appComponent));
        viewportSetBuilder.reading(wordListProvider);
        viewportSetBuilder.reading(wordProvider);
        viewportSetBuilder.reading(pageTurnProvider);
        viewportSet = viewportSetBuilder.IReader();
        dataProvider = zzgvn.reading(new zzcvh(viewportSet));
        zzgwb languageViewSource = SignalComponent.getViewProvider(this.signalComponent);
        languageSource = zzgvn.reading(new zzddb(imageProvider, languageViewSource));
        zzfcy languageScheduler = zzfcy.IReader();
        languageProvider = new zzcsy(languageSource, languageScheduler);
        // AppComponent's clock provider plus languageProvider, feeding loaderProvider.
        zzgvy loaderSetBuilder = zzgvz.IReader(1, 1);
        loaderSetBuilder.IReader(AppComponent.getClockProvider(this.appComponent));
        loaderSetBuilder.reading(languageProvider);
        loaderSet = loaderSetBuilder.IReader();
        loaderProvider = zzgvn.reading(new zzdcz(loaderSet));
        zzgwb ttsCacheCommon = SignalComponent.getCommonProvider(this.signalComponent);
        ttsCacheProvider = zzgvn.reading(new zzctu(audioProvider, ttsCacheCommon));
        // AppComponent's policy provider plus ttsCacheProvider, feeding headerState, which
        // synchronizerProvider, novel() and path() read.
        zzgvy headerSetBuilder = zzgvz.IReader(1, 1);
        headerSetBuilder.IReader(AppComponent.getPolicyProvider(this.appComponent));
        headerSetBuilder.reading(ttsCacheProvider);
        headerSet = headerSetBuilder.IReader();
        headerState = zzgvn.reading(new zzdcv(headerSet));
        // Takes the same two inputs as sessionProvider but constructs zzctw instead of zzctv.
        modeSwitch = zzgvn.reading(new zzctw(coreModule, volumeProvider));
        zzfcy themeScheduler = zzfcy.IReader();
        themeProvider = new zzctd(headerFactory, themeScheduler);
        retryPolicy = new zzdeb(readStore, themeSource);
        AppComponent cursorApp = this.appComponent;
        zzgwb cursorContext = AppComponent.getAppContext(cursorApp);
        zzgwb cursorSessionStore = SignalComponent.getSessionStore(this.signalComponent);
        zzgwb cursorStory = AppComponent.getStoryProvider(cursorApp);
        cursorProvider = new zzddz(readStore, cursorContext, cursorSessionStore, imageProvider, cursorStory);
        // Eight reading contributions (four from AppComponent, four local) and three IReader ones,
        // as the (8, 3) arguments state.
        zzgvy flagsBuilder = zzgvz.IReader(8, 3);
        flagsBuilder.reading(AppComponent.getNetworkProvider(this.appComponent));
        flagsBuilder.reading(AppComponent.getReaderProvider(this.appComponent));
        flagsBuilder.reading(AppComponent.getFeedProvider(this.appComponent));
        flagsBuilder.IReader(AppComponent.getEventProvider(this.appComponent));
        flagsBuilder.IReader(AppComponent.getIntroProvider(this.appComponent));
        flagsBuilder.IReader(AppComponent.getPrefsProvider(this.appComponent));
        flagsBuilder.reading(AppComponent.getWatcherProvider(this.appComponent));
        flagsBuilder.reading(modeSwitch);
        flagsBuilder.reading(themeProvider);
        flagsBuilder.reading(retryPolicy);
        flagsBuilder.reading(cursorProvider);
        flags = flagsBuilder.IReader();
        // Read by novel(), path() and, through its zzcwu value, by mynovel.
        indexer = zzgvn.reading(new zzcwv(flags));
        consentStore = zzgvn.reading(new zzcsa(authProvider));
        // activityLog shares coreModule with sessionProvider and modeSwitch and depends on
        // authProvider through consentStore.
        activityLog = new zzctp(coreModule, consentStore);
        zzgwb clipboardCommon = SignalComponent.getCommonProvider(this.signalComponent);
        clipboard = zzgvn.reading(new zzcto(audioProvider, clipboardCommon));
        hintProvider = new zzdec(readStore, themeSource);
        // One AppComponent provider via IReader and three local ones via reading; updateState is
        // built from the result.
        zzgvy appStateBuilder = zzgvz.IReader(3, 1);
        appStateBuilder.IReader(AppComponent.getContextProvider(this.appComponent));
        appStateBuilder.reading(activityLog);
        appStateBuilder.reading(clipboard);
        appStateBuilder.reading(hintProvider);
        appState = appStateBuilder.IReader();
        // updateState is consumed by synchronizerProvider, uploader, novel() and path().
        updateState = zzgvn.reading(new zzcxp(appState));
        // A set with a single AppComponent contribution and no local ones, which quota wraps.
        zzgvy packetSinkBuilder = zzgvz.IReader(0, 1);
        packetSinkBuilder.IReader(AppComponent.getViewProvider(this.appComponent));
        packetSink = packetSinkBuilder.IReader();
        quota = zzgvn.reading(new zzddn(packetSink));
        zzfcy recentScheduler = zzfcy.IReader();
        recentProvider = zzgvn.reading(new zzctr(noteProvider, recentScheduler, highlightProvider));
        consent = new zzddy(readStore, tapProvider);
        // One reading contribution (recentProvider) and one IReader one (consent); widgetHost
        // wraps the result.
        zzgvy usageSetBuilder = zzgvz.IReader(1, 1);
        usageSetBuilder.reading(recentProvider);
        usageSetBuilder.IReader(consent);
        usageSet = usageSetBuilder.IReader();
        widgetHost = zzgvn.reading(new zzczz(usageSet));
        zzgwb timerCommon = SignalComponent.getCommonProvider(this.signalComponent);
        timerTask = zzgvn.reading(new zzctl(audioProvider, timerCommon));
        zzfcy feedbackScheduler = zzfcy.IReader();
        feedbackSink = new zzctb(headerFactory, feedbackScheduler);
        hapticFeedback = new zzddu(readStore, tapProvider);
        zzgwb kioskHttpClient = SignalComponent.getHttpClient(this.signalComponent);
        zzgwb kioskBookSource = AppComponent.getBookProvider(this.appComponent);
        kioskMode = zzgvn.reading(new zzffd(kioskHttpClient, kioskBookSource));
        eventTracker = new zzddv(readStore, kioskMode);
        // AppComponent's route provider plus four local providers; bridgeProvider wraps the result
        // and in turn feeds visibilityProvider.
        zzgvy jsBridgeBuilder = zzgvz.IReader(3, 2);
        jsBridgeBuilder.IReader(AppComponent.getRouteProvider(this.appComponent));
        jsBridgeBuilder.reading(timerTask);
        jsBridgeBuilder.reading(feedbackSink);
        jsBridgeBuilder.IReader(hapticFeedback);
        jsBridgeBuilder.reading(eventTracker);
        jsBridge = jsBridgeBuilder.IReader();
        bridgeProvider = new zzcvw(jsBridge);
        zzfcy loggingScheduler = zzfcy.IReader();
        loggingProvider = zzgvn.reading(new zzctk(noteProvider, loggingScheduler, highlightProvider));
        // A (1, 0) set holding loggingProvider alone.
        zzgvy loggingSetBuilder = zzgvz.IReader(1, 0);
        loggingSetBuilder.reading(loggingProvider);
        loggingSet = loggingSetBuilder.IReader();
        zzfcy visibilityScheduler = zzfcy.IReader();
        zzgwb visibilitySchedulerSource = SignalComponent.getSchedulerProvider(this.signalComponent);
        // Combines the bridge and logging set with two scheduler inputs; mynovel, novel() and
        // path() all read its value.
        visibilityProvider = zzgvn.reading(new zzcvx(bridgeProvider, loggingSet, visibilityScheduler, visibilitySchedulerSource));
        zzfcy pauseScheduler = zzfcy.IReader();
        pauseProvider = zzgvn.reading(new zzcog(cacheProvider, pauseScheduler, historyProvider));
        resumeProvider = new zzdef(readStore, tapProvider);
        // Three IReader contributions and no reading ones; inlineAds takes the resulting set.
        zzgvy lifecycleSetBuilder = zzgvz.IReader(0, 3);
        lifecycleSetBuilder.IReader(AppComponent.getFormatProvider(this.appComponent));
        lifecycleSetBuilder.IReader(pauseProvider);
        lifecycleSetBuilder.IReader(resumeProvider);
        lifecycleSet = lifecycleSetBuilder.IReader();
        zzgwb inlineContext = AppComponent.getAppContext(this.appComponent);
        inlineAds = zzgvn.reading(new zzdcr(inlineContext, lifecycleSet, imageProvider));
        zzgwb trackerContext = AppComponent.getAppContext(this.appComponent);
        SignalComponent trackerSignals = this.signalComponent;
        zzgwb trackerSessionStore = SignalComponent.getSessionStore(trackerSignals);
        zzgwb contentSource = SignalComponent.getContentProvider(trackerSignals);
        // Mixes cursorState with app context, session store, imageProvider and a content source;
        // headerProvider and synchronizerProvider both take it.
        viewTracker = zzgvn.reading(new zzcve(cursorState, trackerContext, trackerSessionStore, imageProvider, contentSource));
        zzgwb headerContext = AppComponent.getAppContext(this.appComponent);
        headerProvider = zzgvn.reading(new zzctg(viewModule, headerContext, viewTracker));
        zzgwb sharedCommon = SignalComponent.getCommonProvider(this.signalComponent);
        // sharedStateProvider joins AppComponent's label provider in a (1, 1) set that sharedState
        // wraps.
        sharedStateProvider = new zzdej(readStore, sharedCommon);
        zzgvy sharedStateSetBuilder = zzgvz.IReader(1, 1);
        sharedStateSetBuilder.IReader(AppComponent.getLabelProvider(this.appComponent));
        sharedStateSetBuilder.reading(sharedStateProvider);
        sharedStateSet = sharedStateSetBuilder.IReader();
        sharedState = zzgvn.reading(new zzczu(sharedStateSet));
        AppComponent syncApp = this.appComponent;
        zzgwb classifierSource = AppComponent.getClassifierProvider(syncApp);
        zzgwb bannerSource = AppComponent.getBannerProvider(syncApp);
        SignalComponent syncSignals = this.signalComponent;
        zzgwb syncCommon = SignalComponent.getCommonProvider(syncSignals);
        zzgwb syncConfig = SignalComponent.getConfigProvider(syncSignals);
        zzgwb syncMapper = SignalComponent.getMapperProvider(syncSignals);
        zzgwb syncView = SignalComponent.getViewProvider(syncSignals);
        zzgwb syncListener = SignalComponent.getListenerProvider(syncSignals);
        zzgwb syncLogger = SignalComponent.getEventLogProvider(syncSignals);
        // Seventeen inputs, nearly all zzgwb, so a swapped pair still compiles; classifierSource
        // and bannerSource come from AppComponent, not from this class's classifierProvider and
        // bannerProvider fields.
        synchronizerProvider = zzgvn.reading(new zzdnl(dataProvider, authProvider, classifierSource, updateState, bannerSource, syncCommon, inlineAds, cacheProvider, headerProvider, viewTracker, syncConfig,
                sharedState, syncMapper, syncView, syncListener, syncLogger, headerState));
        // Start of the last chain: viewportProvider, then syncSource, syncProvider, the redirect
        // set with glueHeader, tabHost, and finally uploader together with updateState.
        syncSource = zzgvn.reading(new zzdfc(viewportProvider));
        syncProvider = new zzdei(syncSource);
        glueHeader = new zzddw(readStore, kioskMode);
        zzgvy redirectBuilder = zzgvz.IReader(1, 1);
        redirectBuilder.IReader(syncProvider);
        redirectBuilder.reading(glueHeader);
        redirect = redirectBuilder.IReader();
        tabHost = zzgvn.reading(new zzdcn(redirect));
        uploader = zzgvn.reading(new zzdeo(updateState, tabHost));
    }

    @Override
    public final zzdnj hello() {
        // Returns the current value of synchronizerProvider; the cast raises ClassCastException if
        // zzb() yields another type.
        return (zzdnj) synchronizerProvider.zzb();
    }

    @Override
    public final zzcox mynovel() {
        // readerConfig is read for each value it needs rather than once, so requestConfig and
        // listenerConfig come from separate read() calls, and adConfig and cursorConfig from
        // separate IReader() calls.
        zzezr requestConfig = readerConfig.read();
        zzgvw.IReader(requestConfig);
        zzezf adConfig = readerConfig.IReader();
        zzgvw.IReader(adConfig);
        // Same viewportProvider that read() returns, fetched here as the listener for readerState.
        zzcwh viewportListener = (zzcwh) viewportProvider.zzb();
        zzcwu indexListener = (zzcwu) this.indexer.zzb();
        // readingState comes from calling IReader() on AppComponent's reading provider, which is
        // also wrapped into the reading set below.
        zzewt readingState = AppComponent.getReadingProvider(appComponent).IReader();
        zzezf cursorConfig = readerConfig.IReader();
        zzgvw.IReader(cursorConfig);
        String bookId = readerConfig.book();
        zzeca filter = (zzeca) AppComponent.getFilterProvider(appComponent).zzb();
        zzezi readerInfo = readerConfig.reading();
        String name = (String) AppComponent.getNameProvider(appComponent).zzb();
        // The cursor is built fresh on each call from a config, the book id, a filter, reader info
        // and a name string.
        zzcvb cursor = new zzcvb(cursorConfig, bookId, filter, readerInfo, name);
        zzczp audio = (zzczp) audioProvider.zzb();
        // The argument 2 matches the two additions that follow, one through reading and one
        // through read.
        zzfrv readingSetBuilder = zzfrw.path(2);
        readingSetBuilder.reading(zzdbh.IReader(AppComponent.getReadingProvider(appComponent)));
        readingSetBuilder.read(AppComponent.getSnapshotProvider(appComponent));
        // The built collection is wrapped by zzcwz before joining readerState as its last
        // argument.
        zzcwy readingSet = zzcwz.IReader(readingSetBuilder.IReader());
        // Collects the eight values gathered so far; it becomes the first argument to zzcoz.
        zzcre readerState = new zzcre(requestConfig, adConfig, viewportListener, indexListener, readingState, cursor, audio, readingSet);
        // The app context is taken from the same AppComponent provider used while wiring the
        // constructor.
        Context context = (Context) AppComponent.getAppContext(appComponent).zzb();
        zzcfb storeInfo = readStore.read();
        int bookCount = bookStore.IReader();
        zzdqc listener = (zzdqc) SignalComponent.getListenerProvider(signalComponent).zzb();
        zzezr listenerConfig = readerConfig.read();
        zzgvw.IReader(listenerConfig);
        zzfen logger = (zzfen) SignalComponent.getEventLogProvider(signalComponent).zzb();
        // The listener and logger come from SignalComponent, paired with a second
        // readerConfig.read() result.
        zzcom listenerState = new zzcom(listener, listenerConfig, logger);
        zzdey storeState = readStore.book();
        zzgvw.IReader(storeState);
        // The argument 3 matches the three additions: the set from readStore and two values
        // converted through zzddt.IReader.
        zzfrv storeSetBuilder = zzfrw.path(3);
        // readStore turns the current tapProvider value into a set, which is passed to zzgvw
        // before being added.
        Set set = readStore.reading((zzcuf) tapProvider.zzb());
        zzgvw.IReader(set);
        storeSetBuilder.reading(set);
        // orientationProvider and kioskMode values are read now, so each call reflects their
        // current values.
        storeSetBuilder.read(zzddt.IReader((zzdfd) orientationProvider.zzb()));
        storeSetBuilder.read(zzddt.IReader((zzffc) kioskMode.zzb()));
        zzfrw storeSet = storeSetBuilder.IReader();
        // Returns the zzcoz result built from readerState, context, store info, bookCount,
        // listenerState, storeState, the wrapped store set and visibilityProvider's value.
        return zzcoz.IReader(readerState, context, storeInfo, bookCount, listenerState, storeState, new zzdce(storeSet), (zzcvv) visibilityProvider.zzb());
    }

    @Override
    public final zzcwp book() {
        throw null;
    }

    @Override
    public final zzcvg IReader() {
        throw null;
    }

    @Override
    public final zzdcy story() {
        throw null;
    }

    @Override
    public final zzegw novel() {
        // Builds a new zzegw on each call from ten current provider values; path() passes the same
        // ten in the same order but builds zzehc.
        return new zzegw((zzcvg) dataProvider.zzb(), (zzdcu) headerState.zzb(), (zzcwa) pagerProvider.zzb(),
                (zzcwp) authProvider.zzb(), (zzcwu) indexer.zzb(), (zzdac) AppComponent.getBannerProvider(appComponent).zzb(), (zzcxo) updateState.zzb(),
                (zzddm) quota.zzb(), (zzczy) widgetHost.zzb(), (zzcvv) visibilityProvider.zzb());
    }

    @Override
    public final zzcwh read() {
        // Returns viewportProvider's value, the same one mynovel uses as its viewport listener.
        return (zzcwh) viewportProvider.zzb();
    }

    @Override
    public final zzcwa reading() {
        // Returns pagerProvider's value, which also goes into novel() and path() as their third
        // argument.
        return (zzcwa) pagerProvider.zzb();
    }

    @Override
    public final zzden sorry() {
        // Returns uploader's value, the end of the chain that starts at viewportProvider and
        // updateState.
        return (zzden) uploader.zzb();
    }

    @Override
    public final zzehc path() {
        // Same arguments and order as novel(); a change to one list should be checked against the
        // other.
        return new zzehc((zzcvg) dataProvider.zzb(), (zzdcu) headerState.zzb(), (zzcwa) pagerProvider.zzb(),
                (zzcwp) authProvider.zzb(), (zzcwu) indexer.zzb(), (zzdac) AppComponent.getBannerProvider(appComponent).zzb(), (zzcxo) updateState.zzb(),
                (zzddm) quota.zzb(), (zzczy) widgetHost.zzb(), (zzcvv) visibilityProvider.zzb());
    }
}
