/*
 * Runs the launch screen: it checks permissions, does app start-up work on a background thread,
 * may wait for an app-open ad, and then forwards the launch intent to the home screen at most
 * once. Two bits in flags coordinate this. Bit 2 is set when background init finishes, and
 * FLAG_AD_DONE (4) is set when the open-ad flow ends. Each path that might allow leaving posts
 * message 15 to the main-thread handler. onHandleMessage proceeds only when init is done, the ad
 * is done or open ads are disabled, the activity is not stopped, and startInit has run.
 */
package com.torbedor.read.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.TsUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.AdOpenScreenInfoModel;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import splash.SplashAdHelper;

import api.NewbieHelper;
import api.AdRepository;

import attribution.MediaSource;

import com.torbedor.iReader.account.BaseAccountTask;

import app.security.CacheDirs;

import callback.AdResultCallback;

import com.torbedor.iReader.read.Font.FontNameReader;

import host.ActivityHolder;
import app.host.FontManager;
import app.host.LaunchRouter;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lifecycle.PageTracker;

import member.AdFreeState;

import openad.AppOpenAdManager;

import org.greenrobot.eventbus.Subscribe;

import permission.PermissionDialogs;
import permission.RequestCallback;
import permission.WelcomePermissionHelper;
import permission.PermissionUtils;

import preload.Preloader;

import push.PushMessage;

import app.region.LanguageUtil;
import app.region.NotchUtil;

import app.wps.open.WpsOpener;

import sdk.SdkInitializer;

import com.torbedor.iReader.nativeBookStore.helper.BookStoreHelper;

import app.reader.session.AttributionStore;
import app.reader.session.DataMigrator;
import app.reader.session.DeferredDeepLinkManager;
import app.reader.session.EventTracker;

import com.torbedor.iReader.account.SolutionConfig;

import com.torbedor.iReader.online.UrlRouter;

import tasks.AccountTasks;
import tasks.StartupTasks;

import time.TimeSource;

import app.reader.ui.ToastHelper;

import trace.LaunchTrace;

import util.AppUtil;
import util.StringUtils;

public class WelcomeActivity extends FragmentActivity {

    public static final String TAG = "WelcomeActivity";
    /**
     * Messages with this code carry a String in msg.obj, which onHandleMessage shows as a toast.
     */
    public static final int MSG_PUSH = 2;
    /**
     * Bit set in flags once the app-open ad callback reports a terminal result; bit 2 separately
     * marks background init as done.
     */
    public static final int FLAG_AD_DONE = 4;
    public static final String AD_TAG = "WelcomeActivity_AD";

    /**
     * Set in onPause and cleared in onResume; account-ready events are ignored while it is true.
     */
    public boolean paused;
    /**
     * True from onStop until the next onStart; while true, message 15 cannot route to home.
     */
    public boolean stopped;
    /**
     * Set only by startInit; message 15 cannot route to home before it is true.
     */
    public boolean initStarted = false;
    /**
     * Set when coming back from the app settings screen (request 4101) so that the next onStart
     * does not re-post message 15.
     */
    public boolean fromPermissionSettings = false;
    /**
     * Bit set written by the background init thread and by main-thread callbacks; onHandleMessage
     * combines bits 2 and 4.
     */
    public int flags = 0;
    public int reserved = 0;
    public static final String KEY_NEED_START_BOOKSHELF = "needStartBookShelf";
    /**
     * Guards goToBookShelf so that the home route and finish happen at most once.
     */
    public boolean mainLaunched;
    /**
     * Starts as this activity's own intent. init reads its data and extras, then replaces it with
     * the HomeActivity intent that goToBookShelf routes.
     */
    public Intent launchIntent;

    /**
     * Ensures the open-ad container is attached and loadAndShow is called only on the first
     * onStart.
     */
    public boolean nativeAdShown = false;

    /**
     * Bound to the main looper so that messages sent from the background init thread are handled
     * on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };
    public DeferredDeepLinkManager deepLinkManager;

    // 启动时间，用于计算开屏广告的展示延迟
    public long startTime = System.currentTimeMillis();

    /**
     * Returning true for the back key consumes both its down and up events, so the user cannot
     * back out of the launch screen; all other keys get the default dispatch.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public Handler getWelcomeHandler() {
        return handler;
    }

    /**
     * Shows a request-style dialog about storage permission and hands the user's answer to
     * listener.
     */
    public void showSdcardPermissionTip(RequestCallback listener) {
        PermissionDialogs.showRequestDialog(this, R.string.sdcard_permission_tip, listener);
    }

    /**
     * Explains why storage is needed; confirming runs the permission check again through the
     * helper, with its second argument false.
     */
    public void showSdcardPermissionDialog() {
        PermissionDialogs.showDialog(this, APP.getString(R.string.sdcard_permission_reason), APP.getString(R.string.label_ok), (dialog, which) -> {
            WelcomePermissionHelper.checkPermissions(WelcomeActivity.this, false);
        });
    }

    public void showSdcardDenied() {
        PermissionDialogs.showDialog(this, APP.getString(R.string.sdcard_permission_denied), APP.getString(R.string.sdcard_permission_update), (dialog, which) -> {
            WelcomePermissionHelper.checkPermissions(WelcomeActivity.this, false);
        });
    }

    /**
     * Button index -1 is the positive button. It opens this app's system details page with request
     * code 4101, which onActivityResult handles. Any other button finishes the activity.
     */
    public void showPermissionNeverAsk() {
        PermissionDialogs.showConfirmDialog(this, APP.getString(R.string.sp_denied_never_ask_tip), (dialog, which) -> {
            if (-1 == which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", APP.getAppContext().getPackageName(), null);
                intent.setData(uri);
                APP.startActivityForResult(intent, 4101);
            } else {
                finish();
            }
        });
    }

    /**
     * The started flag is set before init runs, so onResume stops re-triggering the permission
     * check and message 15 becomes able to route home.
     */
    public void startInit() {
        initStarted = true;
        init();
    }

    /**
     * All of this runs on a background thread: data migration, channel, config, analytics and SDK
     * setup come first, and SDK failures are caught so the rest still runs. It ends by setting bit
     * 2 and posting message 15, so home can open once the ad gate also passes.
     */
    private void init() {
        APP.runInBackground(() -> {
            new DataMigrator().migrate();
            initChannel();
            APP.init2();
            SolutionConfig.refreshConfig();
            initSensors();
            try {
                SdkInitializer.initialize(APP.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The data Uri and extras must be read from the original launch intent before that
            // intent is replaced below.
            Uri uri = null;
            Bundle pushBundle = null;
            if (launchIntent != null) {
                try {
                    uri = launchIntent.getData();
                    pushBundle = launchIntent.getExtras();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A deep-link Uri takes priority, and push extras are examined only when there is no
            // Uri. handlePushIntent runs before putExtras so the keys it adds to the bundle are
            // copied into the home intent.
            launchIntent = new Intent(this, HomeActivity.class);
            if (uri != null) {
                launchIntent.setData(uri);
            } else {
                handlePushIntent(pushBundle);
            }
            if (pushBundle != null) {
                launchIntent.putExtras(pushBundle);
            }
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A notification that launched the app is removed from the tray by its pushId; if the
            // value is not stored as a string, the default "0" is used.
            if (pushBundle != null && pushBundle.containsKey("pushId")) {
                int pushId = Integer.parseInt(pushBundle.getString("pushId", "0"));
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(pushId);
                }
            }

            BaseAccountTask.refreshAccountState();
            APP.registerNetworkReceiver();
            BookStoreHelper.getInstance().init(APP.getAppContext());
            WpsOpener.install(null, APP.getAppContext());
            CacheDirs.init(APP.getAppContext());
            updateBookLanguages();
            // Bit 2 must be set before message 15 is sent, or onHandleMessage would reject the
            // message.
            flags |= 2;
            handler.sendEmptyMessage(15);
            APP.postRunnable(() -> {
                (new NewbieHelper()).fetchActivityInfo();
                StartupTasks.INSTANCE.runDeferred();
            });
        });
    }

    /**
     * Reads the cached open-screen ad id and then requests fresh ad config and a launch ad; an
     * empty or missing cache goes straight to the requests. Runs off the main thread.
     */
    private void preloadOpenAd() {
        APP.runInBackground(new Runnable() {
            @Override
            public void run() {
                AdRepository adLoader = new AdRepository();
                // 获取本地保存的广告id
                String adJson = SPHelperTemp.getInstance().getString("key_op_ad_id", null);
                if (!TextUtils.isEmpty(adJson)) {

                    AdOpenScreenInfoModel screenInfoModel = AdOpenScreenInfoModel.Companion.getModel(adJson);
                    if (screenInfoModel != null) {
                        Integer.parseInt(screenInfoModel.getAdId());
                    }
                }
                adLoader.requestAdConfig();
                adLoader.requestLaunchAd();
            }
        });
    }

    /**
     * Registers analytics properties shared by later events: language, eye-protection setting,
     * version code and name, locale, region and attribution id. Then logs the analytics SDK in
     * with the current user id.
     */
    private void initSensors() {
        APP.runInBackground(() -> {
            EventTracker.INSTANCE.setSuperProperties("language", LanguageUtil.getLanguageTag(), "is_protect_eyes_enable",
                    Boolean.valueOf(ConfigMgr.getInstance().getReadConfig().mWelroDor), "version_code",
                    Device.VERSION_CODE, "version_name", AppUtil.getVersionName(getApplicationContext()), "locale",
                    LanguageUtil.getSystemLocaleCode(), "region", LanguageUtil.getRegion(), "af_id",
                    AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
            SensorsDataAPI.sharedInstance().login(Account.getInstance().getUserID());
        });
    }

    /**
     * Copies a bundled font asset into the font directory only when it is not already there.
     * Writing to a temporary cache file and then renaming it keeps a half-written file from
     * appearing at the final path. The font is registered under its family name unless that name
     * is already known. Returns false only when a step throws; an existing destination returns
     * true at once.
     */
    private boolean copyFontIfNeeded(String srcAssetName, String fontTmpName, String fontName, int fontStyle) {
        String desFontPath = PATH.getFontDir() + fontName;
        String tmpFontPath = PATH.getCacheDir() + fontTmpName;
        if (!FILE.isExist(desFontPath)) {
            try {
                FILE.delete(tmpFontPath);
                InputStream is = getResources().getAssets().open(srcAssetName);
                FILE.copy(is, tmpFontPath);
                FILE.rename(tmpFontPath, desFontPath);

                String familyName = new FontNameReader().findFontName(desFontPath);
                if (!FontManager.getInstance().containsFont(familyName)) {
                    TypefaceManager.getInstance().addNewFont(desFontPath);
                    FontManager.getInstance().putFont(familyName, desFontPath, fontStyle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void initChannel() {
        // The stored channel is used only on a dev build with a non-empty value; every other case
        // falls back to the fixed default. The device field and the util field always get the same
        // value.
        String channel = SPHelper.getInstance().getString(Device.customerIdKey, null);
        String downloadChannel = Util.isDevFlavour() && StringUtils.isNotNullString(channel) ? channel : "120161";
        Device.CUSTOMER_ID = downloadChannel;
        Util.APP_CHANNEL_ID = downloadChannel;
    }

    /**
     * Clears the app's current-activity reference only if it still points here, so a newer
     * activity that has already registered is not wiped.
     */
    private void cleanCurrActivity() {
        if (APP.getCurrActivity() == this) {
            APP.onActivityChanged(null);
        }
    }

    /**
     * Called from onCreate, onStart, onRestart and onResume so that this activity is the
     * registered current one whenever it returns to the foreground.
     */
    private void bindActivity() {
        APP.onActivityChanged(this);
        ActivityHolder.current = this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WelcomePermissionHelper.checkPermissions(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTrace.onCreate(this);

        // Global launch state is reset before super.onCreate so that a new launch does not reuse
        // the previous launch's routing flag or launch data.
        UrlRouter.consumed.set(false);
        APP.launchData = null;
        APP.isNewUser = Util.isNewUser();
        LOG.E("NewUser", "APP.isNewUser " + APP.isNewUser + " isNewUser " + Util.isNewUser());

        // New users get attribution flags stored. Returning users instead log an app_open event
        // with the stored media source, or with the default source when none is stored.
        if (APP.isNewUser) {
            AttributionStore.INSTANCE.putBoolean("IS_NEW_USER_FROM_VERSION_862", true);
            AttributionStore.INSTANCE.putBoolean("USE_SET_NOTIFICATION_ENABLE", Util.isNotificationEnabled(this));
        } else {
            // 统计APP启动来源
            EventTracker.INSTANCE.track("app_open", new Object[]{"source", AttributionStore.INSTANCE.get("media_source", MediaSource.INSTANCE.getDefault())});
        }
        if (Util.isNewUser()) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true);
        }
        SPHelper.getInstance().setBoolean("key_welfare_is_show_float", true);
        SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", true);
        deepLinkManager = new DeferredDeepLinkManager();
        // An IllegalArgumentException from the framework's create is logged and swallowed, so the
        // launch screen still sets its theme and content.
        try {
            super.onCreate(savedInstanceState);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        SystemBarUtil.initMainStatusBar(this);

        setTheme(R.style.welcome_style_null);
        bindActivity();
        setContentView(R.layout.welcome);
        NotchUtil.detectNotchAsync();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackground(null);

        BEvent.iEvent("app", "GA4F_WelcomeActivity_onCreate", (Map<String, String>) null);

        this.deepLinkManager.onCreate(this);
        stopped = false;
        mainLaunched = false;
        APP.setLaunchState(this, true);

        // Saved so that background init can later pull the deep link and push extras out of it.
        launchIntent = getIntent();
        // With open ads disabled, only the daily splash counters and default timeouts are prepared
        // here. With them enabled, the ad manager prepares and loads below, and onStart shows the
        // ad.
        if (!APP.isOpenAdEnabled()) {
            initAdConfig();
        }
        SplashAdHelper.setAdReady(true);
        PageTracker.INSTANCE.markStart();

        if (!APP.isPreloadDisabled()) {
            Preloader.INSTANCE.start();
        }

        if (APP.isOpenAdEnabled()) {
            AppOpenAdManager.getInstance().prepare();
            AppOpenAdManager.getInstance().load();
        }
    }

    private void placeholder() {

    }

    /**
     * Keeps a per-day splash counter keyed by the yyyy-MM-dd date. The first launch ever, or the
     * first launch on a new day, stores today's date and resets the shown count to 0. The defaults
     * (hot-start timeout 600, 3 splashes per day, ad timeout 1) are applied only if no server ad
     * config has been fetched yet. A stored day equal to today changes nothing.
     */
    private void initAdConfig() {
        LOG.I(AD_TAG, "initAdconfig()");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false)) {
            LOG.I(AD_TAG, "first start app");
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
            SPHelperTemp.getInstance().setString("key_start_app_today", simpleDateFormat.format(new Date()));
            SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
            if (!SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)) {
                LOG.I(AD_TAG, "no Data server");
                SplashAdHelper.setHotStartTimeout(600);
                SplashAdHelper.setShowSplashDayTimes(3);
                SplashAdHelper.setGoogleAdTimeout(1);
            }
        } else {
            // 不是第一次安装，那么判断今日是否首次打开
            String startAppTime = SPHelperTemp.getInstance().getString("key_start_app_today", "");
            String today = simpleDateFormat.format(new Date());
            LOG.I(AD_TAG, "非首次打开， startAppTime: " + startAppTime + "  , today: " + today);
            if (TextUtils.isEmpty(startAppTime) || (!TextUtils.isEmpty(startAppTime) && !startAppTime.equals(today))) {
                LOG.I(AD_TAG, "非今日，对应的值设为false, 目的reset今日开屏次数");
                SPHelperTemp.getInstance().setString("key_start_app_today", simpleDateFormat.format(new Date()));
                SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
                if (!SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)) {
                    LOG.I(AD_TAG, "reset 配置数据");
                    SplashAdHelper.setHotStartTimeout(600);
                    SplashAdHelper.setShowSplashDayTimes(3);
                    SplashAdHelper.setGoogleAdTimeout(1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanCurrActivity();
        LaunchTrace.onDestroy(this);
    }

    @Subscribe
    public void onEventAccountReady(EventAccountReady event) {
        // Account-ready work runs only while the activity is in the foreground; events that arrive
        // while paused are dropped.
        if (!paused) {
            AccountTasks.INSTANCE.onAccountReady();
        }
    }

    @Subscribe
    public void onEventAccountRegisterFailed(EventAccountRegisterFailed event) {
        // A failed registration still lets the user reach home through the normal message 15 gate.
        scheduleEnterHome();
    }

    // 初始化完成后立即进入首页，否则延迟2秒再尝试
    private void scheduleEnterHome() {
        Handler handler = this.handler;
        if (handler != null) {
            if ((flags & 2) != 0) {
                handler.sendEmptyMessage(15);
            } else {
                // The delayed retry only re-sends message 15. onHandleMessage still rejects it if
                // bit 2 is not set yet, and no further retry is scheduled.
                APP.postDelayed(() -> {
                    Handler delayedHandler = this.handler;
                    if (delayedHandler != null) {
                        delayedHandler.sendEmptyMessage(15);
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Message 15 routes home only when all of these hold: bit 2 is set, bit 4 is set or open ads
     * are disabled, the activity is not stopped, and startInit has run. For example, with ads
     * enabled, flags 2 waits and flags 6 proceeds. Other message codes are ignored.
     */
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PUSH:
                ToastHelper.show((String) msg.obj);
                break;
            case 15:
                if (((flags & 2) == 2) && ((flags & 4) == 4 || !APP.isOpenAdEnabled()) && !stopped && initStarted) {
                    goToBookShelf();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        IMenu.initSysStatusBar(this);
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the helper, which decides the next permission step.
        WelcomePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        bindActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindActivity();
        paused = false;
        NightThemeManager.applyNightMode(this);
        // Re-checks permissions on every resume until init starts, for example after the user
        // returns from a system dialog.
        if (APP.needsPermissionCheck() && !initStarted) {
            WelcomePermissionHelper.checkPermissions(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bindActivity();
        // Registered on every start and scheduled for unregistering in onStop.
        deepLinkManager.register();
        // onStop removed any queued message 15, so it is re-posted here after a stop. This does
        // not happen when the stop came from the settings screen or the user is new, and it needs
        // flags != 0, meaning some gate progress exists.
        if (stopped) {
            stopped = false;
            if (fromPermissionSettings || APP.isNewUser) {
                fromPermissionSettings = false;
            } else {
                if (flags != 0) {
                    handler.sendEmptyMessage(15);
                }
            }
        }
        TsUtil.timestamp = TimeSource.INSTANCE.now();
        // The open-ad preload is skipped for new users and for ad-free members.
        APP.postRunnable(() -> {
            if (!Util.isNewUser() && !AdFreeState.isAdFree()) {
                preloadOpenAd();
            }
        });

        // 检查是否显示Open Ad
        if (APP.isOpenAdEnabled() && !nativeAdShown) {
            // Set before loading so that a later onStart does not attach and show a second time.
            nativeAdShown = true;
            AppOpenAdManager.getInstance().setAdContainer((ViewGroup) findViewById(R.id.native_ad_root));
            AppOpenAdManager.getInstance().attachActivity(this);
            AppOpenAdManager.getInstance().loadAndShow(true, new AdResultCallback() {
                @Override
                public void onResult(int resultCode, @Nullable String resultMsg, @Nullable String msg) {
                    // Milliseconds left until two seconds after startTime, floored at zero; a
                    // callback 500 ms after start gives 1500.
                    long showDelay = startTime + 2000 - System.currentTimeMillis();
                    showDelay = Math.max(0L, showDelay);

                    // Codes 0, 5, 1 and 7 return without marking the ad done, so home stays gated
                    // until a later callback. Codes 2, 3, 4 and any other value fall through to
                    // mark it done.
                    if (resultCode == 0) {
                        LOG.D("appOpenAd: resultType=" + resultCode + ", default");
                        return;
                    }
                    if (resultCode == 5) {
                        return;
                    }
                    if (resultCode == 1) {
                        LOG.D("appOpenAd: resultType=" + resultCode + ", show");
                        return;
                    }
                    if (resultCode == 7) {
                        LOG.D("appOpenAd: resultType=" + resultCode + ", displayed");
                        return;
                    }
                    if (resultCode == 2) {
                        LOG.D("appOpenAd: resultType=" + resultCode + ", showEnd");
                    } else if (resultCode == 3) {
                        LOG.D("appOpenAd: resultType=" + resultCode + ", fail");
                    } else if (resultCode == 4) {
                        LOG.D("appOpenAd: resultType=" + resultCode + ", notShow");
                    }

                    LOG.D("广告位：开屏: resultType=" + resultCode + ", notShow");
                    // Result 3, for example, sets bit 4. If init has already set bit 2, flags
                    // becomes 6 and message 15 can route home. No message is posted to a finishing
                    // or destroyed activity.
                    addFlag(FLAG_AD_DONE);
                    if (handler != null && !isFinishing() && !isDestroyed()) {
                        handler.sendEmptyMessage(15);
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        // Drops any queued home message so the route does not fire while stopped; onStart re-posts
        // it.
        handler.removeMessages(15);
        this.deepLinkManager.scheduleUnregister();
        // 新老用户属性上报
        BEvent.firebaseEvent("user_type", APP.isNewUser ? "new" : "old");
        BEvent.firebaseUserProperty("user_type", !APP.isNewUser ? "old" : "new");
    }

    private void addFlag(int flag) {
        flags |= flag;
    }

    /**
     * Records the launch time, routes the prepared launch intent, clears the held activity and
     * finishes. With open ads enabled no transition animation is used; otherwise the transition is
     * a fade.
     */
    public void goToBookShelf() {
        LOG.E("AdLogTemp", "goToBookSHelf " + mainLaunched);
        if (!mainLaunched) {
            SPHelperTemp.getInstance().setLong("lastLaunchTime", System.currentTimeMillis());
            mainLaunched = true;
            LaunchRouter.route(this, launchIntent);
            ActivityHolder.current = null;
            if (APP.isOpenAdEnabled()) {
                Util.overridePendingTransition(this, 0, 0);
            } else {
                Util.overridePendingTransition(this, R.anim.push_alpha_in, R.anim.push_alpha_out);
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4101 is the request code used when opening app settings from showPermissionNeverAsk. If
        // all required permissions are now granted, init starts; otherwise the activity closes.
        if (requestCode == 4101) {
            fromPermissionSettings = true;
            if (PermissionUtils.hasPermissions((Context) this, WelcomePermissionHelper.PERMISSIONS)) {
                startInit();
            } else {
                finish();
            }
        }
    }

    /**
     * True only for an intent whose action is MAIN and whose categories include LAUNCHER. A null
     * intent yields false because its action is treated as empty and its categories as null.
     */
    private boolean isLauncherIntent(@Nullable Intent intent) {
        String action = intent == null ? "" : intent.getAction();
        Set<String> categories = intent == null ? null : intent.getCategories();
        return !StringUtils.isNullString(action)
                && action.equals(Intent.ACTION_MAIN)
                && categories != null
                && categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * 判断是否通过通知进入WelcomeActivity
     *
     * @param pushBundle 通知带来的消息内容
     */
    private void handlePushIntent(Bundle pushBundle) {
        // Only actions 2 and 3, with both data and notification strings present, count as a
        // notification click. The bundle is tagged as coming from a push, the launch intent gets a
        // fixed push Uri, and a click event is tracked. Parse or tracking errors are logged and
        // ignored.
        try {
            if (pushBundle != null) {
                int action = Util.parseInt(pushBundle.getString("action"));
                String pushData = pushBundle.getString("data");
                String notificationId = pushBundle.getString("notification");
                if ((action == 2 || action == 3) && pushData != null && notificationId != null) {
                    pushBundle.putString("pushType", "anis");
                    pushBundle.putBoolean("fromPush", true);
                    launchIntent.setData(Uri.parse("three://push/getui"));

                    Map<String, String> pushMap = new HashMap<>();
                    pushMap.put("action", String.valueOf(action));
                    pushMap.put("data", pushData);
                    pushMap.put("notification", notificationId);

                    PushActionReceiver.Companion.trackEvent("click", pushMap,
                            PushMessage.parse(pushData, notificationId, String.valueOf(action)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Loads every stored book, and if no analytics user id is known yet, reports the list in the
     * background. Books with a positive id and no language are collected into a set, which drops
     * duplicate ids, and updated in one call. An empty library, or one with no such books, skips
     * the update. Any exception is swallowed so that init continues.
     */
    private void updateBookLanguages() {
        try {
            ArrayList<BookItem> books = DBAdapter.queryALLBook();
            if (StringUtils.isNullString(EventTracker.getUserId())) {
                APP.runInBackground(() -> EventTracker.reportBooks(books));
            }
            if (books.size() > 0) {
                ArraySet<Integer> updateList = new ArraySet<>(books.size());
                for (BookItem item : books) {
                    if (item.mBookID > 0 && TextUtils.isEmpty(item.mBookLanguage)) {
                        updateList.add(item.mBookID);
                    }
                }
                if (updateList.size() > 0) {
                    DBAdapter.getInstance().updateBooksLanguageInfo(updateList);
                }
            }
        } catch (Exception e) {
        }
    }
}
