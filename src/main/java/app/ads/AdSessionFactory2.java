/*
 * Wires a graph of zzgwb providers for one ad session and exposes entry points that pull finished
 * objects out of it. The inputs are two parent components, a zzcpk and a zzcru. The constructor
 * builds each field's provider in dependency order, wrapping many of them with zzgvn.reading. It
 * uses zzgvz builders to merge listener sets from NovelReaderComponent with local providers into
 * combined sets. The overridden methods call zzb() on these fields; mynovel, novel and path also
 * assemble a fresh request-options object through buildRequestOptions. Several entry points read
 * the same fields, for example presenterSupplier, executorSupplier, eventProvider and
 * sinkSupplier, so a change to one provider reaches all of them.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcnz;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzcph;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcpl;
import com.google.android.gms.internal.ads.zzcpm;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzcpo;
import com.google.android.gms.internal.ads.zzcpp;
import com.google.android.gms.internal.ads.zzcpq;
import com.google.android.gms.internal.ads.zzcpr;
import com.google.android.gms.internal.ads.zzcps;
import com.google.android.gms.internal.ads.zzcpt;
import com.google.android.gms.internal.ads.zzcpu;
import com.google.android.gms.internal.ads.zzcpv;
import com.google.android.gms.internal.ads.zzcpw;
import com.google.android.gms.internal.ads.zzcpx;
import com.google.android.gms.internal.ads.zzcpy;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcqt;
import com.google.android.gms.internal.ads.zzcqu;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcrc;
import com.google.android.gms.internal.ads.zzcrd;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsc;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzctn;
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
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvc;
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
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxg;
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
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzehg;
import com.google.android.gms.internal.ads.zzehi;
import com.google.android.gms.internal.ads.zzeih;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AdSessionFactory2 extends zzcpe {
  public final AdSessionFactory2 self = this;
  /**
   * Parent component read only through static SignalComponent accessors (executors, clock, app
   * context, request config and similar). The constructor calls executorProvider on it again at
   * each use instead of keeping one result in a local.
   */
  public final SignalComponent signalComponent;
  /**
   * Second parent component, the source of listener sets, context, view and configuration
   * providers. Its listener sets are merged with locally built providers in the zzgvz builders
   * below.
   */
  public final NovelReaderComponent readerComponent;
  /**
   * A single instance created in the constructor and shared by tokenSupplier, mediaProvider and
   * adapterHolder.
   */
  public final zzcth readerHolder;
  /**
   * Passed only to cacheSupplier.
   */
  public final zzdnr readingHolder;
  /**
   * The constructor argument r. It is handed to every zzcp* provider built here, and mynovel also
   * queries it directly. buildRequestOptions ends by calling its IReader.
   */
  public final zzcpk readFactory;
  /**
   * The constructor argument b1. It feeds adConfigSupplier, contextSupplier, resolverSupplier and
   * clockHolder. mynovel and buildRequestOptions also read it directly.
   */
  public final zzcru bookSource;
  /**
   * Passed only to uploadSupplier, just as novelHolder below is passed only to tunnelSupplier.
   */
  public final zzctf storyHolder;
  public final zzcvd novelHolder;
  /**
   * Built from bookSource and passed into more of the later providers than any other field, which
   * is why it is assigned first.
   */
  public final zzgwb adConfigSupplier;
  public final zzgwb contentSupplier;
  public final zzgwb tokenSupplier;
  public final zzgwb dataSupplier;
  public final zzgwb parserSupplier;
  public final zzgwb chunkSupplier;
  public final zzgwb sizeSupplier;
  public final zzgwb cursorSupplier;
  public final zzgwb batchSupplier;
  public final zzgwb queueSupplier;
  public final zzgwb loggerSupplier;
  public final zzgwb retrySupplier;
  public final zzgwb cacheSupplier;
  public final zzgwb configSupplier;
  public final zzgwb headerSupplier;
  public final zzgwb clockSupplier;
  public final zzgwb timeoutSupplier;
  public final zzgwb contextSupplier;
  public final zzgwb resolverSupplier;
  public final zzgwb fetchSupplier;
  public final zzgwb listenerSupplier;
  public final zzgwb requestSupplier;
  public final zzgwb eventSupplier;
  public final zzgwb settingsSupplier;
  public final zzgwb trackerSupplier;
  public final zzgwb renderSupplier;
  public final zzgwb secondaryRenderSupplier;
  public final zzgwb viewSupplier;
  public final zzgwb resultSupplier;
  public final zzgwb stateSupplier;
  /**
   * Fields named ...Set, together with configSupplier, settingsSupplier, mediatorSupplier and
   * handlerSupplier, hold the output of a zzgvz builder. Each is then wrapped into a single
   * provider stored in the field assigned right after it.
   */
  public final zzgwb presenterSet;
  public final zzgwb presenterSupplier;
  public final zzgwb sessionSupplier;
  public final zzgwb sessionWrapper;
  public final zzgwb flagSupplier;
  public final zzgwb statusSupplier;
  public final zzgwb errorSupplier;
  public final zzgwb mediatorSupplier;
  public final zzgwb bindingSupplier;
  public final zzgwb mapperSupplier;
  public final zzgwb filterSupplier;
  public final zzgwb reporterSupplier;
  public final zzgwb handlerSupplier;
  public final zzgwb executorSupplier;
  public final zzgwb bridgeSupplier;
  public final zzgwb loaderSupplier;
  public final zzgwb observerSet;
  public final zzgwb eventProvider;
  public final zzgwb transientSupplier;
  public final zzgwb flagSet;
  public final zzgwb pipelineSupplier;
  public final zzgwb pipelineHolder;
  public final zzgwb attachSupplier;
  public final zzgwb attachSet;
  public final zzgwb attachProvider;
  public final zzgwb payloadProvider;
  public final zzgwb mediaProvider;
  public final zzgwb importAdapter;
  public final zzgwb adapterHolder;
  public final zzgwb headerProvider;
  public final zzgwb headerSet;
  public final zzgwb headerFactory;
  public final zzgwb sourceSet;
  public final zzgwb sourceFactory;
  public final zzgwb paramSupplier;
  public final zzgwb paramSet;
  public final zzgwb paramFactory;
  public final zzgwb pathSupplier;
  public final zzgwb pathHolder;
  public final zzgwb pathSet;
  public final zzgwb pathFactory;
  public final zzgwb tokenHolder;
  public final zzgwb tokenSet;
  public final zzgwb tokenFactory;
  public final zzgwb wrapperProvider;
  public final zzgwb wrapperHolder;
  public final zzgwb zoneHolder;
  public final zzgwb zoneSupplier;
  public final zzgwb accountSet;
  public final zzgwb accountBuilder;
  public final zzgwb clockHolder;
  public final zzgwb deviceFactory;
  public final zzgwb deviceSet;
  public final zzgwb deviceProvider;
  public final zzgwb graphFactory;
  public final zzgwb hostProvider;
  public final zzgwb inputProvider;
  public final zzgwb jobSink;
  /**
   * Takes jobSink while that holder still has no delegate. The cycle is closed later in the
   * constructor, after loopProvider exists.
   */
  public final zzgwb kernel;
  public final zzgwb loopProvider;
  public final zzgwb mediaSet;
  public final zzgwb networkHolder;
  public final zzgwb outputSupplier;
  public final zzgwb pollSupplier;
  public final zzgwb queueHolder;
  public final zzgwb recordSet;
  public final zzgwb sinkSupplier;
  public final zzgwb tunnelSupplier;
  public final zzgwb uploadSupplier;
  public final zzgwb voiceProvider;
  public final zzgwb watcherSet;
  public final zzgwb xmlSupplier;
  /**
   * Assigned last because it depends on seventeen providers, most of them built earlier. hello()
   * returns its zzb() result.
   */
  public final zzgwb yieldHolder;

  /**
   * Field assignments follow dependencies: each provider is created only after every field it
   * takes. Reading a blank final field by simple name before assigning it does not compile, so a
   * bad reordering fails at build time. The constructor itself never calls zzb() on any provider.
   * That leaves the jobSink delegate as the one case where the order matters beyond compilation.
   */
  public AdSessionFactory2(SignalComponent p, NovelReaderComponent mn, zzcru b1, zzcpk r, zzcjc ex) {
    signalComponent = p;
    readerComponent = mn;
    readerHolder = new zzcth();
    readingHolder = new zzdnr();
    readFactory = r;
    bookSource = b1;
    storyHolder = new zzctf();
    novelHolder = new zzcvd();

    adConfigSupplier = new zzcrv(b1);
    zzgwb pg = NovelReaderComponent.contextProvider(readerComponent);
    zzgwb pr = SignalComponent.handlerProvider(signalComponent);
    // contentSupplier is shared by tokenSupplier and mediaProvider, and both pair it with
    // readerHolder.
    contentSupplier = zzgvn.reading(new zzcuj(pg, adConfigSupplier, pr));
    tokenSupplier = zzgvn.reading(new zzctv(readerHolder, contentSupplier));

    zzgwb vs = SignalComponent.dataSourceProvider(signalComponent);
    dataSupplier = zzgvn.reading(new zzcoe(vs));
    parserSupplier = zzgvn.reading(new zzcok(adConfigSupplier));
    zzgwb sp = SignalComponent.clockProvider(signalComponent);
    zzcqg h2 = zzcqg.IReader();
    chunkSupplier = zzgvn.reading(new zzcod(sp, parserSupplier, h2));
    zzgwb ht = SignalComponent.appContextProvider(signalComponent);
    sizeSupplier = zzgvn.reading(new zzcnw(ht, chunkSupplier));
    // zzfcy.IReader() is fetched anew at every place it is needed in this constructor rather than
    // kept in a field.
    zzfcw ap = zzfcw.IReader();
    cursorSupplier = zzgvn.reading(new zzcob(chunkSupplier, dataSupplier, ap));
    SignalComponent p0 = signalComponent;
    zzgwb cr2 = SignalComponent.executorProvider(p0);
    zzgwb cl2 = SignalComponent.callbackProvider(p0);
    // batchSupplier is reused by queueSupplier, reporterSupplier, queueHolder and yieldHolder, and
    // shin() reads it directly.
    batchSupplier = zzgvn.reading(new zzcoa(dataSupplier, sizeSupplier, cr2, cursorSupplier, cl2));
    zzfcy q2 = zzfcy.IReader();
    queueSupplier = zzgvn.reading(new zzcof(batchSupplier, q2, parserSupplier));
    // These three form a chain: loggerSupplier wraps readFactory, retrySupplier wraps
    // loggerSupplier, and cacheSupplier combines readingHolder with retrySupplier.
    loggerSupplier = new zzcpy(r);
    retrySupplier = new zzdnq(loggerSupplier);
    cacheSupplier = new zzdns(readingHolder, retrySupplier);

    // In every zzgvz builder in this constructor, the first argument equals the number of reading
    // calls that follow and the second equals the number of IReader calls. Here (2, 3) matches
    // reading for tokenSupplier and cacheSupplier, and IReader for the two listener sets and
    // queueSupplier. Keep both numbers in step when adding or removing a contribution.
    zzgvy ib = zzgvz.IReader(2, 3);
    ib.IReader(NovelReaderComponent.primaryListenerSet(readerComponent));
    ib.IReader(NovelReaderComponent.secondaryListenerSet(readerComponent));
    ib.reading(tokenSupplier);
    ib.IReader(queueSupplier);
    ib.reading(cacheSupplier);
    configSupplier = ib.IReader();
    // headerSupplier is consumed by graphFactory, returned by read(), and read directly by
    // mynovel.
    headerSupplier = zzgvn.reading(new zzcwi(configSupplier));

    // clockSupplier is shared by timeout, result, status, error, transient, pipelineHolder,
    // headerProvider and pathSupplier, each of which pairs it with an executor. graphFactory and
    // mynovel also use it.
    clockSupplier = zzgvn.reading(zzczr.IReader());
    zzgwb sch = SignalComponent.executorProvider(signalComponent);
    timeoutSupplier = zzgvn.reading(new zzctj(clockSupplier, sch));
    contextSupplier = new zzcry(b1);
    resolverSupplier = new zzcrx(b1);
    zzgwb req = SignalComponent.requestConfigProvider(signalComponent);
    zzgwb ln = SignalComponent.schedulerProvider(signalComponent);
    zzgwb fp = NovelReaderComponent.preferencesProvider(readerComponent);
    // fetchSupplier goes only into requestSupplier, together with resolverSupplier.
    fetchSupplier = zzgvn.reading(new zzfak(req, ln, adConfigSupplier, resolverSupplier, fp));
    listenerSupplier = new zzcpm(r);

    zzgwb gs = SignalComponent.appContextProvider(signalComponent);
    zzfcy s3 = zzfcy.IReader();
    zzgwb cl3 = SignalComponent.executorProvider(signalComponent);
    zzgwb sc = SignalComponent.scheduledExecutorProvider(signalComponent);
    zzgwb nb = NovelReaderComponent.buildInfoProvider(readerComponent);
    zzgwb ti = SignalComponent.timingProvider(signalComponent);
    zzgwb novelProvider = NovelReaderComponent.packageInfoProvider(readerComponent);
    zzgwb sr = SignalComponent.sessionStateProvider(signalComponent);
    zzgwb pp = NovelReaderComponent.preferencesProvider(readerComponent);
    zzgwb js = NovelReaderComponent.deviceInfoProvider(readerComponent);
    // requestSupplier takes fifteen providers. preferencesProvider is fetched again here (pp) even
    // though fp holds an earlier result of the same call. Its output is reused by eventSupplier,
    // stateSupplier, filterSupplier, pathHolder and zoneSupplier, and buildRequestOptions reads it
    // directly.
    requestSupplier = zzgvn.reading(new zzcnp(gs, s3, cl3, sc, contextSupplier, adConfigSupplier, nb, fetchSupplier, listenerSupplier, loggerSupplier, ti, novelProvider, sr, pp, js));
    zzfcy rr = zzfcy.IReader();
    eventSupplier = new zzcta(requestSupplier, rr);

    // The counts (3, 2) match three reading calls (the click set, timeoutSupplier and
    // eventSupplier) and two IReader calls.
    zzgvy ib2 = zzgvz.IReader(3, 2);
    ib2.reading(NovelReaderComponent.clickListenerSet(readerComponent));
    ib2.IReader(NovelReaderComponent.impressionListenerSet(readerComponent));
    ib2.IReader(NovelReaderComponent.adEventListenerSet(readerComponent));
    ib2.reading(timeoutSupplier);
    ib2.reading(eventSupplier);
    settingsSupplier = ib2.IReader();
    trackerSupplier = zzgvn.reading(new zzcwq(settingsSupplier));

    zzgwb ht3 = SignalComponent.appContextProvider(signalComponent);
    zzgwb lq3 = SignalComponent.storageProvider(signalComponent);
    zzgwb lr3 = SignalComponent.backgroundExecutorProvider(signalComponent);
    zzgwb ql3 = SignalComponent.requestConfigProvider(signalComponent);
    // renderSupplier and secondaryRenderSupplier are always used as a pair. viewSupplier,
    // flagSupplier, paramSupplier and tokenHolder each take both, with a fresh zzfcy between them.
    renderSupplier = zzgvn.reading(new zzdpm(ht3, lq3, lr3, contextSupplier, adConfigSupplier, ql3));

    zzgwb fcm = SignalComponent.appContextProvider(signalComponent);
    zzgwb lm = SignalComponent.storageProvider(signalComponent);
    zzgwb ct5 = SignalComponent.requestConfigProvider(signalComponent);
    zzgwb ug = SignalComponent.identityProvider(signalComponent);
    zzgwb ht4 = NovelReaderComponent.networkStateProvider(readerComponent);
    secondaryRenderSupplier = zzgvn.reading(new zzdze(fcm, lm, contextSupplier, adConfigSupplier, ct5, ug, ht4));

    zzfcy rf = zzfcy.IReader();
    viewSupplier = zzgvn.reading(new zzcts(renderSupplier, rf, secondaryRenderSupplier));
    zzgwb xz = SignalComponent.executorProvider(signalComponent);
    resultSupplier = zzgvn.reading(new zzcti(clockSupplier, xz));
    zzfcy qq = zzfcy.IReader();
    stateSupplier = new zzcsz(requestSupplier, qq);
    // The counts (5, 2) match five reading contributions (two listener sets plus view, result and
    // state) and two IReader listener sets.
    zzgvy ib3 = zzgvz.IReader(5, 2);
    ib3.reading(NovelReaderComponent.loadListenerSet(readerComponent));
    ib3.reading(NovelReaderComponent.loadedListenerSet(readerComponent));
    ib3.IReader(NovelReaderComponent.failureListenerSet(readerComponent));
    ib3.IReader(NovelReaderComponent.requestListenerSet(readerComponent));
    ib3.reading(viewSupplier);
    ib3.reading(resultSupplier);
    ib3.reading(stateSupplier);
    presenterSet = ib3.IReader();
    presenterSupplier = zzgvn.reading(new zzcvh(presenterSet));

    zzgwb h3 = SignalComponent.appContextProvider(signalComponent);
    zzgwb mb2 = SignalComponent.clockProvider(signalComponent);
    sessionSupplier = zzgvn.reading(new zzcqt(h3, loggerSupplier, adConfigSupplier, mb2));
    // sessionWrapper shares sessionSupplier with wrapperHolder and buildRequestOptions, so all
    // three draw on the same provider.
    sessionWrapper = new zzcps(r, sessionSupplier);
    zzfcy rr2 = zzfcy.IReader();
    flagSupplier = zzgvn.reading(new zzctt(renderSupplier, rr2, secondaryRenderSupplier));
    zzgwb xz2 = SignalComponent.executorProvider(signalComponent);
    statusSupplier = zzgvn.reading(new zzctm(clockSupplier, xz2));
    zzgwb xz3 = SignalComponent.executorProvider(signalComponent);
    errorSupplier = zzgvn.reading(new zzctq(clockSupplier, xz3));
    // The counts (1, 1) match one IReader listener set and one reading contribution,
    // errorSupplier.
    zzgvy ib4 = zzgvz.IReader(1, 1);
    ib4.IReader(NovelReaderComponent.metadataListenerSet(readerComponent));
    ib4.reading(errorSupplier);
    mediatorSupplier = ib4.IReader();

    // bindingSupplier is shared by mapperSupplier and attachSupplier.
    bindingSupplier = zzgvn.reading(new zzcxs(mediatorSupplier, adConfigSupplier));
    zzfcy qc = zzfcy.IReader();
    mapperSupplier = new zzcsb(bindingSupplier, qc);
    zzfcy filterExecutor = zzfcy.IReader();
    filterSupplier = new zzctc(requestSupplier, filterExecutor);
    zzfcy q22 = zzfcy.IReader();
    reporterSupplier = zzgvn.reading(new zzcoc(batchSupplier, q22, parserSupplier));

    // This is the largest event builder here: ten contributions, with reading used seven times and
    // IReader three times (leave set, reward set, reporterSupplier).
    zzgvy ib5 = zzgvz.IReader(7, 3);
    ib5.reading(NovelReaderComponent.openListenerSet(readerComponent));
    ib5.reading(NovelReaderComponent.closeListenerSet(readerComponent));
    ib5.IReader(NovelReaderComponent.leaveListenerSet(readerComponent));
    ib5.IReader(NovelReaderComponent.rewardListenerSet(readerComponent));
    ib5.reading(sessionWrapper);
    ib5.reading(flagSupplier);
    ib5.reading(statusSupplier);
    ib5.reading(mapperSupplier);
    ib5.reading(filterSupplier);
    ib5.IReader(reporterSupplier);

    handlerSupplier = ib5.IReader();
    // executorSupplier feeds payloadProvider and is returned by reading(). novel, path and shin
    // read it as well.
    executorSupplier = zzgvn.reading(new zzcwb(handlerSupplier));

    zzgwb ss2 = SignalComponent.schedulerProvider(signalComponent);
    bridgeSupplier = zzgvn.reading(new zzddb(adConfigSupplier, ss2));
    zzfcy loaderExecutor = zzfcy.IReader();
    loaderSupplier = new zzcsy(bridgeSupplier, loaderExecutor);

    zzgvy ib6 = zzgvz.IReader(1, 1);
    ib6.IReader(NovelReaderComponent.overlayListenerSet(readerComponent));
    ib6.reading(loaderSupplier);
    observerSet = ib6.IReader();

    // eventProvider is passed into kernel, and mynovel and shin also read it.
    eventProvider = zzgvn.reading(new zzdcz(observerSet));
    zzgwb m2 = SignalComponent.executorProvider(signalComponent);
    transientSupplier = zzgvn.reading(new zzctu(clockSupplier, m2));

    zzgvy ib7 = zzgvz.IReader(1, 1);
    ib7.IReader(NovelReaderComponent.visibilityListenerSet(readerComponent));
    ib7.reading(transientSupplier);
    flagSet = ib7.IReader();
    // pipelineSupplier feeds yieldHolder and is read by novel and path.
    pipelineSupplier = zzgvn.reading(new zzdcv(flagSet));
    zzgwb c6 = SignalComponent.executorProvider(signalComponent);
    pipelineHolder = zzgvn.reading(new zzctn(clockSupplier, c6));
    zzfcy q6 = zzfcy.IReader();
    attachSupplier = new zzcsc(bindingSupplier, q6);

    zzgvy ib8 = zzgvz.IReader(2, 1);
    ib8.IReader(NovelReaderComponent.videoListenerSet(readerComponent));
    ib8.reading(pipelineHolder);
    ib8.reading(attachSupplier);
    attachSet = ib8.IReader();
    attachProvider = zzgvn.reading(new zzcxg(attachSet));
    // payloadProvider combines adConfigSupplier, executorSupplier and attachProvider. It is
    // wrapped by wrapperProvider and mediaSet, and buildRequestOptions converts its value into a
    // set.
    payloadProvider = zzgvn.reading(new zzcqv(adConfigSupplier, executorSupplier, attachProvider));
    mediaProvider = zzgvn.reading(new zzctw(readerHolder, contentSupplier));
    importAdapter = zzgvn.reading(new zzcsa(trackerSupplier));
    adapterHolder = new zzctp(readerHolder, importAdapter);

    zzgwb m7 = SignalComponent.executorProvider(signalComponent);
    headerProvider = zzgvn.reading(new zzcto(clockSupplier, m7));
    zzgvy ib9 = zzgvz.IReader(2, 1);
    ib9.IReader(NovelReaderComponent.pauseListenerSet(readerComponent));
    ib9.reading(adapterHolder);
    ib9.reading(headerProvider);
    headerSet = ib9.IReader();
    headerFactory = zzgvn.reading(new zzcxp(headerSet));

    // A builder may take zero of one kind: (0, 1) here holds a single IReader contribution, while
    // the (1, 0) builders below hold a single reading contribution.
    zzgvy ps9 = zzgvz.IReader(0, 1);
    ps9.IReader(NovelReaderComponent.resumeListenerSet(readerComponent));
    sourceSet = ps9.IReader();

    sourceFactory = zzgvn.reading(new zzddn(sourceSet));

    zzfcy paramExecutor = zzfcy.IReader();
    paramSupplier = zzgvn.reading(new zzctr(renderSupplier, paramExecutor, secondaryRenderSupplier));
    zzgvy ib11 = zzgvz.IReader(1, 0);
    ib11.reading(paramSupplier);
    paramSet = ib11.IReader();
    paramFactory = zzgvn.reading(new zzczz(paramSet));

    zzgwb pathExecutor = SignalComponent.executorProvider(signalComponent);
    pathSupplier = zzgvn.reading(new zzctl(clockSupplier, pathExecutor));
    zzfcy holderExecutor = zzfcy.IReader();
    pathHolder = new zzctb(requestSupplier, holderExecutor);
    zzgvy ib12 = zzgvz.IReader(2, 1);
    ib12.IReader(NovelReaderComponent.engagementListenerSet(readerComponent));
    ib12.reading(pathSupplier);
    ib12.reading(pathHolder);
    pathSet = ib12.IReader();
    // pathFactory is not wrapped with zzgvn.reading; tokenFactory is its only consumer.
    pathFactory = new zzcvw(pathSet);

    zzfcy tokenExecutor = zzfcy.IReader();
    tokenHolder = zzgvn.reading(new zzctk(renderSupplier, tokenExecutor, secondaryRenderSupplier));
    zzgvy ib13 = zzgvz.IReader(1, 0);
    ib13.reading(tokenHolder);
    tokenSet = ib13.IReader();

    zzfcy q12 = zzfcy.IReader();
    zzgwb sc2 = SignalComponent.scheduledExecutorProvider(signalComponent);
    // tokenFactory joins pathFactory and tokenSet with a zzfcy value and the scheduled executor.
    // novel and path read its result last.
    tokenFactory = zzgvn.reading(new zzcvx(pathFactory, tokenSet, q12, sc2));

    wrapperProvider = new zzcpr(r, payloadProvider);
    wrapperHolder = new zzcpt(r, sessionSupplier);
    zzgwb pg0 = NovelReaderComponent.contextProvider(readerComponent);
    zzgwb mb0 = SignalComponent.clockProvider(signalComponent);
    zzgwb nf0 = NovelReaderComponent.mainExecutorProvider(readerComponent);
    zoneHolder = new zzcpq(r, pg0, mb0, adConfigSupplier, nf0);
    zzfcy q10 = zzfcy.IReader();
    zoneSupplier = new zzctd(requestSupplier, q10);

    // The counts (8, 4) match twelve contributions: reading for the three callback providers,
    // extraCallbackProvider, wrapperHolder, zoneHolder, mediaProvider and zoneSupplier, and
    // IReader for three listener sets and wrapperProvider.
    zzgvy ib14 = zzgvz.IReader(8, 4);
    ib14.reading(NovelReaderComponent.primaryCallbackProvider(readerComponent));
    ib14.reading(NovelReaderComponent.secondaryCallbackProvider(readerComponent));
    ib14.reading(NovelReaderComponent.tertiaryCallbackProvider(readerComponent));
    ib14.IReader(NovelReaderComponent.customListenerSet(readerComponent));
    ib14.IReader(NovelReaderComponent.trackingListenerSet(readerComponent));
    ib14.IReader(NovelReaderComponent.appEventListenerSet(readerComponent));
    ib14.reading(NovelReaderComponent.extraCallbackProvider(readerComponent));
    ib14.IReader(wrapperProvider);
    ib14.reading(wrapperHolder);
    ib14.reading(zoneHolder);
    ib14.reading(mediaProvider);
    ib14.reading(zoneSupplier);
    accountSet = ib14.IReader();
    accountBuilder = new zzcpl(r, accountSet);

    clockHolder = new zzcrw(b1);
    zzgwb xb = NovelReaderComponent.signalSourceProvider(readerComponent);
    zzgwb dt11 = NovelReaderComponent.identifierProvider(readerComponent);
    // deviceFactory reuses resolverSupplier and the same signalSourceProvider and
    // identifierProvider accessors that mynovel calls directly.
    deviceFactory = new zzcvc(adConfigSupplier, clockHolder, xb, resolverSupplier, dt11);

    zzgvy ib0 = zzgvz.IReader(1, 1);
    ib0.IReader(NovelReaderComponent.exposureListenerSet(readerComponent));
    ib0.reading(NovelReaderComponent.displayListenerSet(readerComponent));
    deviceSet = ib0.IReader();
    deviceProvider = new zzcwz(deviceSet);

    zzgwb mb11 = NovelReaderComponent.renderConfigProvider(readerComponent);
    // graphFactory gathers eight inputs and is passed only to kernel.
    graphFactory = new zzcte(contextSupplier, adConfigSupplier, headerSupplier, accountBuilder, mb11, deviceFactory, clockSupplier, deviceProvider);
    hostProvider = new zzcpn(r);
    inputProvider = new zzcpo(r);
    // its delegate is set once loopProvider, which depends on it, exists
    jobSink = new zzgvm();
    zzgwb pg1 = NovelReaderComponent.contextProvider(readerComponent);
    zzgwb v1 = NovelReaderComponent.viewHolderProvider(readerComponent);
    zzgwb js2 = jobSink;
    zzgwb cl7 = SignalComponent.executorProvider(signalComponent);
    // kernel receives jobSink here while the holder has no delegate yet.
    kernel = new zzcph(graphFactory, pg1, hostProvider, listenerSupplier, loggerSupplier, inputProvider, v1, eventProvider, js2, cl7);
    loopProvider = new zzcpp(r, kernel);
    zzgwb pg20 = NovelReaderComponent.contextProvider(readerComponent);
    zzgwb lq0 = NovelReaderComponent.containerFactoryProvider(readerComponent);
    zzgwb nf1 = NovelReaderComponent.mainExecutorProvider(readerComponent);
    zzgwb lr0 = SignalComponent.backgroundExecutorProvider(signalComponent);
    // This call gives jobSink its delegate, and it must stay after loopProvider is created. The
    // zzeih value needs loopProvider, loopProvider needs kernel, and kernel already holds jobSink,
    // so the holder is the only way to close the cycle.
    zzgvm.IReader(js2, new zzeih(pg20, lq0, nf1, loopProvider, lr0));
    mediaSet = new zzcpu(r, payloadProvider);
    zzgwb ht0 = SignalComponent.appContextProvider(signalComponent);
    zzgwb nf0b = NovelReaderComponent.mainExecutorProvider(readerComponent);
    networkHolder = new zzcpv(r, ht0, nf0b);
    // outputSupplier wraps networkHolder and is read only through pollSupplier.
    outputSupplier = zzgvn.reading(new zzcrc(networkHolder));
    zzfcy rf2 = zzfcy.IReader();
    pollSupplier = new zzcpw(r, outputSupplier, rf2);

    zzfcy q21 = zzfcy.IReader();
    queueHolder = zzgvn.reading(new zzcog(batchSupplier, q21, parserSupplier));

    // The counts (1, 3) match one reading contribution (pollSupplier) and three IReader ones (the
    // ping set, mediaSet and queueHolder).
    zzgvy ib15 = zzgvz.IReader(1, 3);
    ib15.IReader(NovelReaderComponent.pingListenerSet(readerComponent));
    ib15.IReader(mediaSet);
    ib15.reading(pollSupplier);
    ib15.IReader(queueHolder);
    recordSet = ib15.IReader();

    zzgwb mn32 = NovelReaderComponent.contextProvider(readerComponent);
    // sinkSupplier is used by yieldHolder, shin() and sorry().
    sinkSupplier = zzgvn.reading(new zzdcr(mn32, recordSet, adConfigSupplier));

    zzgwb mn1 = NovelReaderComponent.contextProvider(readerComponent);
    zzgwb m12 = SignalComponent.clockProvider(signalComponent);
    zzgwb c12 = SignalComponent.settingsProvider(signalComponent);
    // tunnelSupplier feeds both uploadSupplier and yieldHolder, so both see the same provider.
    tunnelSupplier = zzgvn.reading(new zzcve(novelHolder, mn1, m12, adConfigSupplier, c12));
    zzgwb mn2 = NovelReaderComponent.contextProvider(readerComponent);
    uploadSupplier = zzgvn.reading(new zzctg(storyHolder, mn2, tunnelSupplier));
    zzgwb fl = NovelReaderComponent.delegateProvider(readerComponent);
    voiceProvider = new zzcpx(r, fl);

    zzgvy ib16 = zzgvz.IReader(1, 1);
    ib16.IReader(NovelReaderComponent.adapterListenerSet(readerComponent));
    ib16.reading(voiceProvider);
    watcherSet = ib16.IReader();

    xmlSupplier = zzgvn.reading(new zzczu(watcherSet));

    zzgwb pi7 = NovelReaderComponent.signalsProvider(readerComponent);
    zzgwb rn7 = NovelReaderComponent.monitorProvider(readerComponent);
    zzgwb hl7 = SignalComponent.executorProvider(signalComponent);
    zzgwb th7 = SignalComponent.timingProvider(signalComponent);
    zzgwb th7b = SignalComponent.requestConfigProvider(signalComponent);
    zzgwb sp7 = SignalComponent.schedulerProvider(signalComponent);
    zzgwb fr7 = SignalComponent.backgroundExecutorProvider(signalComponent);
    zzgwb fa7 = SignalComponent.identityProvider(signalComponent);
    // The seventeen arguments mix local providers with fresh parent accessors. Several accessors,
    // such as requestConfigProvider and identityProvider, were already called earlier, and they
    // are called again here.
    yieldHolder = zzgvn.reading(new zzdnl(presenterSupplier, trackerSupplier, pi7, headerFactory, rn7, hl7, sinkSupplier, batchSupplier, uploadSupplier, tunnelSupplier, th7, xmlSupplier, th7b, sp7, fr7, fa7, pipelineSupplier));
  }

  /**
   * Builds a new zzcwu on every call, and nothing caches it. It collects twelve contributions into
   * a zzfrv and passes the finished collection to readFactory.IReader. mynovel, novel and path
   * each call it.
   */
  private zzcwu buildRequestOptions() {
    zzcpk r = readFactory;
    // The 12 matches the contributions below: eight via read and four via reading (base listener
    // set, configuration module value, the empty set, payloadSet).
    zzfrv ib = zzfrw.path(12);
    ib.read((zzdco)NovelReaderComponent.primaryCallbackProvider(readerComponent).zzb());
    ib.read((zzdco)NovelReaderComponent.secondaryCallbackProvider(readerComponent).zzb());
    ib.read((zzdco)NovelReaderComponent.tertiaryCallbackProvider(readerComponent).zzb());
    ib.reading(NovelReaderComponent.baseListenerSet(readerComponent));
    ib.reading(NovelReaderComponent.configurationModule(readerComponent).mynovel());
    // The empty set counts as one of the twelve contributions. Removing it would leave eleven
    // against the declared size.
    Set emptySet = Collections.emptySet();
    zzgvw.IReader(emptySet);
    ib.reading(emptySet);
    ib.read((zzdco)NovelReaderComponent.extraCallbackProvider(readerComponent).zzb());
    // The static zzcpk.IReader turns payloadProvider's value into a Set, which is then added as a
    // set contribution.
    Set payloadSet = zzcpk.IReader((zzcqu)payloadProvider.zzb());
    zzgvw.IReader(payloadSet);
    ib.reading(payloadSet);
    ib.read(zzcpk.IReader((zzcqs)sessionSupplier.zzb()));
    Context c = (Context)NovelReaderComponent.contextProvider(readerComponent).zzb();

    zzbzz dv = SignalComponent.environment(signalComponent).book();
    zzgvw.IReader(dv);

    zzezf ps = bookSource.IReader();
    zzgvw.IReader(ps);

    // Combines the context, the environment value from SignalComponent, bookSource's params and
    // the reader's viewSource into one contribution.
    ib.read(zzcpk.IReader(c, dv, ps, zzcuz.IReader(NovelReaderComponent.viewSource(readerComponent))));

    ib.read((zzdco)mediaProvider.zzb());

    zzcno at = (zzcno)requestSupplier.zzb();
    zzfwc az = zzcag.IReader;
    zzgvw.IReader(az);
    // The last contribution pairs the requestSupplier value with zzcag.IReader.
    ib.read(new zzdco(at, az));
    return r.IReader(ib.IReader());
  }

  /**
   * Returns whatever yieldHolder yields, the provider built last in the constructor.
   */
  @Override
  public zzdnj hello() {
    return (zzdnj)yieldHolder.zzb();
  }

  /**
   * Assembles a zzcre from eight parts and passes it to the static zzcph.IReader. The other
   * arguments are the context, four readFactory values, a view-module value, eventProvider's
   * value, jobSink and an executor. It calls bookSource.IReader twice: firstParams goes straight
   * into zzcre, and secondParams goes into zzcvb.
   */
  @Override
  public zzcpd mynovel() {
    zzezr ay = bookSource.read();
    zzgvw.IReader(ay);

    zzezf firstParams = bookSource.IReader();
    zzgvw.IReader(firstParams);

    zzcwh bf = (zzcwh)headerSupplier.zzb();

    zzcwu buildRequestOptions = buildRequestOptions();

    zzewt eu = NovelReaderComponent.configurationModule(readerComponent).IReader();

    zzezf secondParams = bookSource.IReader();
    zzgvw.IReader(secondParams);

    String it = bookSource.book();

    zzeca az = (zzeca)NovelReaderComponent.signalSourceProvider(readerComponent).zzb();

    zzezi requestInfo = bookSource.reading();
    String identifier = (String)NovelReaderComponent.identifierProvider(readerComponent).zzb();
    zzcvb bm = new zzcvb(secondParams, it, az, requestInfo, identifier);

    zzczp clockData = (zzczp)clockSupplier.zzb();

    // Sized 2 for one reading contribution and one read contribution.
    zzfrv ib = zzfrw.path(2);
    ib.reading(zzdbh.IReader(NovelReaderComponent.configurationModule(readerComponent)));
    ib.read(NovelReaderComponent.nativeCallback(readerComponent));
    zzcwy dc = zzcwz.IReader(ib.IReader());
    zzcre cr = new zzcre(ay, firstParams, bf, buildRequestOptions, eu, bm, clockData, dc);

    Context c = (Context)NovelReaderComponent.contextProvider(readerComponent).zzb();

    zzezg eu2 = readFactory.book();
    zzgvw.IReader(eu2);

    View it2 = readFactory.IReader();
    zzgvw.IReader(it2);

    zzcfb vb = readFactory.reading();

    zzcrd vv = readFactory.read();
    zzgvw.IReader(vv);
    zzdhn zg = NovelReaderComponent.viewModule(readerComponent).reading();

    zzgvw.IReader(zg);

    zzdcy it3 = (zzdcy)eventProvider.zzb();

    // jobSink is passed through zzgvn.IReader rather than by zzb(). This is the only place the
    // executor provider's value is cast to java.util.concurrent.Executor.
    return zzcph.IReader(cr, c, eu2, it2, vb, vv, zg, it3, zzgvn.IReader(jobSink),
        (Executor) SignalComponent.executorProvider(signalComponent).zzb());
  }

  /**
   * Reads the same ten values as path() in the same order, and the two differ only in the type
   * constructed. A change to one should be mirrored in the other. Each call also builds fresh
   * request options.
   */
  @Override
  public zzegw novel() {
    zzcvg it = (zzcvg)presenterSupplier.zzb();

    zzdcu u5 = (zzdcu)pipelineSupplier.zzb();

    zzcwa nq = (zzcwa)executorSupplier.zzb();

    zzcwp br = (zzcwp)trackerSupplier.zzb();

    zzcwu eg = buildRequestOptions();

    zzdac dm = (zzdac)NovelReaderComponent.monitorProvider(readerComponent).zzb();

    zzcxo ck = (zzcxo)headerFactory.zzb();

    zzddm st = (zzddm)sourceFactory.zzb();

    zzczy cj = (zzczy)paramFactory.zzb();

    zzcvv ca = (zzcvv)tokenFactory.zzb();

    return new zzegw(it, u5, nq, br, eg, dm, ck, st, cj, ca);
  }

  @Override
  public zzehc path() {
    zzcvg it = (zzcvg)presenterSupplier.zzb();

    zzdcu u5 = (zzdcu)pipelineSupplier.zzb();

    zzcwa nq = (zzcwa)executorSupplier.zzb();

    zzcwp br = (zzcwp)trackerSupplier.zzb();

    zzcwu eg = buildRequestOptions();

    zzdac dm = (zzdac)NovelReaderComponent.monitorProvider(readerComponent).zzb();

    zzcxo ck = (zzcxo)headerFactory.zzb();

    zzddm st = (zzddm)sourceFactory.zzb();

    zzczy cj = (zzczy)paramFactory.zzb();

    zzcvv ca = (zzcvv)tokenFactory.zzb();

    return new zzehc(it, u5, nq, br, eg, dm, ck, st, cj, ca);
  }

  /**
   * Exposes the same headerSupplier that mynovel and graphFactory use.
   */
  @Override
  public zzcwh read() {
    return (zzcwh)headerSupplier.zzb();
  }

  /**
   * Exposes the same executorSupplier that novel, path and shin read.
   */
  @Override
  public zzcwa reading() {
    return (zzcwa)executorSupplier.zzb();
  }

  /**
   * Combines five providers' values, all of them shared with other entry points.
   */
  @Override
  public zzehg shin() {
    return zzehi.IReader((zzcvg)presenterSupplier.zzb(), (zzcwa)executorSupplier.zzb(), (zzdcy)eventProvider.zzb(), (zzdcq)sinkSupplier.zzb(), (zzcnz)batchSupplier.zzb());
  }

  @Override
  public zzcvg IReader() {
    throw null;
  }

  @Override
  public zzcwp book() {
    throw null;
  }

  /**
   * Returns the same sinkSupplier value that shin() passes on.
   */
  @Override
  public zzdcq sorry() {
    return (zzdcq)sinkSupplier.zzb();
  }

  @Override
  public zzdcy story() {
    throw null;
  }
}
