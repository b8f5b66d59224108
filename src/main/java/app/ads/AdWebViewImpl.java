/*
 * Extends the platform WebView into an ad container that hosts ad HTML, sizes itself from an ad
 * size, and exchanges messages with page script. Native events reach the page as JavaScript calls:
 * IReader(String, JSONObject) wraps them for window.AFMA_ReceiveMessage, and runJavascript runs
 * them with evaluateJavascript or a javascript: URL, after probing support once. Most loading,
 * script and drawing calls first check book(), the destroyed flag, so they become no-ops once
 * destroy() sets it. Page-side work is delegated to the zzcfi client captured in setWebViewClient.
 * Creation, load and show ticks are logged once each through the zzbca tracker.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzce;
import com.google.android.gms.ads.internal.util.zzci;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaqq;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzawx;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.ads.zzbbu;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbcc;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbeb;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzcdn;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzcfx;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcgh;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzdky;
import com.google.android.gms.internal.ads.zzdla;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfgo;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadListener to hand downloads to a VIEW intent, OnGlobalLayoutListener to
 * recompute screen metrics, and zzcfb, whose many methods mostly store a value or forward to
 * adWebViewClient or adOverlay. Most mutable state is read and written under the instance lock
 * through synchronized methods.
 */
@ParametersAreNonnullByDefault
@SuppressLint("ViewConstructor")
@VisibleForTesting
public final class AdWebViewImpl extends WebView implements DownloadListener, ViewTreeObserver.OnGlobalLayoutListener, zzcfb {
    /**
     * Current overlay. While it is set, focus, transparency and state calls go to it instead of
     * being kept locally, and destroy() closes it and clears it.
     */
    public zzl adOverlay;

    public com.google.android.gms.ads.internal.zzl adOverlayListener;
    public final zza adSystem;
    public zzavl adStatus;
    public zzbeb viewDelegate;
    public final zzcgp context;

    /**
     * Set only by setWebViewClient, and only when the client is a zzcfi. Several methods call it
     * directly, so a zzcfi client must be installed before they run.
     */
    public zzcfi adWebViewClient;
    public final String adUnitId;
    public final zzawx eventRecorder;
    public final zzbbz creationTick;
    public final WindowManager windowManager;
    public final DisplayMetrics displayMetrics;
    public final float density;
    public final zzaqq clickTracker;
    public final zzbcm clickSignals;
    public final zzbca webViewTracker;
    /**
     * Set by the first destroy(). book() returns it, and the guarded load, script, draw and
     * measure paths test it.
     */
    public boolean destroyed;
    public boolean expanded;
    public final zzbzz adVersionInfo;
    /**
     * Created lazily by IReader(String, zzcdn). Null means there are no entries; releaseCache
     * releases each value and resets the map to null.
     */
    public Map cacheEntries;
    public boolean notifyEnabled = true;
    public final zzci webViewHelper;
    public zzcfx videoController;
    public boolean focusFlag;
    /**
     * Lets markForDestruction send its global notification at most once, whether it is reached
     * from for__3 or from finalize.
     */
    public boolean destroyRequested;
    /**
     * One-shot flags, so event codes 10001 (not enough space) and 10002 (ad fits) are each
     * recorded at most once per view.
     */
    public boolean notEnoughSpaceReported = false;
    public boolean fitReported = false;
    public zzfgo adPresenter;
    /**
     * True after the paired client calls shll and goto__3 have run for the current attach.
     * onDetachedFromWindow runs them again and clears the flag.
     */
    public boolean overlayAttached;
    public boolean shouldBeVisible;
    /**
     * Net count of reading(true) calls minus reading(false) calls. sorry() reports whether it is
     * above zero.
     */
    public int visibleCount;
    public int orientation;
    public zzbed touchListener;
    /**
     * Last screen and window sizes sent by updateScreenMetrics. All start at -1, so a first real
     * measurement differs from them.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;
    public int lastX = -1;
    public int lastY = -1;
    /**
     * Records whether setLayerType(1), a software layer, is in effect, so the two layer helpers
     * call setLayerType only when the state changes.
     */
    public boolean hardwareLayerEnabled;
    public zzl overlayController;
    public zzezf overlayInfo;
    public zzezi adInfo;
    /**
     * Cached answer on whether evaluateJavascript works. Null means support has not been probed
     * yet.
     */
    public Boolean javascriptSupport;
    /**
     * Ticks for the load and show milestones. Each stays null until first recorded, which makes
     * those recordings one-shot.
     */
    public zzbbz loadTick;
    public zzbbz showTick;
    public zzcgq adSize;
    /**
     * Value returned by goto__3.
     */
    public final String defaultValue = "";

    @VisibleForTesting
    public AdWebViewImpl(zzcgp adContext, zzcgq size, String adUnitId, boolean expanded, boolean flag, zzaqq clickTracker, zzbcm clickSignals, zzbzz versionInfo, zzbcc tracker, com.google.android.gms.ads.internal.zzl overlayListener, zza adSystem, zzawx eventRecorder, zzezf overlayInfo, zzezi adInfo) {
        // The zzcgp is passed to the WebView as its context, so the same wrapper is both the
        // view's context and the source of the Activity used below.
        super(adContext);
        this.context = adContext;
        this.adSize = size;
        this.adUnitId = adUnitId;
        this.expanded = expanded;
        this.clickTracker = clickTracker;
        this.clickSignals = clickSignals;
        this.adVersionInfo = versionInfo;
        this.adOverlayListener = overlayListener;
        this.adSystem = adSystem;
        // The literal is the platform's WINDOW_SERVICE name. The manager supplies the display
        // metrics here and the rotation that updateScreenMetrics sends.
        this.windowManager = (WindowManager) getContext().getSystemService("window");
        zzt.zzp();
        this.displayMetrics = zzs.zzq(this.windowManager);
        this.density = this.displayMetrics.density;
        this.eventRecorder = eventRecorder;
        this.overlayInfo = overlayInfo;
        this.adInfo = adInfo;
        // The helper gets the host Activity from the wrapper and this view as both listener
        // arguments. Attach, detach, destroy, catch__2 and IReader(Context) drive it through zzc,
        // zzd, zza, zzb and zze.
        this.webViewHelper = new zzci(this.context.IReader(), this, this, null);
        // Color 0 is fully transparent, so the page draws over whatever lies behind the view.
        setBackgroundColor(0);
        WebSettings settings = getSettings();
        // File access stays off here, and below for file URLs as well. JavaScript, multiple
        // windows, script-opened windows and playback without a user gesture are turned on.
        settings.setAllowFileAccess(false);
        try {
            // A NullPointerException from enabling JavaScript is logged rather than thrown, so the
            // view is still built but may lack script.
            settings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
            zzbzt.zzh("Unable to enable Javascript.", e);
        }
        settings.setSavePassword(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mode 1 is MIXED_CONTENT_NEVER_ALLOW and mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE; the
        // L8 flag selects the stricter mode.
        if (Build.VERSION.SDK_INT >= 21) {
            if (((Boolean) zzba.zzc().IReader(zzbbk.L8)).booleanValue()) {
                settings.setMixedContentMode(1);
            } else {
                settings.setMixedContentMode(2);
            }
        }
        // The user agent string comes from the context and the book field of versionInfo.
        settings.setUserAgentString(zzt.zzp().zzc(adContext, versionInfo.book));
        zzt.zzp();
        Context context2 = getContext();
        zzcb.zza(context2, new zzm(settings, context2));
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Registers this view, so onDownloadStart receives the page's download requests.
        setDownloadListener(this);
        // Applies the layer rule for the initial expanded state and overlay info before any
        // content loads.
        updateHardwareAcceleration();
        // The bridge is exposed to page script as window.googleAdsJsInterface, which the
        // fluid-height script in onMeasure calls. The next two lines remove the interfaces named
        // accessibility and accessibilityTraversal.
        addJavascriptInterface(new zzcgb(this, new zzcga(this)), "googleAdsJsInterface");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // At this point webViewTracker has not been assigned and reads as null, so this call does
        // nothing.
        updateTracking();
        // Builds a tracker labelled make_wv for this ad unit and adds gqi when the A0 flag is on
        // and adInfo carries a value. It then stamps the creation tick that later intervals are
        // measured from.
        this.webViewTracker = new zzbca(new zzbcc(true, "make_wv", this.adUnitId));
        this.webViewTracker.IReader().IReader(null);
        if (((Boolean) zzba.zzc().IReader(zzbbk.A0)).booleanValue() && this.adInfo != null && this.adInfo.reading != null) {
            this.webViewTracker.IReader().IReader("gqi", this.adInfo.reading);
        }
        this.webViewTracker.IReader();
        this.creationTick = zzbcc.read();
        this.webViewTracker.IReader("native:view_create", this.creationTick);
        this.loadTick = null;
        this.showTick = null;
        zzce.zza().zzb(adContext);
        zzt.zzo().do__3();
    }

    /**
     * Synchronized like the cache accessors, so no entry is added or read while the map is being
     * released and dropped.
     */
    private final synchronized void releaseCache() {
        if (this.cacheEntries != null) {
            for (zzcdn entry : (Collection<zzcdn>) this.cacheEntries.values()) {
                entry.release();
            }
        }
        this.cacheEntries = null;
    }

    private final synchronized void markForDestruction() {
        if (!this.destroyRequested) {
            this.destroyRequested = true;
            zzt.zzo().shll();
        }
    }

    /**
     * Hands the tracker's current zzbcc to the global reporter, but only when both exist.
     */
    private final void updateTracking() {
        if (this.webViewTracker != null) {
            zzbcc ticker = this.webViewTracker.IReader();
            zzbbs reporter = zzt.zzo().book();
            if (reporter != null) {
                reporter.IReader(ticker);
            }
        }
    }

    /**
     * Sends onAdVisibilityChanged with isVisible "1" or "0". Example: visible false makes true !=
     * false evaluate to true, so "0" is sent.
     */
    private final void notifyVisibilityChanged(boolean visible) {
        HashMap hashMap = new HashMap();
        hashMap.put("isVisible", true != visible ? "0" : "1");
        IReader("onAdVisibilityChanged", hashMap);
    }

    /**
     * Uses the globally cached answer first. Only when there is none does it probe with an empty
     * function, treating IllegalStateException as no support. setJavascriptSupport then shares the
     * result globally.
     */
    private final synchronized void checkJavascriptSupport() {
        this.javascriptSupport = zzt.zzo().mynovel();
        if (this.javascriptSupport == null) {
            try {
                evaluateJavascript("(function(){})()", null);
                setJavascriptSupport(true);
            } catch (IllegalStateException e) {
                setJavascriptSupport(false);
            }
        }
    }

    // Lets the posted destroy task reach WebView.destroy() past this class's override.
    public static void destroySuper(AdWebViewImpl view) {
        view.superDestroy();
    }

    /**
     * Static accessors for fluidHeight, the page-reported content height that onMeasure's fluid
     * branch scales by density. A value of -1 means no height has been reported yet.
     */
    public static int getFluidHeight(AdWebViewImpl view) {
        return view.fluidHeight;
    }

    public static void setFluidHeight(AdWebViewImpl view, int height) {
        view.fluidHeight = height;
    }

    public int fluidHeight = -1;
    public static final int UNSET = 0;

    /**
     * With no overlay info, or with its e flag off, the view ends with no layer type (0) whether
     * it is expanded, book() sized or a plain ad view; only the log text differs. With e set, it
     * switches to a software layer.
     */
    private final synchronized void updateHardwareAcceleration() {
        if (this.overlayInfo == null || !this.overlayInfo.e) {
            if (this.expanded || this.adSize.book()) {
                zzbzt.zze("Enabling hardware acceleration on an overlay.");
                disableHardwareLayer();
                return;
            }
            zzbzt.zze("Enabling hardware acceleration on an AdView.");
            disableHardwareLayer();
            return;
        }
        zzbzt.zze("Disabling hardware acceleration on an overlay.");
        enableHardwareLayer();
    }

    /**
     * Type 1 is LAYER_TYPE_SOFTWARE. The flag is set afterwards, so repeated calls do not call
     * setLayerType again.
     */
    private final synchronized void enableHardwareLayer() {
        if (!this.hardwareLayerEnabled) {
            setLayerType(1, null);
        }
        this.hardwareLayerEnabled = true;
    }

    /**
     * Type 0 is LAYER_TYPE_NONE, which drops any software layer set earlier.
     */
    private final synchronized void disableHardwareLayer() {
        if (this.hardwareLayerEnabled) {
            setLayerType(0, null);
        }
        this.hardwareLayerEnabled = false;
    }

    /**
     * Logs the aeh2 interval from the creation tick. Both hide paths, char__3 and story, use it.
     */
    private final void reportViewEvent() {
        zzbbu.IReader(this.webViewTracker.IReader(), this.creationTick, "aeh2");
    }

    @Override
    public final synchronized void IReader(zzcfx controller) {
        if (this.videoController != null) {
            zzbzt.zzg("Attempt to create multiple AdWebViewVideoControllers.");
        } else {
            this.videoController = controller;
        }
    }

    /**
     * Used by runJavascript for javascript: URLs. A destroyed view logs the URL and drops it.
     */
    public final synchronized void loadUrlIfAlive(String url) {
        if (!book()) {
            loadUrl(url);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final void catch__2() {
        this.webViewHelper.zzb();
    }

    @Override
    public final void char__3() {
        reportViewEvent();
        HashMap hashMap = new HashMap(1);
        hashMap.put("version", this.adVersionInfo.book);
        IReader("onhide", hashMap);
    }

    @Override
    public final zzfwb class__2() {
        // Without click signals it falls back to zzfvr.IReader(null), so callers get a zzfwb
        // rather than null.
        return this.clickSignals == null ? zzfvr.IReader((Object) null) : this.clickSignals.IReader();
    }

    @Override
    public final synchronized void destroy() {
        updateTracking();
        this.webViewHelper.zza();
        if (this.adOverlay != null) {
            this.adOverlay.zzb();
            this.adOverlay.zzl();
            this.adOverlay = null;
        }
        this.adPresenter = null;
        this.adWebViewClient.final__2();
        this.adStatus = null;
        this.adOverlayListener = null;
        setOnClickListener(null);
        setOnTouchListener(null);
        if (this.destroyed) {
            return;
        }
        zzt.zzy().reading(this);
        releaseCache();
        this.destroyed = true;
        if (((Boolean) zzba.zzc().IReader(zzbbk.h8)).booleanValue()) {
            zze.zza("Initiating WebView self destruct sequence in 3...");
            zze.zza("Loading blank page in WebView, 2...");
            // Goes through loadBlankPage, which calls super.loadUrl, because the guarded loadUrl
            // would refuse now that destroyed is true.
            loadBlankPage("about:blank");
        } else {
            zze.zza("Destroying the WebView immediately...");
            for__3();
        }
    }

    @Override
    public final void else__3() {
        setBackgroundColor(0);
    }

    @Override
    public final synchronized void evaluateJavascript(String script, ValueCallback valueCallback) {
        if (book()) {
            zzbzt.zzl("#004 The webview is destroyed. Ignoring action.", null);
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
                return;
            }
            return;
        }
        super.evaluateJavascript(script, valueCallback);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (!this.destroyed) {
                    this.adWebViewClient.final__2();
                    zzt.zzy().reading(this);
                    releaseCache();
                    markForDestruction();
                }
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * It measures only when the client reports path() or mynovel(); otherwise it returns false.
     * Screen pixels are converted with zzbzm.reading, and the Activity window's size is used when
     * there is one, else the screen size. Any change is sent through zzbqy with density and
     * rotation, but the method returns true only if the screen part changed. Example: a first call
     * against the -1 cache returns true; a later call where only the window size changed sends new
     * values and returns false.
     */
    public final boolean updateScreenMetrics() {
        int windowHeight;
        int windowWidth;
        if (this.adWebViewClient.path() || this.adWebViewClient.mynovel()) {
            zzay.zzb();
            DisplayMetrics displayMetrics2 = this.displayMetrics;
            int width = zzbzm.reading(displayMetrics2, displayMetrics2.widthPixels);
            zzay.zzb();
            DisplayMetrics displayMetrics3 = this.displayMetrics;
            int height = zzbzm.reading(displayMetrics3, displayMetrics3.heightPixels);
            Activity activity = this.context.IReader();
            if (activity == null || activity.getWindow() == null) {
                windowWidth = width;
                windowHeight = height;
            } else {
                zzt.zzp();
                int[] windowSize = zzs.zzM(activity);
                zzay.zzb();
                windowWidth = zzbzm.reading(this.displayMetrics, windowSize[0]);
                zzay.zzb();
                windowHeight = zzbzm.reading(this.displayMetrics, windowSize[1]);
            }
            if (this.lastWidth == width && this.lastHeight == height && this.lastX == windowWidth && this.lastY == windowHeight) {
                return false;
            }
            boolean sizeChanged = (this.lastWidth == width && this.lastHeight == height) ? false : true;
            this.lastWidth = width;
            this.lastHeight = height;
            this.lastX = windowWidth;
            this.lastY = windowHeight;
            new zzbqy(this, "").IReader(width, height, windowWidth, windowHeight, this.displayMetrics.density, this.windowManager.getDefaultDisplay().getRotation());
            return sizeChanged;
        }
        return false;
    }

    @Override
    public final synchronized void for__3() {
        zze.zza("Destroying WebView!");
        markForDestruction();
        zzs.zza.post(new BindRunnable(this));
    }

    @Override
    public final synchronized void loadData(String data, String mimeType, String encoding) {
        if (!book()) {
            super.loadData(data, mimeType, encoding);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final synchronized void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!book()) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final synchronized void loadUrl(String url) {
        if (!book()) {
            try {
                super.loadUrl(url);
            } catch (Throwable th) {
                zzt.zzo().reading(th, "AdWebViewImpl.loadUrl");
                zzbzt.zzk("Could not call loadUrl. ", th);
            }
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final synchronized void novel(boolean focused) {
        if (this.adOverlay != null) {
            this.adOverlay.zzx(this.adWebViewClient.path(), focused);
        } else {
            this.focusFlag = focused;
        }
    }

    @Override
    public final void onAdClicked() {
        if (this.adWebViewClient != null) {
            this.adWebViewClient.onAdClicked();
        }
    }

    @Override
    public final synchronized void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!book()) {
            this.webViewHelper.zzc();
        }
        boolean visible = this.shouldBeVisible;
        if (this.adWebViewClient != null && this.adWebViewClient.mynovel()) {
            if (!this.overlayAttached) {
                this.adWebViewClient.shll();
                this.adWebViewClient.goto__3();
                this.overlayAttached = true;
            }
            updateScreenMetrics();
            visible = true;
        }
        notifyVisibilityChanged(visible);
    }

    @Override
    public final void onDetachedFromWindow() {
        synchronized (this) {
            if (!book()) {
                this.webViewHelper.zzd();
            }
            super.onDetachedFromWindow();
            if (this.overlayAttached && this.adWebViewClient != null && this.adWebViewClient.mynovel() && getViewTreeObserver() != null && getViewTreeObserver().isAlive()) {
                this.adWebViewClient.shll();
                this.adWebViewClient.goto__3();
                this.overlayAttached = false;
            }
        }
        notifyVisibilityChanged(false);
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimeType);
            zzt.zzp();
            zzs.zzP(getContext(), intent);
        } catch (ActivityNotFoundException e) {
            zzbzt.zze("Couldn't find an Activity to view url/mimetype: " + url + " / " + mimeType);
        }
    }

    @Override
    @TargetApi(21)
    public final void onDraw(Canvas canvas) {
        // Draws nothing once destroyed. On API 21 it also skips drawing to a hardware-accelerated
        // canvas while the view is detached.
        if (!book()) {
            if (Build.VERSION.SDK_INT != 21 || !canvas.isHardwareAccelerated() || isAttachedToWindow()) {
                super.onDraw(canvas);
            }
        }
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Axes 9 and 10 are AXIS_VSCROLL and AXIS_HSCROLL, and action 8 is ACTION_SCROLL.
        float axisValue = motionEvent.getAxisValue(9);
        float axisValue2 = motionEvent.getAxisValue(10);
        // For a scroll event, it returns false and leaves the event unconsumed when any axis
        // pushes toward an edge the page cannot scroll past. Example: vscroll 1.0 with
        // canScrollVertically(-1) false, at the top, returns false. Non-scroll events always go to
        // the WebView.
        if (motionEvent.getActionMasked() != 8 || ((axisValue <= 0.0f || canScrollVertically(-1)) && ((axisValue >= 0.0f || canScrollVertically(1)) && ((axisValue2 <= 0.0f || canScrollHorizontally(-1)) && (axisValue2 >= 0.0f || canScrollHorizontally(1)))))) {
            return super.onGenericMotionEvent(motionEvent);
        }
        return false;
    }

    @Override
    public final void onGlobalLayout() {
        boolean metricsChanged = updateScreenMetrics();
        zzl overlay = mynovel();
        if (overlay != null && metricsChanged) {
            overlay.zzm();
        }
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Chooses a sizing rule by state. Destroyed gives 0x0. Edit mode, expanded, IReader() and
        // read() sizes use platform sizing. story() sizes fit an aspect ratio, and book() sizes
        // fill the screen. Other non-reading() sizes use the fixed ad size. reading() sizes use
        // the page-reported fluid height unless flag x2 is on.
        if (book()) {
            setMeasuredDimension(0, 0);
        } else if (isInEditMode() || this.expanded || this.adSize.IReader()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.adSize.read()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.adSize.story()) {
            // With the r2 flag on, no controller, or a zero ratio, the story() case falls back to
            // platform sizing.
            if (((Boolean) zzba.zzc().IReader(zzbbk.r2)).booleanValue()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            zzcfx controller = zzq();
            float aspectRatio = controller != null ? controller.zze() : 0.0f;
            if (aspectRatio == 0.0f) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Fits the video's aspect ratio into whichever dimension is given.
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example with ratio 1.5: spec 300x0 gives heightForWidth 200 and takes the first
            // branch, measuring 300x200. Spec 0x200 reaches width 300 and height 200 by the later
            // path. Spec 400x200 gives min(300,400) by min(266,200), so 300x200.
            float widthForHeight = ((float) size2) * aspectRatio;
            int heightForWidth = (int) (((float) size) / aspectRatio);
            int measuredWidth;
            int maxWidth = 0;
            if (size2 == 0 && heightForWidth != 0) {
                measuredWidth = (int) (((float) heightForWidth) * aspectRatio);
                maxWidth = size;
                size2 = heightForWidth;
                setMeasuredDimension(Math.min(measuredWidth, maxWidth), Math.min(heightForWidth, size2));
                return;
            }
            measuredWidth = (int) widthForHeight;
            if (size == 0) {
                if (measuredWidth != 0) {
                    heightForWidth = (int) (((float) measuredWidth) / aspectRatio);
                    maxWidth = measuredWidth;
                }
            } else {
                maxWidth = size;
            }
            setMeasuredDimension(Math.min(measuredWidth, maxWidth), Math.min(heightForWidth, size2));
        } else if (!this.adSize.reading()) {
            // Fills the display's full pixel size and ignores both specs.
            if (this.adSize.book()) {
                setMeasuredDimension(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
                return;
            }
            // Integer.MIN_VALUE is AT_MOST and 1073741824 is EXACTLY. An UNSPECIFIED dimension
            // keeps its limit at Integer.MAX_VALUE.
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int maxWidth = mode == Integer.MIN_VALUE || mode == 1073741824 ? widthSize : Integer.MAX_VALUE;
            int maxHeight = Integer.MAX_VALUE;
            if (heightMode == Integer.MIN_VALUE || heightMode == 1073741824) {
                maxHeight = heightSize;
            }
            // read and reading serve as the ad's pixel width and height. With V3 on, both sides
            // are compared after dividing by density.
            boolean notEnoughSpace = this.adSize.read > maxWidth || this.adSize.reading > maxHeight;
            if (((Boolean) zzba.zzc().IReader(zzbbk.V3)).booleanValue()) {
                notEnoughSpace = ((float) this.adSize.read) / this.density > ((float) maxWidth) / this.density || ((float) this.adSize.reading) / this.density > ((float) maxHeight) / this.density;
            }
            // Example: at density 2, a 640x100 pixel ad in an AT_MOST width of 600 logs that it
            // needs 320x50 dp. The view is set INVISIBLE unless it is GONE, measures 0x0, and
            // records 10001 only the first time.
            if (notEnoughSpace) {
                zzbzt.zzj("Not enough space to show ad. Needs " + ((int) (((float) this.adSize.read) / this.density)) + "x" + ((int) (((float) this.adSize.reading) / this.density)) + " dp, but only has " + ((int) (((float) widthSize) / this.density)) + "x" + ((int) (((float) heightSize) / this.density)) + " dp.");
                if (getVisibility() != 8) {
                    setVisibility(4);
                }
                setMeasuredDimension(0, 0);
                if (!this.notEnoughSpaceReported) {
                    this.eventRecorder.IReader(10001);
                    this.notEnoughSpaceReported = true;
                    return;
                }
                return;
            }
            // A fitting ad becomes VISIBLE again unless it is GONE, records 10002 once, and
            // measures exactly at the ad size.
            if (getVisibility() != 8) {
                setVisibility(0);
            }
            if (!this.fitReported) {
                this.eventRecorder.IReader(10002);
                this.fitReported = true;
            }
            setMeasuredDimension(this.adSize.read, this.adSize.reading);
        } else if (!((Boolean) zzba.zzc().IReader(zzbbk.x2)).booleanValue()) {
            // Registers the /contentHeight handler and runs a script that reads the body height
            // and reports it through googleAdsJsInterface.notify. If that call throws, the script
            // falls back to a hidden iframe whose src is the message URL.
            reading("/contentHeight", new ContentHeightHandler(this));
            runJavascript("(function() {  var height = -1;  if (document.body) {    height = document.body.offsetHeight;  } else if (document.documentElement) {    height = document.documentElement.offsetHeight;  }  var url = 'gmsg://mobileads.google.com/contentHeight?';  url += 'height=' + height;  try {    window.googleAdsJsInterface.notify(url);  } catch (e) {    var frame = document.getElementById('afma-notify-fluid');    if (!frame) {      frame = document.createElement('IFRAME');      frame.id = 'afma-notify-fluid';      frame.style.display = 'none';      var body = document.body || document.documentElement;      body.appendChild(frame);    }    frame.src = url;  }})();");
            float f = this.displayMetrics.density;
            int size5 = View.MeasureSpec.getSize(widthMeasureSpec);
            // A known height is scaled by density: fluidHeight 250 at density 2 measures 500
            // pixels tall. Until then the spec's height is used, and the width always follows the
            // spec.
            int size6 = this.fluidHeight != -1 ? (int) (((float) this.fluidHeight) * f) : View.MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(size5, size6);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onPause() {
        if (!book()) {
            try {
                super.onPause();
            } catch (Exception e) {
                zzbzt.zzh("Could not pause webview.", e);
            }
        }
    }

    @Override
    public final void onResume() {
        if (!book()) {
            try {
                super.onResume();
            } catch (Exception e) {
                zzbzt.zzh("Could not resume webview.", e);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.adWebViewClient.mynovel() || this.adWebViewClient.novel()) {
            if (this.clickTracker != null) {
                this.clickTracker.IReader(motionEvent);
            }
            if (this.clickSignals != null) {
                this.clickSignals.IReader(motionEvent);
            }
        } else {
            synchronized (this) {
                if (this.touchListener != null) {
                    this.touchListener.IReader(motionEvent);
                }
            }
        }
        if (book()) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void path(boolean hidden) {
        this.adWebViewClient.hello(hidden);
    }

    @Override
    public final void read(String path, zzbii handler) {
        if (this.adWebViewClient != null) {
            this.adWebViewClient.IReader(path, handler);
        }
    }

    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        if (webViewClient instanceof zzcfi) {
            this.adWebViewClient = (zzcfi) webViewClient;
        }
    }

    @Override
    public final synchronized void sorry(boolean expanded) {
        boolean wasExpanded = this.expanded;
        this.expanded = expanded;
        updateHardwareAcceleration();
        if (expanded != wasExpanded && (!((Boolean) zzba.zzc().IReader(zzbbk.boolean__2)).booleanValue() || !this.adSize.book())) {
            new zzbqy(this, "").read(true != expanded ? "default" : "expanded");
        }
    }

    @Override
    public final void stopLoading() {
        if (!book()) {
            try {
                super.stopLoading();
            } catch (Exception e) {
                zzbzt.zzh("Could not stop loading webview.", e);
            }
        }
    }

    @Override
    public final void story(int closeType) {
        if (closeType == 0) {
            zzbbu.IReader(this.webViewTracker.IReader(), this.creationTick, "aebb2");
        }
        reportViewEvent();
        this.webViewTracker.IReader();
        this.webViewTracker.IReader().IReader("close_type", String.valueOf(closeType));
        HashMap hashMap = new HashMap(2);
        hashMap.put("closetype", String.valueOf(closeType));
        hashMap.put("version", this.adVersionInfo.book);
        IReader("onhide", hashMap);
    }

    @Override
    public final void this__3() {
        if (this.loadTick == null) {
            this.webViewTracker.IReader();
            this.loadTick = zzbcc.read();
            this.webViewTracker.IReader("native:view_load", this.loadTick);
        }
    }

    @Override
    public final Context zzE() {
        return this.context.reading();
    }

    @Override
    public final void zzX() {
        if (this.showTick == null) {
            zzbbu.IReader(this.webViewTracker.IReader(), this.creationTick, "aes2");
            this.webViewTracker.IReader();
            this.showTick = zzbcc.read();
            this.webViewTracker.IReader("native:view_show", this.showTick);
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("version", this.adVersionInfo.book);
        IReader("onshow", hashMap);
    }

    @Override
    public final synchronized void zzbj() {
        if (this.adOverlayListener != null) {
            this.adOverlayListener.zzbj();
        }
    }

    @Override
    public final synchronized void zzbk() {
        if (this.adOverlayListener != null) {
            this.adOverlayListener.zzbk();
        }
    }

    @Override
    public final int zzg() {
        return getMeasuredHeight();
    }

    @Override
    public final int zzh() {
        return getMeasuredWidth();
    }

    @Override
    public final Activity zzi() {
        return this.context.IReader();
    }

    @Override
    public final void zzr() {
        if (this.adWebViewClient != null) {
            this.adWebViewClient.zzr();
        }
    }

    @Override
    public final void zzs() {
        if (this.adWebViewClient != null) {
            this.adWebViewClient.zzs();
        }
    }

    @Override
    public final void zzu() {
        zzl overlay = mynovel();
        if (overlay != null) {
            overlay.zzd();
        }
    }

    @Override
    public final synchronized void zzw() {
        if (this.viewDelegate != null) {
            // Posts a zzdky built from the delegate to the zzs.zza handler, so the delegate's work
            // runs later rather than under this lock.
            zzs.zza.post(new zzdky((zzdla) this.viewDelegate));
        }
    }

    @Override
    public final void zzz(boolean flag) {
        this.adWebViewClient.mynovel(false);
    }

    @Override
    public final void IReader(zzc overlayInfo, boolean flag) {
        this.adWebViewClient.IReader(overlayInfo, flag);
    }

    @Override
    public final synchronized void novel(int state) {
        if (this.adOverlay != null) {
            this.adOverlay.zzz(state);
        }
    }

    @Override
    public final synchronized zzcdn read(String key) {
        return this.cacheEntries == null ? null : (zzcdn) this.cacheEntries.get(key);
    }

    @Override
    public final void reading(String path, zzbii handler) {
        if (this.adWebViewClient != null) {
            this.adWebViewClient.book(path, handler);
        }
    }

    @Override
    public final void IReader(zzbr helper, zzebc manager, zzdqc collector, zzfen tracker, String first, String second, int type) {
        this.adWebViewClient.IReader(helper, manager, collector, tracker, first, second, 14);
    }

    @Override
    public final synchronized void reading(boolean visible) {
        // Example: two reading(true) calls and one reading(false) leave the count at 1. A second
        // false drops it to 0 and, if an overlay is present, calls its zzD.
        this.visibleCount += true != visible ? -1 : 1;
        if (this.visibleCount <= 0 && this.adOverlay != null) {
            this.adOverlay.zzD();
        }
    }

    @Override
    public final void IReader(boolean flag, int code, boolean extraFlag) {
        this.adWebViewClient.IReader(flag, code, extraFlag);
    }

    @Override
    public final void reading(String function, JSONObject jSONObject) {
        IReader(function, jSONObject.toString());
    }

    @Override
    public final void IReader(boolean flag, int code, String url, boolean extraFlag) {
        this.adWebViewClient.IReader(flag, code, url, extraFlag);
    }

    @Override
    public final void IReader(boolean flag, int code, String html, String baseUrl, boolean extraFlag) {
        this.adWebViewClient.IReader(flag, code, html, baseUrl, extraFlag);
    }

    /**
     * Runs the script without a result callback; a destroyed view logs and skips it.
     */
    public final synchronized void evaluateJavascriptIfAlive(String script, ValueCallback valueCallback) {
        if (!book()) {
            evaluateJavascript(script, null);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    public final void runJavascript(String script) {
        // When PlatformVersion.mynovel() holds, it probes support once and uses evaluateJavascript
        // if supported. Otherwise, or when unsupported, it loads the script as a javascript: URL.
        if (PlatformVersion.mynovel()) {
            if (getJavascriptSupported() == null) {
                checkJavascriptSupport();
            }
            if (getJavascriptSupported().booleanValue()) {
                evaluateJavascriptIfAlive(script, null);
                return;
            }
        }
        loadUrlIfAlive("javascript:".concat(script));
    }

    /**
     * Calls super.loadUrl to bypass the destroyed check, since it runs after destroy() has set
     * destroyed. It loads about:blank whatever URL is passed, and any error is reported and
     * logged.
     */
    private final synchronized void loadBlankPage(String url) {
        try {
            super.loadUrl("about:blank");
        } catch (Throwable th) {
            zzt.zzo().reading(th, "AdWebViewImpl.loadUrlUnsafe");
            zzbzt.zzk("Could not call loadUrl in destroy(). ", th);
        }
    }

    @VisibleForTesting
    public final void setJavascriptSupport(Boolean supported) {
        synchronized (this) {
            this.javascriptSupport = supported;
        }
        zzt.zzo().IReader(supported);
    }

    @Override
    public final synchronized void IReader(String baseUrl, String html, String extra) {
        if (!book()) {
            String envScript;
            String[] scripts = new String[1];
            String version = (String) zzba.zzc().IReader(zzbbk.woow);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("version", version);
                jSONObject.put("sdk", "Google Mobile Ads");
                jSONObject.put("sdkVersion", "12.4.51-000");
                envScript = "<script>Object.defineProperty(window,'MRAID_ENV',{get:function(){return " + jSONObject.toString() + "}});</script>";
            } catch (JSONException e) {
                zzbzt.zzk("Unable to build MRAID_ENV", e);
                envScript = null;
            }
            scripts[0] = envScript;
            super.loadDataWithBaseURL(baseUrl, zzcgh.IReader(html, scripts), "text/html", "UTF-8", null);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final synchronized void IReader(zzcgq size) {
        this.adSize = size;
        requestLayout();
    }

    @Override
    public final void IReader(Context context2) {
        this.context.setBaseContext(context2);
        this.webViewHelper.zze(this.context.IReader());
    }

    @Override
    public final synchronized void IReader(boolean transparent) {
        if (transparent) {
            setBackgroundColor(0);
        }
        if (this.adOverlay != null) {
            this.adOverlay.zzA(transparent);
        }
    }

    @Override
    public final void IReader(String path, Predicate predicate) {
        if (this.adWebViewClient != null) {
            this.adWebViewClient.reading(path, predicate);
        }
    }

    @Override
    public final boolean IReader(boolean flag, int code) {
        destroy();
        this.eventRecorder.IReader(new zzcfr(flag, code));
        this.eventRecorder.IReader(10003);
        return true;
    }

    @Override
    public final void IReader(String function, String argument) {
        runJavascript(function + "(" + argument + ");");
    }

    @Override
    public final void IReader(int value) {
    }

    @Override
    public final void book(int value) {
    }

    @Override
    public final void if__3() {
        throw null;
    }

    @Override
    public final void zzY() {
        throw null;
    }

    @Override
    public final void zza(String value) {
        throw null;
    }

    @Override
    public final void read(int value) {
    }

    @Override
    public final void IReader(zzatx message) {
        synchronized (this) {
            this.shouldBeVisible = message.hello;
        }
        notifyVisibilityChanged(message.hello);
    }

    @Override
    public final synchronized boolean book() {
        return this.destroyed;
    }

    @Override
    public final void IReader(String event, Map map) {
        JSONObject jSONObject;
        try {
            jSONObject = zzay.zzb().IReader(map);
        } catch (JSONException e) {
            zzbzt.zzj("Could not convert parameters to JSON.");
            return;
        }
        IReader(event, jSONObject);
    }

    @Override
    public final void IReader(String event, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String payload = jSONObject.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("(window.AFMA_ReceiveMessage || function() {})('").append(event).append("',").append(payload).append(");");
        zzbzt.zze("Dispatching AFMA event: ".concat(sb.toString()));
        runJavascript(sb.toString());
    }

    @Override
    public final boolean break__2() {
        return false;
    }

    @Override
    public final synchronized void IReader(String key, zzcdn entry) {
        if (this.cacheEntries == null) {
            this.cacheEntries = new HashMap();
        }
        this.cacheEntries.put(key, entry);
    }

    @Override
    public final void IReader(boolean success, long duration) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("success", true != success ? "0" : "1");
        hashMap.put("duration", Long.toString(duration));
        IReader("onCacheAccessComplete", hashMap);
    }

    @Override
    public final synchronized boolean do__3() {
        return this.notifyEnabled;
    }

    @VisibleForTesting
    public final synchronized Boolean getJavascriptSupported() {
        return this.javascriptSupport;
    }

    @Override
    public final synchronized String goto__3() {
        return this.defaultValue;
    }

    @Override
    public final synchronized boolean hello() {
        return this.focusFlag;
    }

    @Override
    public final synchronized boolean long__3() {
        return this.expanded;
    }

    @Override
    public final synchronized void IReader(zzl overlay) {
        this.adOverlay = overlay;
    }

    @Override
    public final synchronized zzl mynovel() {
        return this.adOverlay;
    }

    @Override
    public final synchronized void IReader(zzavl status) {
        this.adStatus = status;
    }

    @Override
    public final synchronized zzavl novel() {
        return this.adStatus;
    }

    @Override
    public final synchronized void IReader(zzbeb delegate) {
        this.viewDelegate = delegate;
    }

    @Override
    public final synchronized void IReader(zzbed listener) {
        this.touchListener = listener;
    }

    @Override
    public final synchronized zzbed path() {
        return this.touchListener;
    }

    @Override
    public final zzaqq IReader() {
        return this.clickTracker;
    }

    @Override
    public final void IReader(zzezf overlayInfo, zzezi adInfo) {
        this.overlayInfo = overlayInfo;
        this.adInfo = adInfo;
    }

    @Override
    public final synchronized void IReader(zzfgo presenter) {
        this.adPresenter = presenter;
    }

    @Override
    public final synchronized zzfgo shin() {
        return this.adPresenter;
    }

    @Override
    public final synchronized void book(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    @Override
    public final synchronized zzcfx zzq() {
        return this.videoController;
    }

    @Override
    public final zzbzz zzn() {
        return this.adVersionInfo;
    }

    @Override
    public final zza zzj() {
        return this.adSystem;
    }

    @Override
    public final synchronized String shll() {
        // Returns adInfo's reading value, the same one the constructor may tag as gqi, or null
        // when there is no adInfo.
        return this.adInfo != null ? this.adInfo.reading : null;
    }

    @Override
    public final WebViewClient read() {
        return this.adWebViewClient;
    }

    public final zzcfi getAdWebViewClient() {
        return this.adWebViewClient;
    }

    @Override
    public final synchronized zzl zzM() {
        return this.overlayController;
    }

    @Override
    public final zzcgo zzN() {
        return this.adWebViewClient;
    }

    @Override
    public final synchronized void reading(zzl overlay) {
        this.overlayController = overlay;
    }

    @Override
    public final synchronized void reading(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public final zzbbz zzk() {
        return this.creationTick;
    }

    @Override
    public final zzcbr zzo() {
        return null;
    }

    @Override
    public final zzezi zzP() {
        return this.adInfo;
    }

    @Override
    public final synchronized boolean sorry() {
        return this.visibleCount > 0;
    }

    @Override
    public final View zzF() {
        return this;
    }

    @Override
    public final synchronized zzcgq zzO() {
        return this.adSize;
    }

    @Override
    public final synchronized int zzf() {
        return this.orientation;
    }

    @Override
    public final zzbca zzm() {
        return this.webViewTracker;
    }

    @Override
    public final synchronized String void__3() {
        return this.adUnitId;
    }

    @Override
    public final WebView reading() {
        return this;
    }

    @Override
    public final zzezf story() {
        return this.overlayInfo;
    }

    /**
     * Calls WebView.destroy() directly, skipping this class's override and its cleanup. It is
     * reached only through destroySuper.
     */
    private void superDestroy() {
        super.destroy();
    }
}
