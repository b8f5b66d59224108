/*
 * Builds a fixed graph of provider objects when constructed, and serves three results from it
 * through the zzh accessors zza, zzb and zzc. The constructor fills each zzgwb field from three
 * kinds of input: providers of the parent SignalComponent, its own parameters, and fields assigned
 * earlier, so the order of assignments is the dependency order. Several fields are merged by zzgvz
 * and zzgvs builders into collection or keyed providers, and the largest of these gathers
 * thirty-six entries into stageZ. From there data passes through stageUpperB into stageUpperC, and
 * then into stageUpperD, which zzc reads, while zza and zzb read forProvider and stageUpperA
 * directly.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzckw;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzduz;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeam;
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
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Subclass of zzh whose only behaviour besides wiring is the three overridden accessors at the
 * end, each reading one stored provider and casting its result.
 */
public final class SignalGraph extends zzh {
  public final SignalGraph self = this;

  /**
   * Parent component whose providers are read through the static SignalComponent accessor methods;
   * it is assigned first because most later constructor lines reach it through this field.
   */
  public final SignalComponent signalComponent;

  /**
   * Built over the application context; consumed by stageMonitorProvider and again by stageUpperC
   * near the end of the graph.
   */
  public final zzgwb contextWrapperProvider;

  /**
   * Derived from the zzae parameter through zzaf; its only consumer is stageMonitorProvider.
   */
  public final zzgwb requestParamsProvider;

  /**
   * Shared input for stageMonitorProvider, longProvider, stageQ and stageUpperC, so a change here
   * reaches both ends of the graph.
   */
  public final zzgwb timerProvider;

  public final zzgwb stageMonitorProvider;

  public final zzgwb signalsStageProvider;

  public final zzgwb rendererStageProvider;

  /**
   * Two-entry keyed provider whose keys are zzfdx.SIGNALS and zzfdx.RENDERER;
   * stageListenerProvider pairs it with stageMonitorProvider.
   */
  public final zzgwb stageMapProvider;

  public final zzgwb stageListenerProvider;

  public final zzgwb stageListenersProvider;

  /**
   * Built from the zzcus parameter and passed into more providers than any other field, including
   * forProvider, finallyProvider, most stage fields and stageUpperC.
   */
  public final zzgwb clockProvider;

  /**
   * Consumed by forProvider and by stageQ, where it is paired with timerProvider.
   */
  public final zzgwb doProvider;

  /**
   * Second of three providers derived from the zzae parameter; feeds forProvider, stageM, stageR
   * and stageT.
   */
  public final zzgwb ifProvider;

  /**
   * Read directly by zza, and also an input to elseProvider and finallyProvider, so the same
   * object serves both the accessor and the inner graph.
   */
  public final zzgwb forProvider;

  public final zzgwb charProvider;

  public final zzgwb elseProvider;

  public final zzgwb gotoProvider;

  public final zzgwb longProvider;

  public final zzgwb thisProvider;

  public final zzgwb voidProvider;

  public final zzgwb breakProvider;

  public final zzgwb catchProvider;

  public final zzgwb classProvider;

  public final zzgwb constProvider;

  public final zzgwb finalProvider;

  public final zzgwb floatProvider;

  public final zzgwb shortProvider;

  public final zzgwb ffProvider;

  /**
   * Collection of four providers that throwProvider wraps; it is the only route by which the
   * stage-listener, void, catch and ff branches reach whileProvider.
   */
  public final zzgwb superProvider;

  public final zzgwb throwProvider;

  /**
   * Reused by switchProvider, stageUpperC and stageUpperD, joining the listener branch to the
   * final result.
   */
  public final zzgwb whileProvider;

  public final zzgwb doubleProvider;

  public final zzgwb importProvider;

  public final zzgwb nativeProvider;

  public final zzgwb signalCollectorProvider;

  public final zzgwb publicProvider;

  /**
   * Built from the zzcus parameter and the application context; shared by staticProvider,
   * cachedSignalsProvider, switchProvider, strictfpProvider, stageM and stageT.
   */
  public final zzgwb returnProvider;

  public final zzgwb staticProvider;

  public final zzgwb cachedSignalsProvider;

  public final zzgwb switchProvider;

  public final zzgwb throwsProvider;

  public final zzgwb leadSignalProvider;

  public final zzgwb booleanProvider;

  public final zzgwb defaultProvider;

  public final zzgwb settingsAccessProvider;

  public final zzgwb extendsProvider;

  public final zzgwb finallyProvider;

  public final zzgwb packageProvider;

  public final zzgwb privateProvider;

  /**
   * Third provider derived from the zzae parameter; its consumers are continueProvider and
   * volatileProvider.
   */
  public final zzgwb abstractProvider;

  public final zzgwb continueProvider;

  public final zzgwb okProvider;

  public final zzgwb strictfpProvider;

  public final zzgwb volatileProvider;

  public final zzgwb interfaceProvider;

  public final zzgwb protectedProvider;

  public final zzgwb transientProvider;

  public final zzgwb implementsProvider;

  public final zzgwb instanceofProvider;

  public final zzgwb synchronizedProvider;

  /**
   * stageA through stageY are the per-source entries handed to the builder that forms stageZ;
   * stageC, stageL and stageO are the exceptions, reaching it only through stageD, stageM and
   * stageP respectively.
   */
  public final zzgwb stageA;

  public final zzgwb stageB;

  public final zzgwb stageC;

  public final zzgwb stageD;

  public final zzgwb stageE;

  public final zzgwb stageF;

  public final zzgwb stageG;

  public final zzgwb stageH;

  public final zzgwb stageI;

  public final zzgwb stageJ;

  public final zzgwb stageK;

  public final zzgwb stageL;

  public final zzgwb stageM;

  public final zzgwb stageN;

  public final zzgwb stageO;

  public final zzgwb stageP;

  public final zzgwb stageQ;

  public final zzgwb stageR;

  public final zzgwb stageS;

  public final zzgwb stageT;

  public final zzgwb stageU;

  public final zzgwb stageV;

  public final zzgwb stageW;

  public final zzgwb stageX;

  public final zzgwb stageY;

  /**
   * Collection provider of thirty-six entries, read only by stageUpperB.
   */
  public final zzgwb stageZ;

  /**
   * Read directly by zzb, and also passed into stageUpperB, so both paths share one object.
   */
  public final zzgwb stageUpperA;

  public final zzgwb stageUpperB;

  public final zzgwb stageUpperC;

  /**
   * Final node of the graph, read by zzc.
   */
  public final zzgwb stageUpperD;

  /**
   * The zzae parameter is used three times, through zzaf, zzag and zzah, and the zzcus parameter
   * four times, through zzcuz, zzcuu, zzcux and zzcuv. Each line may read only fields assigned
   * above it; moving a line above one of its inputs reads an unassigned final field and fails
   * definite-assignment checks.
   */
  public SignalGraph(SignalComponent signalComponentParam, zzae zzaeParam, zzcso zzcsoParam, zzdqp zzdqpParam, zzcus zzcusParam, zzexa zzexaParam, zzewd zzewdParam, zzckw zzckwParam) {
    this.signalComponent = signalComponentParam;
    // Uses the parameter rather than this.signalComponent; both refer to the same object because
    // the field was assigned on the previous line.
    this.contextWrapperProvider = new zzdur(SignalComponent.applicationContextProvider(signalComponentParam));
    this.requestParamsProvider = zzgvn.reading(new zzaf(zzaeParam));
    this.timerProvider = zzgvn.reading(zzduu.IReader());
    // Needs contextWrapperProvider, requestParamsProvider and timerProvider already assigned,
    // which is why those three lines precede it.
    this.stageMonitorProvider = zzgvn.reading(new zzdog(SignalComponent.applicationContextProvider(this.signalComponent), this.contextWrapperProvider, SignalComponent.versionInfoProvider(this.signalComponent), this.requestParamsProvider, this.timerProvider));
    this.signalsStageProvider = zzgvn.reading(zzdoo.IReader());
    this.rendererStageProvider = zzgvn.reading(zzdoq.IReader());
    // The size argument 2 matches the two entries added below; an added stage key should come with
    // a matching size.
    zzgvr mapBuilder = zzgvs.IReader(2);
    mapBuilder.reading(zzfdx.SIGNALS, this.signalsStageProvider);
    mapBuilder.reading(zzfdx.RENDERER, this.rendererStageProvider);
    this.stageMapProvider = mapBuilder.IReader();
    // Stored without zzgvn.reading wrapping. Whether a line wraps or stores the bare object is
    // chosen line by line, and consumers receive whatever is stored, so keep the choice when
    // moving a line.
    this.stageListenerProvider = new zzdpk(this.stageMonitorProvider, this.stageMapProvider);
    this.stageListenersProvider = zzgvn.reading(new zzdor(zzfcy.IReader(), this.stageListenerProvider));
    this.clockProvider = new zzcuz(zzcusParam);
    this.doProvider = zzgvn.reading(zzdup.IReader());
    this.ifProvider = zzgvn.reading(new zzag(zzaeParam));
    // Combines request tracking, SDK settings, clockProvider, doProvider and ifProvider; this is
    // the object zza later returns.
    this.forProvider = zzgvn.reading(new zzdpy(SignalComponent.requestTrackerProvider(this.signalComponent), SignalComponent.sdkSettingsProvider(this.signalComponent), this.clockProvider, this.doProvider, this.ifProvider));
    // In every builder here, the first argument equals the number of reading calls and the second
    // the number of IReader calls: here it is two reading calls and none.
    zzgvy builderReading = zzgvz.IReader(2, 0);
    builderReading.reading(zzdpu.IReader());
    builderReading.reading(zzdpw.IReader());
    this.charProvider = builderReading.IReader();
    // Joins forProvider with the two-entry charProvider collection and the ad configuration.
    this.elseProvider = zzgvn.reading(new zzdqg(this.forProvider, this.charProvider, SignalComponent.adConfigProvider(this.signalComponent)));
    // Single-entry collection, so the arguments are (1, 0).
    zzgvy builderReading2 = zzgvz.IReader(1, 0);
    builderReading2.reading(zzdzk.IReader());
    this.gotoProvider = builderReading2.IReader();
    this.longProvider = zzgvn.reading(new zzduv(this.timerProvider));
    this.thisProvider = zzgvn.reading(new zzdzn(this.gotoProvider, this.longProvider));
    // voidProvider joins elseProvider with thisProvider, which in turn combines the one-entry
    // gotoProvider with longProvider over timerProvider.
    this.voidProvider = zzgvn.reading(new zzdps(this.elseProvider, zzfcy.IReader(), this.thisProvider));
    this.breakProvider = zzgvn.reading(new zzdra(SignalComponent.cacheStoreProvider(this.signalComponent), SignalComponent.flagsProvider(this.signalComponent)));
    // The only consumer of the zzdqp parameter, combined with breakProvider, which is built over
    // the cache store and flags.
    this.catchProvider = new zzdqy(zzdqpParam, this.breakProvider, zzfcy.IReader());
    this.classProvider = zzgvn.reading(zzeab.IReader());
    // Starts a chain of four layers, const, final, float and short, each wrapping the previous one
    // plus one more input: SDK version, then package info, then classProvider; ffProvider wraps
    // the last of them.
    this.constProvider = new zzdzs(SignalComponent.applicationContextProvider(this.signalComponent));
    this.finalProvider = new zzdzw(this.constProvider, SignalComponent.sdkVersionProvider(this.signalComponent));
    this.floatProvider = new zzeae(this.finalProvider, SignalComponent.packageInfoProvider(this.signalComponent));
    this.shortProvider = new zzeam(this.classProvider, this.floatProvider);
    this.ffProvider = zzgvn.reading(new zzdzq(this.shortProvider, zzfcy.IReader()));
    // two single providers and two collection providers
    zzgvy builderReading3 = zzgvz.IReader(2, 2);
    // The IReader calls take stageListenersProvider and catchProvider, and the reading calls take
    // voidProvider and ffProvider, matching the (2, 2) arguments.
    builderReading3.IReader(this.stageListenersProvider);
    builderReading3.reading(this.voidProvider);
    builderReading3.IReader(this.catchProvider);
    builderReading3.reading(this.ffProvider);
    this.superProvider = builderReading3.IReader();
    // throwProvider is the only consumer of superProvider; whileProvider then adds the scheduled
    // executor on top of it.
    this.throwProvider = new zzfeg(this.superProvider);
    this.whileProvider = zzgvn.reading(new zzfef(zzfcy.IReader(), SignalComponent.scheduledExecutorProvider(this.signalComponent), this.throwProvider));
    this.doubleProvider = new zzdvq(SignalComponent.applicationContextProvider(this.signalComponent));
    this.importProvider = new zzdzc(SignalComponent.displayInfoProvider(this.signalComponent));
    // Both factory results are locals rather than fields, created once per graph and passed only
    // to nativeProvider.
    zzchy errorReporter = ErrorReporter.create();
    zzchv clock = ClockProvider.create();
    this.nativeProvider = new zzdyk(SignalComponent.applicationContextProvider(this.signalComponent), zzfcy.IReader(), errorReporter, SignalComponent.storageInfoProvider(this.signalComponent), this.importProvider, SignalComponent.preferencesProvider(this.signalComponent), clock, SignalComponent.loggingConfigProvider(this.signalComponent));
    // Gathers the executor, zzfcy and zzfdc values, the app-context-based doubleProvider and
    // nativeProvider; publicProvider then wraps it for stageUpperD.
    this.signalCollectorProvider = new zzduz(SignalComponent.scheduledExecutorProvider(this.signalComponent), zzfcy.IReader(), zzfdc.IReader(), this.doubleProvider, this.nativeProvider);
    this.publicProvider = new zzal(zzfcy.IReader(), this.signalCollectorProvider);
    this.returnProvider = zzgvn.reading(new zzcuu(zzcusParam, SignalComponent.applicationContextProvider(this.signalComponent)));
    this.staticProvider = new zzdul(this.returnProvider);
    // Receives returnProvider twice, once directly and once through staticProvider.
    this.cachedSignalsProvider = zzgvn.reading(new zzduq(this.returnProvider, this.staticProvider));
    this.switchProvider = zzgvn.reading(new zzduj(this.whileProvider, this.returnProvider));
    this.throwsProvider = new zzemr(zzfcy.IReader());
    this.leadSignalProvider = new zzemz(this.throwsProvider, SignalComponent.scheduledExecutorProvider(this.signalComponent));
    // booleanProvider feeds defaultProvider, which feeds settingsAccessProvider; finallyProvider
    // then takes all three layers together with extendsProvider, clockProvider and forProvider.
    this.booleanProvider = zzgvn.reading(new zzcsv(SignalComponent.adConfigProvider(this.signalComponent), SignalComponent.sdkSettingsProvider(this.signalComponent), this.clockProvider));
    this.defaultProvider = zzgvn.reading(new zzcsx(SignalComponent.adConfigProvider(this.signalComponent), this.booleanProvider));
    this.settingsAccessProvider = new zzcux(zzcusParam, this.defaultProvider);
    this.extendsProvider = zzgvn.reading(new zzfbh(SignalComponent.applicationContextProvider(this.signalComponent), SignalComponent.sdkSettingsProvider(this.signalComponent)));
    this.finallyProvider = new zzema(this.settingsAccessProvider, SignalComponent.contextProvider(this.signalComponent), this.defaultProvider, this.extendsProvider, this.clockProvider, this.forProvider);
    // Reads primarySignalSourceProvider, which is also added to the stageZ builder on its own, so
    // that source reaches stageZ by two paths.
    this.packageProvider = new zzekz(SignalComponent.primarySignalSourceProvider(this.signalComponent), this.clockProvider, SignalComponent.applicationContextProvider(this.signalComponent), SignalComponent.deviceStateProvider(this.signalComponent));
    this.privateProvider = new zzekn(SignalComponent.adConfigProvider(this.signalComponent), this.clockProvider);
    this.abstractProvider = zzgvn.reading(new zzah(zzaeParam));
    this.continueProvider = new zzeou(zzfcy.IReader(), SignalComponent.applicationContextProvider(this.signalComponent), this.abstractProvider);
    this.okProvider = new zzelj(zzfcy.IReader(), SignalComponent.networkStateProvider(this.signalComponent), SignalComponent.locationSourceProvider(this.signalComponent), SignalComponent.deviceInfoProvider(this.signalComponent));
    this.strictfpProvider = new zzeni(this.returnProvider, zzfcy.IReader());
    this.volatileProvider = new zzelc(this.abstractProvider);
    this.interfaceProvider = new zzcuv(zzcusParam);
    this.protectedProvider = new zzepc(zzfcy.IReader(), this.interfaceProvider);
    this.transientProvider = new zzene(SignalComponent.applicationContextProvider(this.signalComponent), zzfcy.IReader());
    // Pairs staticProvider with cachedSignalsProvider, both of which derive from returnProvider.
    this.implementsProvider = new zzeoy(this.staticProvider, this.cachedSignalsProvider);
    this.instanceofProvider = zzgvp.reading(null);
    this.synchronizedProvider = new zzeqk(this.instanceofProvider);
    this.stageA = new zzeln(zzfcy.IReader(), this.clockProvider, SignalComponent.versionInfoProvider(this.signalComponent), SignalComponent.sdkSettingsProvider(this.signalComponent));
    this.stageB = new zzeme(zzfcy.IReader(), SignalComponent.applicationContextProvider(this.signalComponent));
    // Wrapped and stored but not added to stageZ; only stageD consumes it.
    this.stageC = zzgvn.reading(new zzdui(SignalComponent.sharedPreferencesProvider(this.signalComponent), SignalComponent.applicationContextProvider(this.signalComponent), zzfcy.IReader()));
    this.stageD = new zzekv(this.stageC, zzfcy.IReader());
    this.stageE = new zzeqh(zzfcy.IReader(), SignalComponent.applicationContextProvider(this.signalComponent), SignalComponent.versionInfoProvider(this.signalComponent));
    this.stageF = new zzerc(zzfcy.IReader(), SignalComponent.applicationContextProvider(this.signalComponent));
    this.stageG = new zzeoc(zzfcy.IReader());
    this.stageH = new zzeqd(SignalComponent.audioStateProvider(this.signalComponent), zzfcy.IReader(), SignalComponent.applicationContextProvider(this.signalComponent));
    this.stageI = new zzenm(zzfcy.IReader());
    this.stageJ = new zzeog(zzfcy.IReader(), SignalComponent.telephonyInfoProvider(this.signalComponent));
    this.stageK = new zzelr(zzfcy.IReader(), SignalComponent.deviceStateProvider(this.signalComponent));
    this.stageL = zzgvn.reading(new zzehy(SignalComponent.networkStateProvider(this.signalComponent)));
    // The widest stage entry, with nine inputs, including stageL, which is built over network
    // state and used nowhere else.
    this.stageM = new zzeps(zzfcy.IReader(), SignalComponent.scheduledExecutorProvider(this.signalComponent), this.ifProvider, SignalComponent.adRequestProvider(this.signalComponent), this.returnProvider, this.clockProvider, this.stageL, SignalComponent.networkStateProvider(this.signalComponent), SignalComponent.attributionInfoProvider(this.signalComponent));
    this.stageN = new zzeqo(zzfcy.IReader(), SignalComponent.applicationContextProvider(this.signalComponent));
    // Consumed only by stageP, which is the entry that reaches stageZ.
    this.stageO = zzgvp.reading(null);
    this.stageP = new zzeml(this.stageO);
    this.stageQ = new zzepj(this.timerProvider, this.doProvider);
    this.stageR = new zzemv(zzfcy.IReader(), SignalComponent.appSettingsProvider(this.signalComponent), this.clockProvider, this.ifProvider);
    this.stageS = new zzeny(zzfcy.IReader(), SignalComponent.batteryStateProvider(this.signalComponent));
    this.stageT = new zzepz(zzfcy.IReader(), SignalComponent.scheduledExecutorProvider(this.signalComponent), this.ifProvider, this.returnProvider, this.clockProvider, SignalComponent.flagsProvider(this.signalComponent));
    this.stageU = new zzenq(zzfcy.IReader(), this.clockProvider);
    this.stageV = new zzelx(SignalComponent.applicationContextProvider(this.signalComponent), SignalComponent.deviceStateProvider(this.signalComponent), SignalComponent.scheduledExecutorProvider(this.signalComponent), zzfcy.IReader());
    this.stageW = new zzekr(zzfcy.IReader(), this.clockProvider, SignalComponent.sessionInfoProvider(this.signalComponent));
    this.stageX = new zzekf(SignalComponent.applicationContextProvider(this.signalComponent));
    this.stageY = new zzepg(SignalComponent.applicationContextProvider(this.signalComponent), zzfcy.IReader(), this.clockProvider, SignalComponent.versionInfoProvider(this.signalComponent));
    // The arguments (35, 1) match the thirty-five reading calls and the single IReader call below;
    // adding or removing an entry without changing the matching count breaks the pattern every
    // builder here follows.
    zzgvy builder = zzgvz.IReader(35, 1);
    // leadSignalProvider is the only entry added through IReader; it wraps throwsProvider together
    // with the scheduled executor.
    builder.IReader(this.leadSignalProvider);
    builder.reading(this.finallyProvider);
    builder.reading(this.packageProvider);
    builder.reading(this.privateProvider);
    builder.reading(this.continueProvider);
    builder.reading(this.okProvider);
    builder.reading(this.strictfpProvider);
    builder.reading(this.volatileProvider);
    builder.reading(this.protectedProvider);
    builder.reading(this.transientProvider);
    builder.reading(this.implementsProvider);
    builder.reading(this.synchronizedProvider);
    builder.reading(this.stageA);
    builder.reading(this.stageB);
    builder.reading(this.stageD);
    builder.reading(this.stageE);
    // Two entries come straight from the parent component rather than from fields: this one and
    // secondarySignalSourceProvider further down.
    builder.reading(SignalComponent.primarySignalSourceProvider(this.signalComponent));
    builder.reading(this.stageF);
    builder.reading(SignalComponent.secondarySignalSourceProvider(this.signalComponent));
    builder.reading(this.stageG);
    builder.reading(this.stageH);
    builder.reading(this.stageI);
    builder.reading(this.stageJ);
    builder.reading(this.stageK);
    builder.reading(this.stageM);
    builder.reading(this.stageN);
    builder.reading(this.stageP);
    builder.reading(this.stageQ);
    builder.reading(this.stageR);
    builder.reading(this.stageS);
    builder.reading(this.stageT);
    builder.reading(this.stageU);
    builder.reading(this.stageV);
    builder.reading(this.stageW);
    builder.reading(this.stageX);
    builder.reading(this.stageY);
    // stageZ holds thirty-six entries in total, the one IReader entry plus the thirty-five reading
    // entries.
    this.stageZ = builder.IReader();
    this.stageUpperA = zzgvn.reading(new zzffk(SignalComponent.loggingConfigProvider(this.signalComponent)));
    // Combines stageZ and stageUpperA with the application context, zzfcy and the event reporter;
    // it is the only consumer of stageZ.
    this.stageUpperB = new zzequ(SignalComponent.applicationContextProvider(this.signalComponent), zzfcy.IReader(), this.stageZ, this.stageUpperA, SignalComponent.eventReporterProvider(this.signalComponent));
    // Gathers eleven inputs, joining whileProvider, staticProvider, cachedSignalsProvider,
    // switchProvider, timerProvider, clockProvider and stageUpperB, so most branches of the graph
    // meet here.
    this.stageUpperC = new zzcun(this.whileProvider, SignalComponent.versionInfoProvider(this.signalComponent), this.staticProvider, this.contextWrapperProvider, zzdun.IReader(), this.cachedSignalsProvider, this.switchProvider, SignalComponent.packageInfoProvider(this.signalComponent), this.timerProvider, this.stageUpperB, this.clockProvider);
    // Joins the listener branch (whileProvider), the collector branch (publicProvider) and
    // stageUpperC into the object zzc returns.
    this.stageUpperD = zzgvn.reading(new zzai(this.whileProvider, this.publicProvider, this.stageUpperC));
  }

  @Override
  public final zzdpx zza() {
    // Calls zzb() on forProvider and casts; the cast throws ClassCastException if the provider
    // yields anything but zzdpx, so the wiring and this return type must change together.
    return (zzdpx) forProvider.zzb();
  }

  @Override
  public final zzffq zzb() {
    // Returns the same object stageUpperB receives, cast to zzffq.
    return (zzffq) stageUpperA.zzb();
  }

  @Override
  public final zzfwb zzc() {
    // Returns the end of the graph; a change to any input of stageUpperD reaches callers through
    // this accessor.
    return (zzfwb) stageUpperD.zzb();
  }
}
