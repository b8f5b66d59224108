/*
 * Runs the reader's on-screen filter overlay as a started, unbound service that owns one
 * ScreenFilterView built from the read config's mWelroDorColor, mWelroDorIntensity and
 * mWelroDorDim. Callers use the static start helpers. The three-argument start and
 * updateScreenFilter send nothing unless mWelroDor is set. onStartCommand routes intents that
 * carry the update or forceHide extras to showFilter, hideFilterIfNeeded or a forced hide. Intents
 * without those extras create the view or reapply the current settings. onCreate must store
 * mKeyguardManager before either show or hide logic runs, and it stops the service at once when
 * APP has no current activity.
 */
package com.torbedor.iReader.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torbedor.iReader.View.box.ScreenFilterView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public class ScreenFilterService extends Service {

    /**
     * Extra key: true makes onStartCommand call showFilter, while false makes it call
     * hideFilterIfNeeded.
     */
    public static final String KEY_UPDATE = "update";
    public static final String KEY_FORCE_HIDE = "forceHide";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so all control arrives as start
        // intents.
        return null;
    }


    /**
     * The single overlay this service owns; it stays null until the first show path creates it.
     */
    public ScreenFilterView filterView;

    /**
     * Stored in onCreate and read by showFilter and hideFilterIfNeeded to skip or hide the overlay
     * while the screen is locked.
     */
    public KeyguardManager mKeyguardManager;

    /**
     * A newly created view is shown without checking mWelroDor, but an existing hidden view is
     * shown again only when mWelroDor is set. Either way it keeps the settings it was built or
     * last shown with.
     */
    private void showFilter() {
        // 已经显示了，则不应重复显示
        if (filterView != null && filterView.isShowing()) {
            return;
        }

        // 锁屏状态不应该显示
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            return;
        }

        // 准备显示
        if (filterView == null) {
            filterView = new ScreenFilterView(getApplicationContext(),
                    ConfigMgr.getInstance().getReadConfig().mWelroDorColor,
                    ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity,
                    ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
            filterView.show();
        } else {
            if (!filterView.isShowing()) {
                if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                    filterView.show();
                }

            }
        }
    }

    /**
     * Hides the overlay when this app's package is not the base activity of the top task, when the
     * process is not in the foreground, or when the keyguard is active. A null filterView passes
     * the early return but is then skipped by the inner check.
     */
    private void hideFilterIfNeeded() {
        // 当前已经隐藏了，则直接返回
        if (filterView != null && !filterView.isShowing()) {
            return;
        }

        // 判断系统顶层 app 是否是本应用，否则隐藏 filter view
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ComponentName componentName = null;
        if (activityManager != null) {
            // getRunningTasks(1) asks for at most one task, the topmost, and get(0) takes it.
            componentName = activityManager.getRunningTasks(1).get(0).baseActivity;
        }
        if (componentName != null) {
            String topRunningAppPackageName = componentName.getPackageName();

            if (filterView != null && filterView.isShowing()) {
                if (!topRunningAppPackageName.equals(getPackageName()) || !isAppForeground() || mKeyguardManager.inKeyguardRestrictedInputMode()) {
                    filterView.hide();
                }
            }

        }
    }

    /**
     * Finds this process by pid and reports whether its importance is IMPORTANCE_FOREGROUND. It
     * returns true when the manager is null, the list is null or empty, or the pid is not listed.
     */
    public boolean isAppForeground() {
        int currentPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) IreaderApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
            if (appProcessInfos != null && !appProcessInfos.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                    if (appProcess.pid == currentPid) {
                        return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate() {

        // With no current activity the service stops itself, and the return skips the keyguard
        // setup.
        if (APP.getCurrActivity() == null) {
            stopSelf();
            return;
        }
        mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (filterView != null && filterView.isShown()) {
            filterView.hide();
            filterView = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Intents from the three-argument start carry both extras and take this branch, while
            // the plain start(context) sends neither and falls to the refresh branch.
            if ((intent != null && intent.hasExtra(KEY_UPDATE)) || intent.hasExtra(KEY_FORCE_HIDE)) {
                if (intent.getBooleanExtra(KEY_UPDATE, false)) {
                    showFilter();
                } else {
                    hideFilterIfNeeded();
                }
                // The forced hide runs after the show or hide step, so update=true with
                // forceHide=true leaves the overlay hidden.
                if (filterView != null && intent.getBooleanExtra(KEY_FORCE_HIDE, false)) {
                    filterView.hide();
                }
            } else {
                if (filterView == null) {

                    filterView = new ScreenFilterView(getApplicationContext(),
                            ConfigMgr.getInstance().getReadConfig().mWelroDorColor,
                            ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity,
                            ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
                    filterView.show();
                } else {
                    // Reapplies the latest colour, intensity and dim values to the existing view;
                    // this is the path updateScreenFilter relies on.
                    filterView.showWithSettings(ConfigMgr.getInstance().getReadConfig().mWelroDorColor,
                            ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity, ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
                }
            }

        } catch (Exception | Error e) {
            // Any Exception or Error is printed and swallowed, so a failed show or hide still
            // returns the default start result.
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 关闭
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, ScreenFilterService.class);
        // Stopping the service leads to onDestroy, which hides the overlay if it is shown.
        context.stopService(intent);
    }

    public static void start(Context context) {
        // Sends no extras and does not check mWelroDor itself.
        Intent intent = new Intent(context, ScreenFilterService.class);
        context.startService(intent);
    }

    public static void start(Context context, boolean update) {
        start(context, update, false);
    }

    /**
     * Redraws a running filter with the current settings.
     */
    public static void updateScreenFilter(Context context) {
        if (!ConfigMgr.getInstance().getReadConfig().mWelroDor)
            return;
        start(context);
    }

    /**
     * 如果允许了悬浮窗显示护眼模式，就显示悬浮窗
     */
    public static void start(Context context, boolean update, boolean forceHide) {


        // When mWelroDor is off no intent is sent at all, so this method cannot hide a running
        // filter; stop does that.
        if (!ConfigMgr.getInstance().getReadConfig().mWelroDor)
            return;

        Intent intent = new Intent(context, ScreenFilterService.class);
        intent.putExtra(KEY_UPDATE, update);
        intent.putExtra(KEY_FORCE_HIDE, forceHide);

        try {
            // A failed startService call is printed and ignored.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
