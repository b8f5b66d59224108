/*
 * Bootstraps the application process and exposes process-wide access points: the singleton
 * instance, a wrapped context, a shared Handler and analytics handles. attachBaseContext runs
 * first, records the instance and decides whether this is a push process; onCreate then does only
 * minimal setup there, or starts the background thread, monitor, crash reporting, analytics and
 * attribution SDKs in the main process. The shared Handler drives one reusable delayed task that
 * callers schedule, run at once or cancel. getResources and getTheme swap in skin-specific
 * resources and a matching theme whenever a non-default reader skin is configured.
 */
package com.torbedor.iReader.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.applock.ScreenFitlerReceiver;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.plugin.IreaderResource;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.host.DefaultHostBridge;
import app.host.HostBridgeFacade;
import app.host.ResourceContextWrapper;
import app.logging.LogWriter;
import monitor.SpaceMonitor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

import jp.line.android.sdk.LineSdkContextManager;

public class IreaderApplication extends MultiDexApplication
{
    /**
     * Stays -1 (set in the static block) until the main process's onCreate records the start time,
     * so a push process never sets it.
     */
    public static long appStartTime;
    public static boolean isDebugMode;
    private static IreaderApplication instance;
    /**
     * Static and reassigned in onCreate, so its concrete handler class depends on which process
     * branch ran; the task methods do nothing while it is null.
     */
    private static Handler handler;
    private ResourceContextWrapper appContext;
    private boolean isPushProcess;
    int activityCount;
    private static final long DELAY_MILLIS = 60000;
    private LogWriter monitorThread;
    private Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;
    public IreaderResource skinResources;
    public Resources.Theme skinTheme;
    private static final String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";
    private static final int DEFAULT_TIMEOUT = 30;
    private static final boolean DEBUG_ENABLED = false;
    private static final String TRACKING_PREFERENCE_KEY = "trackingPreference";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public ScreenFitlerReceiver screenFilterReceiver;
    /**
     * Built once in the constructor so removeCallbacks in the task methods always matches the
     * exact instance that was posted.
     */
    private Runnable delayedTask;
    
    public IreaderApplication()
    {
        skinResources = null;
        skinTheme = null;
        appContext = null;
        isPushProcess = false;
        activityCount = 0;
        delayedTask = new AppLockTask(this);
    }
    
    public void onCreate()
    {
        super.onCreate();
        HostBridgeFacade.setBridge(new DefaultHostBridge());
        // The flag was set in attachBaseContext, which the platform calls before onCreate, so the
        // branch is already decided here.
        if (isPushProcess)
        {
            // The push process gets only the instance, context wrapper and handler, none of the
            // SDK setup below.
            IreaderApplication.instance = this;
            APP.setAppContext(this);
            appContext = new ResourceContextWrapper(this);
            IreaderApplication.handler = new AppMessageHandler(this);
        }
        else
        {
            startBackgroundThread();
            IreaderApplication.appStartTime = System.currentTimeMillis();
            IreaderApplication.instance = this;
            APP.setAppContext(this);
            appContext = new ResourceContextWrapper(this);
            // Called for its side effect only; the returned ViewConfiguration is discarded.
            ViewConfiguration.get(this);
            IreaderApplication.handler = new AppMessageHandlerTwo(this);
            this.initMonitor();
            this.initCrashReport();
            // Runs after the CrashReport SDK setup, so both crash handlers are configured by the
            // time analytics start.
            CrashHandler.getInstance().init(this, false);
            this.initAnalytics();
            LineSdkContextManager.initialize(this);
            this.initUmeng();
            this.initAppsFlyer();
            this.registerAppsFlyerListener();
            NavConfigMgr.getInstance().markDirty();
            this.registerLifecycleCallbacks();
        }
    }
    
    /**
     * Reports Device.CUSTOMER_ID as the channel, so channel overrides must be applied before this
     * runs.
     */
    private void initCrashReport() {
        CrashReport.setIsDevelopmentDevice(this.getApplicationContext(), false);
        final CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        userStrategy.setAppChannel(Device.CUSTOMER_ID);
        userStrategy.setCrashHandleCallback(new CrashInfoCallback(this));
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
    }
    
    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().enableUninstallTracking("YOUR_SENDER_ID");
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
    }
    
    private void registerAppsFlyerListener() {
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerListener(this));
    }
    
    /**
     * A failing UMConfigure.init is caught and printed, so the two MobclickAgent settings still
     * apply; the library's own uncaught-exception capture is switched off.
     */
    private void initUmeng() {
        final boolean debugEnabled = false;
        UMConfigure.setLogEnabled(debugEnabled);
        UMConfigure.setEncryptEnabled(true);
        try {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "channel_" + Device.CUSTOMER_ID, 1, "YOUR_UMENG_MESSAGE_SECRET");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.openActivityDurationTrack(false);
    }
    
    public static IreaderApplication getInstance() {
        return IreaderApplication.instance;
    }
    
    public Context getAppContext() {
        return this.appContext;
    }
    
    public Handler getHandler() {
        return IreaderApplication.handler;
    }
    
    public LogWriter getMonitorThread() {
        return this.monitorThread;
    }
    
    /**
     * Looks up this pid in the running-process list and returns null when no entry matches; it
     * needs getInstance() to be set already.
     */
    public static String getProcessName() {
        final int pid = android.os.Process.myPid();
        final ActivityManager activityManager = (ActivityManager)getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == pid) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }
    
    /**
     * Removing before posting keeps at most one pending run: calls at t=0s and t=30s leave a
     * single run at t=90s (DELAY_MILLIS is 60000 ms).
     */
    public void scheduleDelayedTask() {
        if (IreaderApplication.handler != null) {
            IreaderApplication.handler.removeCallbacks(delayedTask);
            IreaderApplication.handler.postDelayed(delayedTask, DELAY_MILLIS);
        }
    }
    
    /**
     * Same single-pending rule as scheduleDelayedTask, but the task is queued to run as soon as
     * the handler's looper reaches it.
     */
    public void postTask() {
        if (IreaderApplication.handler != null) {
            IreaderApplication.handler.removeCallbacks(delayedTask);
            IreaderApplication.handler.post(delayedTask);
        }
    }
    
    public void cancelTask() {
        if (IreaderApplication.handler != null) {
            IreaderApplication.handler.removeCallbacks(delayedTask);
        }
    }

    /**
     * The app came back to the foreground: the pending lock is no longer due.
     */
    public void releaseResources() {
        cancelTask();
    }

    public void initApp() {
        APP.initAppData();
    }
    
    /**
     * Lazily builds a theme from the plugin's current resources and copies the base theme into it;
     * once built it is returned on every later call, even if the plugin resources change.
     */
    public Resources.Theme getTheme() {
        final Resources mNowResources = PluginManager.mNowResources;
        if (this.skinTheme == null && mNowResources != null) {
            this.skinTheme = mNowResources.newTheme();
            final Resources.Theme theme = super.getTheme();
            if (theme != null) {
                this.skinTheme.setTo(theme);
            }
        }
        if (this.skinTheme != null) {
            return this.skinTheme;
        }
        return super.getTheme();
    }
    
    /**
     * With a non-default skin this builds skin resources on first use, rebuilds them when the
     * configured skin name changes, and updates them in place when configuration or display
     * metrics differ; any failure falls back to the base resources for that call.
     */
    public Resources getResources() {
        // The skin is ignored until APP is initialized, and the skin named by the escaped literal
        // is handled by the base resources.
        if (APP.isInitialized() && !TextUtils.isEmpty(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin) && !ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals("\u7ecf\u5178\u6728\u7eb9")) {
            if (this.skinResources == null) {
                try {
                    this.skinResources = new IreaderResource(this.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration(), ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return super.getResources();
                }
            }
            else if (!ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(this.skinResources.getSkinName())) {
                try {
                    this.skinResources = new IreaderResource(this.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration(), ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                    return super.getResources();
                }
            }
            else if ((super.getResources().getConfiguration() != null && !super.getResources().getConfiguration().equals(this.skinResources.getConfiguration())) || (super.getResources().getDisplayMetrics() != null && !super.getResources().getDisplayMetrics().equals(this.skinResources.getDisplayMetrics()))) {
                try {
                    this.skinResources.updateConfiguration(super.getResources().getConfiguration(), super.getResources().getDisplayMetrics());
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    return super.getResources();
                }
            }
            return this.skinResources;
        }
        return super.getResources();
    }
    
    /**
     * Error-stream monitoring starts only when the config file exists, is non-empty and
     * monitorErrStream returns true.
     */
    private void initMonitor() {
        final String monitorPath = "/sdcard/monitor.conf";
        boolean startMonitor = false;
        if (FILE.isExist(monitorPath)) {
            final String monitorContent = FILE.read(monitorPath);
            if (!TextUtils.isEmpty(monitorContent)) {
                startMonitor = new SpaceMonitor().monitorErrStream(monitorContent);
            }
        }
        (this.monitorThread = new LogWriter()).start();
        if (startMonitor) {
            LOG.redirectErr();
        }
    }
    
    /**
     * The instance and app context are set here because detectPushProcess calls getInstance()
     * before onCreate has run.
     */
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        IreaderApplication.instance = this;
        APP.setAppContext(this);
        if ("gp_120161".equals("dev")) {
            Device.CUSTOMER_ID = SPHelper.getInstance().getString("test_config_channel", Device.CUSTOMER_ID);
            Device.DEFAULT_PARTNER_ID = SPHelper.getInstance().getString("test_config_inner_version", Device.DEFAULT_PARTNER_ID);
        }
        // Plugin setup runs only outside push processes, so getTheme and getResources there see no
        // plugin resources.
        if (!this.detectPushProcess()) {
            CrashHandler.getInstance();
            PluginManager.init(this);
        }
        else {
            this.isPushProcess = true;
        }
    }
    
    /**
     * Matches this pid against processes named with the ":push" or ":ppp" suffix on the package
     * name, ignoring case; any Throwable is reported and the process is treated as the main one.
     */
    private boolean detectPushProcess() {
        try {
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            final String packageName = getInstance().getPackageName();
            final int myPid = android.os.Process.myPid();
            for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid && (runningAppProcessInfo.processName.equalsIgnoreCase(packageName + ":push") || runningAppProcessInfo.processName.equalsIgnoreCase(packageName + ":ppp"))) {
                    return true;
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
            CrashHandler.throwNativeCrash(t);
        }
        return false;
    }
    
    /**
     * Any Throwable is swallowed, so tracker and firebaseAnalytics may stay null and callers of
     * the getters must allow for that.
     */
    private void initAnalytics() {
        try {
            final GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            this.tracker = googleAnalytics.newTracker("YOUR_GA_TRACKING_ID");
            this.tracker.e(true);
            googleAnalytics.setDryRun(false);
            // The listener is attached to the default shared preferences, so it reacts to changes
            // there after analytics start.
            PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(new TrackingPreferenceListener(this));
        }
        catch (Throwable t) {}
    }
    
    public synchronized Tracker getTracker() {
        return this.tracker;
    }
    
    public FirebaseAnalytics getFirebaseAnalytics() {
        return this.firebaseAnalytics;
    }
    
    public FileOutputStream openFileOutput(final String name, final int mode) throws FileNotFoundException {
        int fixedMode = mode;
        // MODE_WORLD_READABLE is not allowed from Android N on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Mode 1 is Context.MODE_WORLD_READABLE; it is rewritten to 0 (MODE_PRIVATE), and
            // every other mode passes through unchanged.
            if (mode == 1) {
                fixedMode = 0;
            }
        }
        return super.openFileOutput(name, fixedMode);
    }
    
    final void handleMessage(final Message msg) {
    }
    
    private void startBackgroundThread() {
        new Thread(new AdInitTask(this)).start();
    }
    
    private void registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new AuthSigner(this));
    }
    
    /**
     * Display metrics are refreshed after each configuration change so later size calculations use
     * the new values.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DeviceInfor.initDisplayMetrics();
    }
    
    static {
        IreaderApplication.appStartTime = -1L;
        IreaderApplication.isDebugMode = false;
    }
}
