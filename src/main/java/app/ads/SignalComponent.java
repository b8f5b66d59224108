/*
 * Builds and holds a fixed graph of zzgwb provider objects for the ad signal code, wired once in
 * the constructor from a parent zzcgz and five module objects. Each provider is constructed from
 * providers assigned before it, and most are passed through zzgvn.reading before being stored. The
 * zzcgw overrides either call zzb() on one stored provider and cast the result, or return a new
 * object built with this component and null. The static get methods expose single providers, the
 * parent and the component itself, so other classes in the package can build on the same graph.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzc;
import com.google.android.gms.ads.nonagon.signalgeneration.zzd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzauc;
import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzcgw;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchb;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchf;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchh;
import com.google.android.gms.internal.ads.zzchi;
import com.google.android.gms.internal.ads.zzchj;
import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzchw;
import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcla;
import com.google.android.gms.internal.ads.zzclb;
import com.google.android.gms.internal.ads.zzclc;
import com.google.android.gms.internal.ads.zzcld;
import com.google.android.gms.internal.ads.zzcle;
import com.google.android.gms.internal.ads.zzclf;
import com.google.android.gms.internal.ads.zzcll;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcln;
import com.google.android.gms.internal.ads.zzclo;
import com.google.android.gms.internal.ads.zzclp;
import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzclu;
import com.google.android.gms.internal.ads.zzcmh;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcpc;
import com.google.android.gms.internal.ads.zzcpz;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzdca;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdmb;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzdny;
import com.google.android.gms.internal.ads.zzdod;
import com.google.android.gms.internal.ads.zzdqd;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdsf;
import com.google.android.gms.internal.ads.zzdsi;
import com.google.android.gms.internal.ads.zzdsz;
import com.google.android.gms.internal.ads.zzdta;
import com.google.android.gms.internal.ads.zzdtb;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzdtd;
import com.google.android.gms.internal.ads.zzdte;
import com.google.android.gms.internal.ads.zzdtf;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzdtw;
import com.google.android.gms.internal.ads.zzdzi;
import com.google.android.gms.internal.ads.zzebd;
import com.google.android.gms.internal.ads.zzebn;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzemi;
import com.google.android.gms.internal.ads.zzemw;
import com.google.android.gms.internal.ads.zzemx;
import com.google.android.gms.internal.ads.zzemy;
import com.google.android.gms.internal.ads.zzeqy;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzesv;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfao;
import com.google.android.gms.internal.ads.zzfar;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbb;
import com.google.android.gms.internal.ads.zzfbc;
import com.google.android.gms.internal.ads.zzfbk;
import com.google.android.gms.internal.ads.zzfcc;
import com.google.android.gms.internal.ads.zzfcs;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfdd;
import com.google.android.gms.internal.ads.zzfdf;
import com.google.android.gms.internal.ads.zzfeh;
import com.google.android.gms.internal.ads.zzfei;
import com.google.android.gms.internal.ads.zzfel;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfeo;
import com.google.android.gms.internal.ads.zzfeu;
import com.google.android.gms.internal.ads.zzfew;
import com.google.android.gms.internal.ads.zzfez;
import com.google.android.gms.internal.ads.zzffb;
import com.google.android.gms.internal.ads.zzffg;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfgk;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * All provider fields are final and assigned only in the constructor, so the graph cannot be
 * rewired after construction; every override reads from it without any locking of its own.
 */
public final class SignalComponent extends zzcgw {

    /**
     * Same reference as this, set by the field initializer, which runs before the constructor
     * body; so it is already non-null when the constructor hands it to zzgvp.IReader, and each
     * factory method passes it to the object it creates.
     */
    public final SignalComponent self = this;
    /**
     * The zzcgz passed to the constructor; zzchm, zzchc, zzchn, zzchj, zzchd, zzchl, zzche, zzchf,
     * zzchb, zzchp, zzcha, zzchi and zzchk are all built directly from it.
     */
    public final zzcgz parent;
    /**
     * Built from loaderModule and stored without the zzgvn.reading wrapper; its only consumer is
     * provideSignalsProvider.
     */
    public final zzgwb provideContentProviderRequestProvider;
    public final zzgwb providePackageNameProvider;
    /**
     * The only field wrapped by zzgwa.IReader rather than zzgvn.reading; it feeds
     * signalsTaskFactory, signalCollectorProvider, testState and cacheManagerProvider.
     */
    public final zzgwb provideSignalsProvider;
    /**
     * Kept alongside its wrapped form signalsTaskProvider; only the wrapped form is passed on, to
     * requestInfoProvider.
     */
    public final zzgwb signalsTaskFactory;
    public final zzgwb signalsTaskProvider;
    public final zzgwb provideApplicationContextProvider;
    public final zzgwb provideGmsBaseContextProvider;
    /**
     * Unwrapped provider combining the application context and the GMS base context providers;
     * requestInfoProvider, loader and signalCollectorProvider each take it.
     */
    public final zzgwb contextInfoFactory;
    public final zzgwb requestInfoProvider;
    public final zzgwb loader;
    public final zzgwb provideAdNetworkExecutorProvider;
    public final zzgwb provideScheduledExecutorProvider;
    public final zzgwb provideAdRequesterFactoryProvider;
    public final zzgwb executorProvider;
    public final zzgwb executorServiceProvider;
    public final zzgwb clockProvider;
    public final zzgwb baseSignalValueFactoryProvider;
    /**
     * Fed into config, flowTrackerProvider and sessionSignalProvider, so those three are built
     * from the same provider object.
     */
    public final zzgwb largeSignalConfig;
    public final zzgwb config;
    public final zzgwb provideVersionInfoParcelProvider;
    public final zzgwb eventQueueProvider;
    public final zzgwb componentContextProvider;
    public final zzgwb adConfigProvider;
    public final zzgwb signalCollectorProvider;
    public final zzgwb signalReporterProvider;
    public final zzgwb requestMonitorProvider;
    public final zzgwb testParcelFileDescriptorProvider;
    public final zzgwb defaultSourceProvider;
    public final zzgwb testBundleProvider;
    /**
     * Result of a builder holding exactly two providers, testParcelFileDescriptorProvider and
     * testBundleProvider.
     */
    public final zzgwb signalSourceSetProvider;
    public final zzgwb provideSignalSourceFactoryProvider;
    public final zzgwb flowTrackerProvider;
    public final zzgwb signalManagerProvider;
    public final zzgwb clientSettingsProvider;
    public final zzgwb stateTrackerProvider;
    public final zzgwb sessionStoreProvider;
    public final zzgwb sessionReaderProvider;
    public final zzgwb sessionWriterProvider;
    public final zzgwb sessionSignalProvider;
    public final zzgwb sessionTrackerProvider;
    public final zzgwb sessionManagerProvider;
    public final zzgwb componentSettingsProvider;
    public final zzgwb bufferProvider;
    public final zzgwb requestComponentProvider;
    /**
     * Wraps this component itself, so providers built from it (signalGeneratorProvider,
     * componentBinderProvider) can reach back into this graph.
     */
    public final zzgwb selfProvider;
    public final zzgwb parentSettingsProvider;
    public final zzgwb loaderInfoProvider;
    public final zzgwb cacheStoreProvider;
    public final zzgwb testState;
    public final zzgwb testProvider;
    public final zzgwb testList;
    public final zzgwb testCallable;
    public final zzgwb signalGeneratorProvider;
    public final zzgwb signalRequesterProvider;
    public final zzgwb cacheManagerProvider;
    public final zzgwb requestTimerProvider;
    public final zzgwb parentStateProvider;
    public final zzgwb parentFlagsProvider;
    public final zzgwb timedSignalProvider;
    public final zzgwb parentStateReaderProvider;
    public final zzgwb taskSchedulerProvider;
    public final zzgwb querySignalFactory;
    public final zzgwb testPage;
    public final zzgwb testSinkProvider;
    public final zzgwb extraSignalFactory;
    public final zzgwb testMappingProvider;
    public final zzgwb localeProvider;
    public final zzgwb contextWrapperProvider;
    public final zzgwb requestIdProvider;
    public final zzgwb loaderSettingsProvider;
    public final zzgwb configReaderProvider;
    public final zzgwb componentBinderProvider;
    public final zzgwb flowContextProvider;
    public final zzgwb defaultsProvider;
    public final zzgwb testPrefsProvider;
    public final zzgwb testPathFactory;
    public final zzgwb loaderExtrasProvider;
    public final zzgwb flowSessionProvider;
    public final zzgwb loaderFlagsProvider;
    public final zzgwb timeoutProvider;
    public final zzgwb eventBufferProvider;
    public final zzgwb workerProvider;
    public final zzgwb contextInfoProvider;
    public final zzgwb deviceInfoProvider;
    public final zzgwb storageSignalProvider;

    /**
     * The cast assumes executorProvider yields an Executor; a different type would only show up as
     * a ClassCastException at this call.
     */
    @Override
    public final Executor IReader() {
        return (Executor) this.executorProvider.zzb();
    }

    /**
     * Reads the same provider that is passed to provideAdRequesterFactoryProvider,
     * signalManagerProvider, signalGeneratorProvider, timeoutProvider and novel().
     */
    @Override
    public final ScheduledExecutorService reading() {
        return (ScheduledExecutorService) this.provideScheduledExecutorProvider.zzb();
    }

    /**
     * Returns the value of executorServiceProvider, which is built from zzfcu.IReader() alone and
     * takes no other provider of this graph.
     */
    @Override
    public final zzfwc const__2() {
        return (zzfwc) this.executorServiceProvider.zzb();
    }

    /**
     * The provider behind this value was built from requestInfoProvider, loader and
     * provideScheduledExecutorProvider, so those are the inputs that shape it.
     */
    @Override
    public final zzfen catch__2() {
        return (zzfen) this.provideAdRequesterFactoryProvider.zzb();
    }

    /**
     * Resolves the provider with the widest input list in the graph: requestComponentProvider was
     * built from thirteen other providers, including signalManagerProvider and
     * sessionManagerProvider.
     */
    @Override
    public final zzcll read() {
        return (zzcll) this.requestComponentProvider.zzb();
    }

    /**
     * Same flowTrackerProvider that feeds signalManagerProvider, requestComponentProvider,
     * testState, flowContextProvider and flowSessionProvider.
     */
    @Override
    public final zzfft class__2() {
        return (zzfft) this.flowTrackerProvider.zzb();
    }

    /**
     * signalGeneratorProvider was built with selfProvider among its nine inputs, so the returned
     * value can reach this component.
     */
    @Override
    public final zzaa char__3() {
        return (zzaa) this.signalGeneratorProvider.zzb();
    }

    /**
     * Unlike the provider-backed getters, this constructs a new SignalRequestComponent on every
     * call from self, the given request and null; two calls give two distinct objects.
     */
    @Override
    public final zzeri IReader(zzetk request) {
        return new SignalRequestComponent(this.self, request, null);
    }

    /**
     * cacheManagerProvider combines the application context, cacheStoreProvider,
     * provideSignalsProvider, testProvider and the ad requester factory provider.
     */
    @Override
    public final zzebn do__3() {
        return (zzebn) this.cacheManagerProvider.zzb();
    }

    /**
     * testCallable was built from testList and zzfcy.IReader(), so resolving it goes through the
     * ten inputs of testList.
     */
    @Override
    public final zzfaw break__2() {
        return (zzfaw) this.testCallable.zzb();
    }

    /**
     * sessionManagerProvider gathers the session store, reader, writer, session signal and session
     * tracker providers plus both context providers.
     */
    @Override
    public final zzdsz shin() {
        return (zzdsz) this.sessionManagerProvider.zzb();
    }

    /**
     * The same sessionTrackerProvider is also one of the inputs of sessionManagerProvider.
     */
    @Override
    public final zzdtt shll() {
        return (zzdtt) this.sessionTrackerProvider.zzb();
    }

    /**
     * Each call builds a new AdRequestComponentBuilder with self and null; nothing is cached, and
     * the remaining builder-returning overrides below follow the same pattern.
     */
    @Override
    public final zzcoq book() {
        return new AdRequestComponentBuilder(this.self, null);
    }

    /**
     * New BannerComponentBuilder per call, holding this component through self.
     */
    @Override
    public final zzdep path() {
        return new BannerComponentBuilder(this.self, null);
    }

    /**
     * New NativeComponentBuilder per call, holding this component through self.
     */
    @Override
    public final zzdfl mynovel() {
        return new NativeComponentBuilder(this.self, null);
    }

    /**
     * requestTimerProvider wraps zzfao.IReader() and takes no input from this graph.
     */
    @Override
    public final zzfam void__3() {
        return (zzfam) this.requestTimerProvider.zzb();
    }

    /**
     * signalRequesterProvider was built from signalCollectorProvider alone.
     */
    @Override
    public final zzc if__3() {
        return (zzc) this.signalRequesterProvider.zzb();
    }

    /**
     * New QueryComponentBuilder per call.
     */
    @Override
    public final zzeuf else__3() {
        return new QueryComponentBuilder(this.self, null);
    }

    /**
     * New SignalGenerationComponentBuilder per call.
     */
    @Override
    public final zzg for__3() {
        return new SignalGenerationComponentBuilder(this.self, null);
    }

    /**
     * New SignalManagerComponentBuilder per call.
     */
    @Override
    public final zzdrk hello() {
        return new SignalManagerComponentBuilder(this.self, null);
    }

    /**
     * New AppOpenComponentBuilder per call.
     */
    @Override
    public final zzcpz story() {
        return new AppOpenComponentBuilder(this.self, null);
    }

    /**
     * New EventComponentBuilder per call.
     */
    @Override
    public final zzevt goto__3() {
        return new EventComponentBuilder(this.self, null);
    }

    /**
     * New RewardedComponentBuilder per call.
     */
    @Override
    public final zzeyy this__3() {
        return new RewardedComponentBuilder(this.self, null);
    }

    /**
     * New InterstitialComponentBuilder per call.
     */
    @Override
    public final zzdms sorry() {
        return new InterstitialComponentBuilder(this.self, null);
    }

    /**
     * New ExtrasComponentBuilder per call.
     */
    @Override
    public final zzexk long__3() {
        return new ExtrasComponentBuilder(this.self, null);
    }

    /**
     * Constructs a new zzcxx on each call from whatever the scheduled executor and clock providers
     * yield at that moment; timeoutProvider is built from these same two providers.
     */
    @Override
    public final zzcxx novel() {
        return new zzcxx(
                (ScheduledExecutorService) this.provideScheduledExecutorProvider.zzb(),
                (Clock) this.clockProvider.zzb());
    }

    /**
     * These static accessors read public final fields directly, so for one component they return
     * the same object on every call; a null component throws NullPointerException.
     */
    public static zzcgz getParent(SignalComponent component) {
        return component.parent;
    }

    public static zzgwb getTimeoutProvider(SignalComponent component) {
        return component.timeoutProvider;
    }

    public static zzgwb getSignalManagerProvider(SignalComponent component) {
        return component.signalManagerProvider;
    }

    public static zzgwb getFlowContextProvider(SignalComponent component) {
        return component.flowContextProvider;
    }

    public static zzgwb getEventBufferProvider(SignalComponent component) {
        return component.eventBufferProvider;
    }

    public static zzgwb getTestPathFactory(SignalComponent component) {
        return component.testPathFactory;
    }

    public static zzgwb getSignalCollectorProvider(SignalComponent component) {
        return component.signalCollectorProvider;
    }

    public static zzgwb getTestPrefsProvider(SignalComponent component) {
        return component.testPrefsProvider;
    }

    public static zzgwb getAdConfigProvider(SignalComponent component) {
        return component.adConfigProvider;
    }

    public static zzgwb getLoaderFlagsProvider(SignalComponent component) {
        return component.loaderFlagsProvider;
    }

    public static zzgwb getTaskSchedulerProvider(SignalComponent component) {
        return component.taskSchedulerProvider;
    }

    public static zzgwb getStorageSignalProvider(SignalComponent component) {
        return component.storageSignalProvider;
    }

    public static zzgwb getWorkerProvider(SignalComponent component) {
        return component.workerProvider;
    }

    public static zzgwb getTimedSignalProvider(SignalComponent component) {
        return component.timedSignalProvider;
    }

    public static zzgwb getConfigReaderProvider(SignalComponent component) {
        return component.configReaderProvider;
    }

    public static zzgwb getProvideAdRequesterFactoryProvider(SignalComponent component) {
        return component.provideAdRequesterFactoryProvider;
    }

    public static zzgwb getParentFlagsProvider(SignalComponent component) {
        return component.parentFlagsProvider;
    }

    public static zzgwb getProvideGmsBaseContextProvider(SignalComponent component) {
        return component.provideGmsBaseContextProvider;
    }

    public static zzgwb getProvideVersionInfoParcelProvider(SignalComponent component) {
        return component.provideVersionInfoParcelProvider;
    }

    public static zzgwb getTestCallable(SignalComponent component) {
        return component.testCallable;
    }

    public static zzgwb getTestProvider(SignalComponent component) {
        return component.testProvider;
    }

    public static zzgwb getConfig(SignalComponent component) {
        return component.config;
    }

    public static zzgwb getParentStateProvider(SignalComponent component) {
        return component.parentStateProvider;
    }

    public static zzgwb getExecutorProvider(SignalComponent component) {
        return component.executorProvider;
    }

    public static zzgwb getRequestTimerProvider(SignalComponent component) {
        return component.requestTimerProvider;
    }

    public static zzgwb getDeviceInfoProvider(SignalComponent component) {
        return component.deviceInfoProvider;
    }

    public static zzgwb getComponentBinderProvider(SignalComponent component) {
        return component.componentBinderProvider;
    }

    public static zzgwb getFlowTrackerProvider(SignalComponent component) {
        return component.flowTrackerProvider;
    }

    public static zzgwb getRequestIdProvider(SignalComponent component) {
        return component.requestIdProvider;
    }

    public static zzgwb getTestMappingProvider(SignalComponent component) {
        return component.testMappingProvider;
    }

    public static zzgwb getLoaderInfoProvider(SignalComponent component) {
        return component.loaderInfoProvider;
    }

    public static zzgwb getSelfProvider(SignalComponent component) {
        return component.selfProvider;
    }

    public static zzgwb getProvideScheduledExecutorProvider(SignalComponent component) {
        return component.provideScheduledExecutorProvider;
    }

    public static zzgwb getLocaleProvider(SignalComponent component) {
        return component.localeProvider;
    }

    public static zzgwb getContextWrapperProvider(SignalComponent component) {
        return component.contextWrapperProvider;
    }

    public static zzgwb getLoaderExtrasProvider(SignalComponent component) {
        return component.loaderExtrasProvider;
    }

    public static zzgwb getDefaultsProvider(SignalComponent component) {
        return component.defaultsProvider;
    }

    public static zzgwb getParentStateReaderProvider(SignalComponent component) {
        return component.parentStateReaderProvider;
    }

    /**
     * Returns the component itself, since self always equals this.
     */
    public static SignalComponent getSelf(SignalComponent component) {
        return component.self;
    }

    public static zzgwb getClockProvider(SignalComponent component) {
        return component.clockProvider;
    }

    public static zzgwb getLargeSignalConfig(SignalComponent component) {
        return component.largeSignalConfig;
    }

    public static zzgwb getStateTrackerProvider(SignalComponent component) {
        return component.stateTrackerProvider;
    }

    public static zzgwb getEventQueueProvider(SignalComponent component) {
        return component.eventQueueProvider;
    }

    public static zzgwb getTestPage(SignalComponent component) {
        return component.testPage;
    }

    public static zzgwb getProvideApplicationContextProvider(SignalComponent component) {
        return component.provideApplicationContextProvider;
    }

    public static zzgwb getTestSinkProvider(SignalComponent component) {
        return component.testSinkProvider;
    }

    public static zzgwb getClientSettingsProvider(SignalComponent component) {
        return component.clientSettingsProvider;
    }

    public static zzgwb getTestState(SignalComponent component) {
        return component.testState;
    }

    public static zzgwb getLoaderSettingsProvider(SignalComponent component) {
        return component.loaderSettingsProvider;
    }

    public static zzgwb getContextInfoProvider(SignalComponent component) {
        return component.contextInfoProvider;
    }

    public static zzgwb getCacheStoreProvider(SignalComponent component) {
        return component.cacheStoreProvider;
    }

    public static zzgwb getParentSettingsProvider(SignalComponent component) {
        return component.parentSettingsProvider;
    }

    public static zzgwb getDefaultSourceProvider(SignalComponent component) {
        return component.defaultSourceProvider;
    }

    public static zzgwb getFlowSessionProvider(SignalComponent component) {
        return component.flowSessionProvider;
    }

    public static zzgwb getExecutorServiceProvider(SignalComponent component) {
        return component.executorServiceProvider;
    }

    public static zzgwb getSessionManagerProvider(SignalComponent component) {
        return component.sessionManagerProvider;
    }

    // Providers are wired in dependency order: each one may only refer to those created before it.
    public SignalComponent(
            zzcgz parent,
            zzcla loaderModule,
            zzfeh flowModule,
            zzcln clientModule,
            zzfbb clockModule,
            zzciq adsModule) {
        // Stored first, but the lines below read the parameter parent, which holds the same
        // reference.
        this.parent = parent;
        // Not wrapped by zzgvn.reading, unlike providePackageNameProvider on the next line; the
        // two are combined in provideSignalsProvider.
        this.provideContentProviderRequestProvider = new zzcld(loaderModule);
        this.providePackageNameProvider = zzgvn.reading(new zzchm(parent));
        this.provideSignalsProvider =
                zzgwa.IReader(
                        new zzclr(this.provideContentProviderRequestProvider, this.providePackageNameProvider));
        // zzfcy.IReader() recurs as an input throughout this constructor, each time as a fresh
        // call rather than a stored field.
        this.signalsTaskFactory = new zzfel(zzfcy.IReader(), this.provideSignalsProvider);
        this.signalsTaskProvider = zzgvn.reading(this.signalsTaskFactory);
        this.provideApplicationContextProvider = new zzchc(parent);
        this.provideGmsBaseContextProvider = new zzchn(parent);
        // Needs both context providers assigned on the two lines above it.
        this.contextInfoFactory =
                new zzfew(this.provideApplicationContextProvider, this.provideGmsBaseContextProvider);
        // Takes the wrapped signalsTaskProvider, which is why that wrapper has to be assigned
        // first.
        this.requestInfoProvider =
                zzgvn.reading(
                        new zzfeu(this.signalsTaskProvider, zzfez.IReader(), this.contextInfoFactory));
        this.loader = new zzffb(zzfez.IReader(), this.contextInfoFactory);
        // The scheduled executor provider is built on top of this ad network executor provider, so
        // this one must come first.
        this.provideAdNetworkExecutorProvider = zzgvn.reading(
                zzfdf.IReader());
        this.provideScheduledExecutorProvider = zzgvn.reading(
                new zzfdd(this.provideAdNetworkExecutorProvider));
        // Depends on requestInfoProvider, loader and the scheduled executor provider, which are
        // all assigned above.
        this.provideAdRequesterFactoryProvider =
                zzgvn.reading(
                        new zzfeo(this.requestInfoProvider, this.loader, this.provideScheduledExecutorProvider));
        this.executorProvider = zzgvn.reading(
                zzfcs.IReader());
        this.executorServiceProvider = zzgvn.reading(
                zzfcu.IReader());
        // clockModule is used only here; every later clock input reads this clockProvider.
        this.clockProvider = zzgvn.reading(
                new zzfbc(clockModule));
        // Built from clientModule and left unwrapped; config and requestComponentProvider both
        // take it.
        this.baseSignalValueFactoryProvider =
                new zzclu(clientModule, this.provideApplicationContextProvider);
        this.largeSignalConfig = zzgvn.reading(
                zzdnw.IReader());
        // Combines the base signal value factory with largeSignalConfig;
        // provideVersionInfoParcelProvider, signalManagerProvider, requestComponentProvider and
        // configReaderProvider each take this config.
        this.config =
                zzgvn.reading(new zzdny(this.baseSignalValueFactoryProvider, this.largeSignalConfig));
        this.provideVersionInfoParcelProvider =
                zzgvn.reading(new zzchj(parent, this.config));
        this.eventQueueProvider = zzgvn.reading(
                new zzeic(zzfcy.IReader()));
        // Unwrapped provider from parent whose only consumer is signalManagerProvider.
        this.componentContextProvider = new zzchd(parent);
        this.adConfigProvider = zzgvn.reading(
                new zzchl(parent));
        // Shared input of signalReporterProvider, testProvider, signalGeneratorProvider and
        // signalRequesterProvider.
        this.signalCollectorProvider =
                zzgvn.reading(
                        new zzdqk(
                                zzfcy.IReader(), this.provideSignalsProvider, this.contextInfoFactory, zzfez.IReader()));
        this.signalReporterProvider =
                zzgvn.reading(new zzdqm(this.adConfigProvider, this.signalCollectorProvider));
        // Links ad configuration with the ad requester factory provider;
        // testParcelFileDescriptorProvider is built from it.
        this.requestMonitorProvider =
                zzgvn.reading(new zzdzi(this.adConfigProvider, this.provideAdRequesterFactoryProvider));
        this.testParcelFileDescriptorProvider =
                zzgvn.reading(new zzchg(this.requestMonitorProvider, zzfcy.IReader()));
        this.defaultSourceProvider = zzgvn.reading(zzdsi.IReader());
        this.testBundleProvider = zzgvn.reading(new zzchh(this.defaultSourceProvider, zzfcy.IReader()));
        // sourceSetBuilder is a local; after the two additions below it yields
        // signalSourceSetProvider and is not kept.
        zzgvy sourceSetBuilder = zzgvz.IReader(0, 2);
        // Both additions must happen before the builder's no-argument IReader call builds the set
        // provider.
        sourceSetBuilder.IReader(this.testParcelFileDescriptorProvider);
        sourceSetBuilder.IReader(this.testBundleProvider);
        this.signalSourceSetProvider = sourceSetBuilder.IReader();
        // Unwrapped factory over the two-element source set; signalManagerProvider is its only
        // consumer.
        this.provideSignalSourceFactoryProvider = new zzdca(this.signalSourceSetProvider);
        // FlowSettingsFactory.create() and FlowOptionsFactory.create() are each called once, here,
        // during construction.
        this.flowTrackerProvider =
                zzgvn.reading(
                        new zzffg(
                                this.provideApplicationContextProvider,
                                this.provideGmsBaseContextProvider,
                                this.largeSignalConfig,
                                FlowSettingsFactory.create(),
                                FlowOptionsFactory.create()));
        // Placed after flowTrackerProvider, signalReporterProvider and
        // provideSignalSourceFactoryProvider because it takes all three among its ten inputs.
        this.signalManagerProvider =
                zzgvn.reading(
                        new zzdsf(
                                this.executorProvider,
                                this.provideApplicationContextProvider,
                                this.componentContextProvider,
                                zzfcy.IReader(),
                                this.config,
                                this.provideScheduledExecutorProvider,
                                this.signalReporterProvider,
                                this.provideGmsBaseContextProvider,
                                this.provideSignalSourceFactoryProvider,
                                this.flowTrackerProvider));
        // clientModule's second use, after baseSignalValueFactoryProvider.
        this.clientSettingsProvider = zzgvn.reading(new zzcmh(clientModule));
        this.stateTrackerProvider = zzgvn.reading(new zzdod(zzfcy.IReader()));
        // sessionManagerProvider and sessionTrackerProvider both take this same store provider.
        this.sessionStoreProvider =
                zzgvn.reading(
                        new zzdtd(this.provideApplicationContextProvider, this.provideGmsBaseContextProvider));
        this.sessionReaderProvider = zzgvn.reading(new zzdtf(this.provideApplicationContextProvider));
        this.sessionWriterProvider = zzgvn.reading(new zzdta(this.provideApplicationContextProvider));
        // Ties the session flow to signalManagerProvider, which must already be assigned.
        this.sessionSignalProvider =
                zzgvn.reading(new zzdtb(this.signalManagerProvider, this.largeSignalConfig));
        this.sessionTrackerProvider =
                zzgvn.reading(
                        new zzdte(
                                this.provideApplicationContextProvider,
                                this.sessionStoreProvider,
                                zzdtw.IReader(),
                                zzfcy.IReader()));
        // Assigned after all five session providers it consumes.
        this.sessionManagerProvider =
                zzgvn.reading(
                        new zzdtc(
                                this.sessionStoreProvider,
                                this.sessionReaderProvider,
                                this.sessionWriterProvider,
                                this.provideApplicationContextProvider,
                                this.provideGmsBaseContextProvider,
                                this.sessionSignalProvider,
                                this.sessionTrackerProvider));
        this.componentSettingsProvider = new zzche(parent);
        this.bufferProvider = zzgvn.reading(zzbbn.IReader());
        // Requires every one of its thirteen inputs to be assigned above; moving this assignment
        // earlier would pass null fields into zzclm.
        this.requestComponentProvider =
                zzgvn.reading(
                        new zzclm(
                                this.provideApplicationContextProvider,
                                this.provideGmsBaseContextProvider,
                                this.config,
                                this.provideVersionInfoParcelProvider,
                                this.eventQueueProvider,
                                this.signalManagerProvider,
                                this.clientSettingsProvider,
                                this.stateTrackerProvider,
                                this.sessionManagerProvider,
                                this.componentSettingsProvider,
                                this.flowTrackerProvider,
                                this.baseSignalValueFactoryProvider,
                                this.bufferProvider));
        // Wraps an existing instance through zzgvp.IReader rather than a factory; self is already
        // non-null here because of the field initializer.
        this.selfProvider = zzgvp.IReader(this.self);
        this.parentSettingsProvider = zzgvn.reading(new zzchf(parent));
        this.loaderInfoProvider = new zzclb(loaderModule);
        // Shared by testList and cacheManagerProvider.
        this.cacheStoreProvider =
                zzgvn.reading(new zzebd(this.provideApplicationContextProvider, zzfcy.IReader()));
        // testState feeds both testList and signalGeneratorProvider.
        this.testState = zzgvn.reading(
                new zzfgk(
                        this.provideApplicationContextProvider,
                        zzfcy.IReader(),
                        this.provideSignalsProvider,
                        this.flowTrackerProvider));
        this.testProvider = zzgvn.reading(
                new zzdqd(this.signalCollectorProvider, zzfcy.IReader()));
        // LoaderOptionsFactory.create() is called once here; this provider also needs
        // loaderInfoProvider, cacheStoreProvider, testState and testProvider, all assigned just
        // above.
        this.testList = zzgvn.reading(
                new zzdmb(
                        this.provideApplicationContextProvider,
                        this.executorProvider,
                        this.parentSettingsProvider,
                        this.provideGmsBaseContextProvider,
                        this.loaderInfoProvider,
                        LoaderOptionsFactory.create(),
                        this.cacheStoreProvider,
                        this.testState,
                        this.testProvider,
                        this.provideAdRequesterFactoryProvider));
        this.testCallable = zzgvn.reading(
                new zzcho(this.testList, zzfcy.IReader()));
        // Must follow testCallable and selfProvider, which are among its nine inputs.
        this.signalGeneratorProvider = zzgvn.reading(
                new zzab(
                        this.selfProvider,
                        this.provideApplicationContextProvider,
                        this.parentSettingsProvider,
                        this.testCallable,
                        zzfcy.IReader(),
                        this.provideScheduledExecutorProvider,
                        this.signalCollectorProvider,
                        this.testState,
                        this.provideGmsBaseContextProvider));
        this.signalRequesterProvider = zzgvn.reading(new zzd(this.signalCollectorProvider));
        this.cacheManagerProvider =
                zzgvn.reading(
                        new zzebq(
                                this.provideApplicationContextProvider,
                                this.cacheStoreProvider,
                                this.provideSignalsProvider,
                                this.testProvider,
                                this.provideAdRequesterFactoryProvider));
        this.requestTimerProvider = zzgvn.reading(zzfao.IReader());
        this.parentStateProvider = zzgvn.reading(new zzchb(parent));
        // parentFlagsProvider and parentStateReaderProvider each pair parent with the wrapped
        // parentStateProvider assigned just above.
        this.parentFlagsProvider = new zzchp(parent, this.parentStateProvider);
        this.timedSignalProvider = zzgvn.reading(new zzdqo(this.clockProvider));
        this.parentStateReaderProvider = new zzcha(parent, this.parentStateProvider);
        this.taskSchedulerProvider = zzgvn.reading(zzfda.IReader());
        this.querySignalFactory = new zzeqy(zzfcy.IReader(), this.provideApplicationContextProvider);
        // Pairs the unwrapped query signal factory with the clock provider; testMappingProvider
        // follows the same factory-plus-clock form with extraSignalFactory.
        this.testPage = zzgvn.reading(new zzemx(this.querySignalFactory, this.clockProvider));
        this.testSinkProvider = zzgvn.reading(zzeli.IReader());
        this.extraSignalFactory = new zzemi(zzfcy.IReader(), this.provideApplicationContextProvider);
        this.testMappingProvider = zzgvn.reading(new zzemw(this.extraSignalFactory, this.clockProvider));
        // Built from clockProvider alone.
        this.localeProvider = zzgvn.reading(new zzemy(this.clockProvider));
        this.contextWrapperProvider = new zzclo(this.provideApplicationContextProvider);
        this.requestIdProvider = zzgvn.reading(zzfar.IReader());
        this.loaderSettingsProvider = new zzclc(loaderModule);
        this.configReaderProvider = zzgvn.reading(new zzchi(parent, this.config));
        this.componentBinderProvider = new zzchk(parent, this.selfProvider);
        // Combines the application context with flowTrackerProvider.
        this.flowContextProvider = new zzchw(this.provideApplicationContextProvider, this.flowTrackerProvider);
        this.defaultsProvider = zzgvn.reading(DefaultsFactory.create());
        // SubcomponentProvider and ProviderFactory receive this while the constructor is still
        // running; fields assigned after this point are still null, so their own construction must
        // not read them.
        this.testPrefsProvider = new SubcomponentProvider(this);
        this.testPathFactory = new ProviderFactory(this);
        this.loaderExtrasProvider = new zzcle(loaderModule);
        // flowModule is used only here.
        this.flowSessionProvider =
                zzgvn.reading(
                        new zzfei(
                                flowModule,
                                this.provideApplicationContextProvider,
                                this.provideGmsBaseContextProvider,
                                this.flowTrackerProvider));
        this.loaderFlagsProvider = new zzclf(loaderModule);
        // Stored unwrapped, so zzcpc receives the scheduled executor and clock providers directly.
        this.timeoutProvider =
                new zzcpc(
                        this.provideScheduledExecutorProvider, this.clockProvider);
        this.eventBufferProvider = zzgvn.reading(zzfbk.IReader());
        this.workerProvider = zzgvn.reading(zzfcc.IReader());
        this.contextInfoProvider = zzgvn.reading(new zzclp(this.provideApplicationContextProvider));
        this.deviceInfoProvider = zzgvn.reading(zzauc.IReader());
        // Last assignment; from here on every field of the component is set.
        this.storageSignalProvider = zzgvn.reading(new zzesv(this.provideApplicationContextProvider));
    }

}
