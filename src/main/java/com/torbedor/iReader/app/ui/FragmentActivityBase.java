/*
 * Base activity that the app's screens extend. It runs shared lifecycle work: registering the
 * current activity, applying the language, the screen filter, shake detection, the app lock,
 * launch ads and reading tracking. It owns a main-thread Handler that turns message codes into
 * alerts, progress dialogs, toasts and book opening, and it routes plugin resources into its
 * context. Activities hosted in a parent (getParent() non-null) skip the swipe-back layout, screen
 * filter and shake detector, and they show dialogs on the parent. Subclasses plug in through
 * onHandleMessage, onFinished, isEnableLaunchAd, isEnableGuesture and setBrightnessTo.
 */
package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.applock.AppLockActivityBase;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import app.reader.session.EventTracker;

import gc.ReadingTracker;

import permission.PermissionUtils;

import java.lang.reflect.Field;
import java.util.List;

import app.host.SmsSender;
import app.host.AppRuntime;
import app.host.HostBridgeFacade;

import app.book.drm.ChapterDownloadManager;

import app.reader.ui.ToastHelper;

import app.region.LanguageUtil;
import app.region.NotchUtil;

import app.reader.session.DeepLinkHandler;

import statistic.StartAppEventHelper;

import com.torbedor.iReader.ui.extension.dialog.AlertDialogHelper;

import com.torbedor.iReader.online.UrlRouter;

import openad.AppOpenAdManager;
import callback.AdResultCallback;

import shake.ShakeDetector;

import app.listener.ProgressDialogListener;


import splash.SplashAdHelper;

@SuppressLint("Registered")
public class FragmentActivityBase extends FragmentActivity {
    public WindowControl mControl;
    /**
     * Set true in onStop and false in onStart, so it reads true while the activity is not visible.
     */
    public boolean mIsStoped;
    public static long mCurrentTime;
    /**
     * Created in onCreate only for top-level activities with gestures enabled. Its layout is
     * attached in onPostCreate, so it stays null for hosted activities and on API 26.
     */
    public SwipeBackHelper mGuestureActivityManger;
    public ProgressDialogManager mDialogProgress;
    /**
     * Created lazily by setDialogEventListener. Until then the handler's alert codes are silently
     * dropped.
     */
    public AlertDialogHelper mAlertDialog;
    public Object mDialogParam;
    /**
     * Time of the previous isDoubleClick call, in milliseconds. Every call overwrites it.
     */
    public long mLastClickTime;
    public boolean mIsForceHideScreenFilter;
    public ShakeDetector mShakeDetector;
    /**
     * Read in onCreate, so a subclass must call setInitBaseStatusBar(true) before super.onCreate
     * for the base status bar to be applied.
     */
    public boolean mIsInitBaseStatusBar = false;

    public FragmentActivityBase() {

    }

    public WindowControl getWindowControl() {
        return mControl;
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = FragmentActivityBase.this;
            Activity currentActivity = activity;
            // An activity embedded in a parent shows its dialogs on the parent window, because its
            // own window is not top-level.
            if (activity.getParent() != null) {
                currentActivity = FragmentActivityBase.this.getParent();
            }
            switch (msg.what) {
                case 3102:
                    // Alert payloads are a two-element String array whose index 1 is passed before
                    // index 0. This case uses the cancel button set and the 3101 case uses the OK
                    // set.
                    String[] sAry = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showAlertWithMode(currentActivity, sAry[1], sAry[0], R.array.btn_cancel, Gravity.CENTER);
                    }
                    break;
                case 3101:
                    sAry = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showAlertWithMode(currentActivity, sAry[1], sAry[0], R.array.btn_ok, Gravity.CENTER);
                    }
                    break;
                case 3103:
                    sAry = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        // arg1 is forwarded as is. Any positive arg2 passes false as the last
                        // argument and zero or negative passes true.
                        mAlertDialog.showAlertFull(currentActivity, sAry[1], sAry[0], msg.arg1, Gravity.CENTER, msg.arg2 > 0 ? false : true);
                    }
                    break;
                case 3100:
                    sAry = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showAlert(currentActivity, sAry[1], sAry[0]);
                    }
                    break;
                case 3:
                    String str = (String) msg.obj;
                    showProgressDialog(str);
                    break;
                case 4:
                    hideProgressDialog();
                    break;
                case 5:
                    cancelProgressDialog();
                    break;
                case 2:
                    ToastHelper.show((String) msg.obj);
                    break;
                case 9:
                    ToastHelper.show((Integer) msg.obj);
                    break;
                case 20:
                    ToastHelper.show((Spanned) msg.obj);
                    break;
                case 110: {
                    hideProgressDialog();
                    LOG.I("openBook", "Received open book message.");
                    // Any progress dialog is hidden first so it does not stay over the book that
                    // is being opened.
                    HostBridgeFacade.openBook(msg);
                    EventTracker.track("app",
                            "GA4F_openBook", null);
                    break;
                }
                case 123: {
                    ToastHelper.show(FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_complete));
                    UiKeyConstants.logInfo("toast2Log", FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_complete));
                    break;
                }
                case 120: {
                    // Uses the application-level progress dialog rather than this activity's
                    // mDialogProgress.
                    APP.hideProgressDialog();
                    ToastHelper.show(FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_fail));
                    break;
                }
                case 6: {
                    SmsSender.complete();
                    break;
                }
                case 122: {
                    // The flag is cleared before checking the payload, so only one request opens a
                    // book per arming, even if obj is not a String. If bookId is not openable, the
                    // handler returns and nothing else happens.
                    if (AppRuntime.allowOpenRealBook) {
                        AppRuntime.allowOpenRealBook = false;
                        if (msg.obj instanceof String) {
                            String bookId = (String) msg.obj;
                            if (!AppRuntime.isOpenable(bookId)) {
                                return;
                            }
                            // A negative chapter index is clamped: arg1 = -1 gives chapter 0.
                            int startChapterId = Math.max(msg.arg1, 0);
                            AppRuntime.setOpenState(bookId, 3);
                            ChapterDownloadManager.sendChapterMessage(bookId, startChapterId, false);
                        }// end if msg.obj
                    } else {
                        // When opening is not armed, code 122 falls through to the subclass hook
                        // like any unknown code.
                        onHandleMessage(msg);
                    }
                    return;
                }
                default:
                    onHandleMessage(msg);
                    break;
            }
        }
    };

    public Handler getHandler() {
        return mHandler;
    }

    public boolean isStoped() {
        return mIsStoped;
    }

    public void setDialogParam(Object param) {
        mDialogParam = param;
    }

    /**
     * Base answer is false. Subclasses override it to opt in.
     */
    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * Checked in onStart before any open-app ad or splash is shown. A subclass returns false to
     * suppress both.
     */
    public boolean isEnableLaunchAd() {
        return true;
    }

    /**
     * Receives every handler code not matched above, and code 122 when opening is not armed. The
     * base does nothing with them.
     */
    public void onHandleMessage(Message msg) {

    }

    public boolean isDoubleClick() {
        return isDoubleClick(500);
    }

    /**
     * Compares with the previous call and then records now. With millis 500, calls at 1000 ms and
     * 1300 ms give 300 < 500, so true. A third call at 2000 ms gives 700, so false.
     */
    public boolean isDoubleClick(int millis) {
        boolean result = (System.currentTimeMillis() - mLastClickTime) < millis;
        mLastClickTime = System.currentTimeMillis();
        return result;
    }

    public void onFinished() {
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so subclasses can do cleanup that expects finishing to be under
        // way. finishNoAnim calls it too.
        onFinished();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Hosted activities use only the normal lookup. Top-level ones fall back to the swipe
        // helper's layout when the window lookup returns null.
        if (getParent() != null) {
            return super.findViewById(id);
        } else {
            View v = super.findViewById(id);
            if (v == null && mGuestureActivityManger != null) {
                return (T) mGuestureActivityManger.findViewInLayout(id);
            } else {
                return (T) v;
            }
        }
    }

    /**
     * Toggles FLAG_FULLSCREEN through the layout params and FLAG_LAYOUT_NO_LIMITS through add and
     * clear, so both change together.
     */
    public static void setFullScreen(Activity activity, boolean isFull) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams param = win.getAttributes();
        if (isFull) {
            param.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            win.setAttributes(param);
            win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            param.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            win.setAttributes(param);
            win.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Tracks app-lock timing. With the lock disabled, or while APP.generalConfigFlag is already
     * set, it returns at once. Resuming cancels the application's pending task. Leaving schedules
     * it only when the top task belongs to another package.
     */
    public void isRunInBackground(boolean resume) {
        if (!ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
            return;
        }
        if (APP.generalConfigFlag) {
            return;
        }
        if (resume) {
            IreaderApplication.getInstance().cancelTask();
        } else {
            // checks whether the front task belongs to another app
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return;
            }
            // Only the top task is requested. When its root activity is from another package, the
            // app has gone to the background instead of moving between its own screens.
            List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
            if (info != null && info.size() > 0) {
                ComponentName cn = info.get(0).baseActivity;
                if (cn != null && !cn.getPackageName().equals(getPackageName())) {
                    IreaderApplication.getInstance().scheduleDelayedTask();
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Re-runs the same app initialization onCreate does, for an activity coming back from the
        // stopped state.
        APP.init2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this as the current activity and creates mControl before any other setup that
        // might use them.
        setCurrAcvitity();
        // When restored with "isWelcomeActivity" set, init and the progress manager are skipped.
        // mDialogProgress then stays null and every progress-dialog call is a no-op.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isWelcomeActivity")) {
            APP.init2();
            mDialogProgress = new ProgressDialogManager();
            if (getParent() != null) {
                mDialogProgress.initDialog(getParent());
            } else {
                mDialogProgress.initDialog(this);
            }
        }
        if (getParent() == null) {
            if (isEnableGuesture()) {
                mGuestureActivityManger = new SwipeBackHelper(this);
                // The window is made transparent so the previous screen can show through while
                // swiping back. The swipe layout itself is attached later in onPostCreate.
                mGuestureActivityManger.makeWindowTransparent();
                setEdgeFromLeft();
            }
        }
        LanguageUtil.applyDefaultLanguage(this);
        if (mIsInitBaseStatusBar) {
            SystemBarUtil.initBaseStatusBar(this, getStatusBarColor());
        }
        // Created for every activity, but registered in onResume and unregistered in onPause only
        // when there is no parent.
        mShakeDetector = new ShakeDetector(this);
    }

    /**
     * @return 状态栏背景颜色
     */
    public int getStatusBarColor() {
        // Below API 23 (M) the theme color is returned. From M on, white is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return APP.getColor(R.color.app_theme_color);
        }
        return APP.getColor(R.color.public_white);
    }

    /**
     * Whether the base class may handle the back key for this screen; a screen that handles it
     * itself answers false.
     */
    public boolean shouldHandleBack() {
        return true;
    }

    public boolean isEnableGuesture() {
        // Swipe-back is turned off only on API 26 (O). Every other level enables it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        mIsStoped = false;
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
        }
        mDialogProgress = null;
        // Pending alert and progress show/hide codes are removed so they are not handled against a
        // destroyed activity. Toast, open-book and other codes are still delivered.
        mHandler.removeMessages(3102);
        mHandler.removeMessages(3101);
        mHandler.removeMessages(3100);
        mHandler.removeMessages(3103);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        super.onDestroy();
        // Runs after super.onDestroy and clears the global current activity only if it still
        // points here.
        cleanCurrActivity();
        AppRuntime.clear();
    }

    @Override
    protected void onResume() {
        // The language is applied before super.onResume, so views rebuilt during resume use the
        // chosen locale.
        LanguageUtil.applyDefaultLanguage(this);
        try {
            super.onResume();
        } catch (Exception e) {
            // An exception from super.onResume is swallowed. callUpActivity then marks super as
            // called so the framework's check does not throw afterward.
            callUpActivity();
            LOG.logError(e.getMessage());
        }
        setCurrAcvitity();
        NotchUtil.detectNotchAsync();
        IMenu.initSysStatusBar(this);
        if (getParent() == null) {
            // Screen filter and shake detection apply only to top-level activities. onPause stops
            // and unregisters them under the same condition.
            ScreenFilterService.start(this, false, mIsForceHideScreenFilter);
            mShakeDetector.register(this);
        }
        PATH.createAllDirs();
        // true means resuming, which cancels any pending app-lock task.
        isRunInBackground(true);
        NightThemeManager.applyNightMode(this);
    }

    @Override
    public void onAttachedToWindow() {
        // The previously recorded activity is finished only once this window is attached, so the
        // old screen stays visible until the new one is ready.
        if (APP.lastActivity != null) {
            APP.lastActivity.finish();
            APP.lastActivity = null;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getParent() == null) {
            ScreenFilterService.stop(this);
            mShakeDetector.unregister();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content view, which the swipe layout wraps.
        if (getParent() == null && mGuestureActivityManger != null) {
            mGuestureActivityManger.attachSwipeLayout();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the shared permission helper after the fragment framework has
        // handled them.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void callUpActivity() {
        // 标记 Activity 已调用 super，避免框架因未调用 super 而抛出异常
        try {
            // Activity's private mCalled field is what the framework checks to see that super was
            // called. On reflection failure the error is only logged.
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            LOG.logError(e.getLocalizedMessage());
        } catch (NoSuchFieldException e) {
            LOG.logError(e.getLocalizedMessage());
        }
    }

    private void cleanCurrActivity() {
        // Guarded so that a newer activity that has already registered itself is not cleared when
        // an older one is destroyed.
        if (APP.getCurrActivity() == this) {
            APP.onActivityChanged((Activity) null);
        }
    }

    public void setCurrAcvitity() {
        // Hosted activities do not become the global current activity, but each one still gets its
        // own WindowControl.
        if (getParent() == null) {
            APP.onActivityChanged(this);
        }
        setWindowControl();
    }

    public void setWindowControl() {
        // Created once and reused across onCreate and onResume, which both call setCurrAcvitity.
        if (mControl == null) {
            mControl = new WindowControl(this);
        }
    }

    @Override
    public void onStart() {
        // The lock screen opens only when the flag is set, the lock is enabled, not in debug mode,
        // and this is not a lock activity itself, which would reopen the lock in a loop.
        // isRunInBackground returns early under the same flag.
        if (APP.generalConfigFlag
                && ConfigMgr.getInstance().getGeneralConfig().enableAppLock
                && !APP.debugMode
                && !(this instanceof AppLockActivityBase)) {
            // Posted instead of started inline, so the lock activity launches after this onStart
            // has returned.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(
                            FragmentActivityBase.this, "com.torbedor.iReader.applock.ActivityAppLock"));
                    startActivity(intent);
                    Util.overridePendingTransition(FragmentActivityBase.this, 0, 0);
                }
            });
        }
        super.onStart();
        // Tracking starts when it is not already active. The text and cartoon reader screens start
        // it on every onStart.
        if (!ReadingTracker.isActive()
                || this instanceof Activity_BookBrowser_TXT
                || this instanceof ActivityCartoon) {
            ReadingTracker.start();
        }
        // After initialization, a ready open-app ad is shown from cache or through the ad-free
        // launch path. Otherwise the background timestamp is reset. In both cases the splash-shown
        // flag is cleared afterward.
        if (APP.isInitialized() && isEnableLaunchAd()) {
            if (!SplashAdHelper.isSplashShown() && AppOpenAdManager.getInstance().isReady(false)) {
                if (AppOpenAdManager.getInstance().hasCache()) {
                    AppOpenAdManager.getInstance().show(false, new AdResultCallback() {
                        @Override
                        public void onResult(int status, @Nullable String info, @Nullable String sourceTag) {
                            // Each ad result resets the background timestamp first, whatever the
                            // status. The status codes below are only logged.
                            SplashAdHelper.resetLastBackgroundTime();
                            switch (status) {
                                case 0: // default
                                    LOG.logInfo("appOpenAd: resultType=$resultType, default");
                                    break;
                                case 1: // show
                                    LOG.logInfo("appOpenAd: resultType=$resultType, show");
                                    break;
                                case 2: // showEnd
                                    LOG.logInfo("appOpenAd: resultType=$resultType, showEnd");
                                    break;
                                case 3: // fail
                                    LOG.logInfo("appOpenAd: resultType=$resultType, fail");
                                    break;
                                case 4: // notShow
                                    LOG.logInfo("appOpenAd: resultType=$resultType, notShow");
                                    break;
                                case 7: // displayed
                                    LOG.logInfo("appOpenAd: resultType=$resultType, displayed");
                                    break;
                            }
                        }
                    });
                } else {
                    SplashAdHelper.showLaunchAdFree(this);
                }
            } else {
                SplashAdHelper.resetLastBackgroundTime();
            }
            SplashAdHelper.setSplashShown(false);
        } else if (SplashAdHelper.canShowSplash(this)
                && !SplashAdHelper.isSplashSkipped()
                && isEnableLaunchAd()) {
            SplashAdHelper.setSplashShown(false);
            SplashAdHelper.showSplash(this);
        }
        mIsStoped = false;
        // Called after mIsStoped is cleared, with resume true, which cancels the pending app-lock
        // task.
        isRunInBackground(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getParent() == null) {
            ScreenFilterService.stop(this);
        }
        // false means leaving, which may schedule the app-lock task when another app's task is on
        // top.
        isRunInBackground(false);
        mIsStoped = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The language is reapplied because a configuration change can reset the locale. The new
        // language and locale are then reported.
        LanguageUtil.applyDefaultLanguage(this);
        EventTracker.INSTANCE.trackEvent("language", LanguageUtil.getLanguage(),
                "locale", LanguageUtil.getLocale());
    }

    /**
     * When the clipboard holds a valid open-book link, it is handed to the launch-event helper and
     * the deep-link handler, routing is reset, and the clipboard is cleared so the same link is
     * not handled on the next focus gain. Any exception is only printed.
     */
    private void tryGetOpenBookInfoFromClipBoard(Activity activity) {
        try {
            String openBookInfo = getClipboardText(activity);
            Log.d("StartAppEventHelper", "openBookInfo = " + openBookInfo);
            if (isValidOpenBookInfo(openBookInfo)) {
                StartAppEventHelper.INSTANCE.handleDeepLink(openBookInfo, false, true);
                UrlRouter.routing.set(false);
                DeepLinkHandler.INSTANCE.onDeepLink(openBookInfo, "clipboard");
                clearClipboardText(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String content = null;
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first item is read. coerceToText also turns URIs and intents into text. An
            // empty or missing clip returns null.
            content = clip.getItemAt(0).coerceToText(context).toString();
        }
        return content;
    }

    private void clearClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // clearPrimaryClip exists from API 28 (P). Older levels overwrite the clip with empty
        // plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    private boolean isValidOpenBookInfo(String openBookInfo) {
        try {
            if (TextUtils.isEmpty(openBookInfo)) {
                return false;
            }
            Uri uri = Uri.parse(openBookInfo);
            return "native".equals(uri.getScheme()) &&
                    !TextUtils.isEmpty(uri.getQueryParameter("id"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Checked on every focus gain, not only at launch, so a link copied in another app is
        // picked up on return.
        if (hasFocus) {
            tryGetOpenBookInfoFromClipBoard(this);
        }
    }

    public void refreshGuesture() {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Launch failures, such as ActivityNotFoundException when no activity matches the
            // intent, are printed and not thrown.
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void onGotoSettingWireless() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(intent);
        // The settings screen slides in with the same push-left animation as onGotoSettingWifi.
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    public void onGotoSettingWifi() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Finishes the whole activity without animation. removeTopFragmentNoAnim does the same through
     * this method.
     */
    public void removeTopFragment() {
        finishNoAnim();
    }

    public void removeTopFragmentNoAnim() {
        removeTopFragment();
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    /**
     * Does nothing while finishing or when no progress manager was created. isCancel decides
     * whether the user can dismiss it, and the one-argument overload passes true.
     */
    public void showProgressDialog(String msg, boolean isCancel) {
        if (isFinishing()) {
            return;
        }
        if (mDialogProgress != null) {
            mDialogProgress.setCancelable(isCancel);
            mDialogProgress.showMessage(msg);
        }
    }

    /**
     * Cancel goes through the manager's cancel path, so a cancel callback set by setDialogListener
     * can run. hideProgressDialog only hides.
     */
    public void cancelProgressDialog() {
        if (!isFinishing() && mDialogProgress != null) {
            mDialogProgress.cancel();
        }
    }

    public void hideProgressDialog() {
        if (!isFinishing() && mDialogProgress != null) {
            mDialogProgress.hide();
        }
    }

    public void finishNoAnim() {
        // Calls super.finish directly, which skips this class's finish override, so onFinished is
        // called here to keep it running exactly once.
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        onFinished();
    }

    /**
     * Returns true when a problem was shown to the user: storage not mounted first, then not
     * enough space. Returns false when storage is usable.
     */
    public boolean toastSdcard() {
        if (!SDCARD.isMountedCached()) {
            ToastHelper.show(R.string.tip_sdcard_error);
        } else if (!SDCARD.hasEnoughSpace()) {
            ToastHelper.show(R.string.storage_not_min_freeSpcae);
        } else {
            return false;
        }
        return true;
    }

    public void scrollToFinishActivity() {
        // Hosted activities have no swipe layout, so the animated finish is not available to them.
        if (getParent() != null) {
            return;
        }

        GuestureLayout myGuideLayout = getGuestureLayout();
        if (myGuideLayout != null) {
            myGuideLayout.scrollToFinishActivity();
        }
    }

    public GuestureLayout getGuestureLayout() {
        // Null whenever swipe-back was not set up, so every caller below checks for null before
        // use.
        if (mGuestureActivityManger == null) {
            return null;
        }
        return mGuestureActivityManger.getSwipeLayout();
    }

    public void setEdgeFromLeft() {
        GuestureLayout guestureLayout = getGuestureLayout();
        if (guestureLayout != null) {
            // Sets edge tracking on the swipe layout. It is called from onCreate and does nothing
            // if the layout is not yet available.
            guestureLayout.setEdgeTrackingEnabled(1);
        }
    }

    public void setGuestureEnable(boolean enable) {
        GuestureLayout guestureLayout = getGuestureLayout();
        if (guestureLayout != null) {
            guestureLayout.setEnableGesture(enable);
        }
    }

    public static void adjustSoftInput(Activity act) {
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void hideSoftInput(Activity act) {
        // This replaces the whole soft-input mode, so a resize flag set by adjustSoftInput is
        // lost, and the reverse is also true.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void hideTitleBar(Activity act) {
        // requestWindowFeature must be called before content is set, so this belongs before
        // setContentView.
        act.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setScreenVertical(Activity act) {
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setScreenHorizontal(Activity act) {
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setBrightnessToSystem() {
        Window win = getWindow();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // A negative screenBrightness tells the window to follow the system brightness.
        lay.screenBrightness = -1;
        win.setAttributes(lay);
    }

    public void setBrightnessToConfig() {
        Window win = getWindow();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        float brightness = -1;
        // With auto brightness on, brightness stays -1, so the window follows the system.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            // While "first_get_bright" is true, the system brightness is handed to setBrightnessTo
            // and the window itself still gets -1. The base setBrightnessTo does nothing.
            if (SPHelper.getInstance().getBoolean("first_get_bright", true)) {
                float systemBrightness;
                try {
                    // The system setting runs from 0 to 255 and is scaled to 0..1: 128 / 255 gives
                    // about 0.502. If it cannot be read, the saved config value is used with a
                    // 0.03 floor.
                    systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
                } catch (Exception e) {
                    e.printStackTrace();
                    float configBrightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
                    systemBrightness = configBrightness < 0.03f ? 0.03f : configBrightness;
                }
                setBrightnessTo(systemBrightness);
            } else {
                brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
                // Values below 0.03 are raised to 0.03: a saved 0.01 becomes 0.03, while 0.4 stays
                // 0.4.
                brightness = brightness < 0.03f ? 0.03f : brightness;
            }
        }
        lay.screenBrightness = brightness;
        win.setAttributes(lay);
    }

    public void setBrightnessTo(float brightness) {
    }

    public void setDialogListener(ProgressDialogListener l, Object userData) {
        if (mDialogProgress != null) {
            // A null listener clears the cancel callback. Otherwise the listener's onCancel is
            // passed on with userData.
            mDialogProgress.setCancelCallback(l == null ? null : l::onCancel, userData);
        }
    }

    public void showProgressDialog(String msg, ProgressDialogListener l, Object userData) {
        setDialogListener(l, userData);
        showProgressDialog(msg);
    }

    public void setDialogEventListener(ListenerDialogEvent l, Object userData) {
        // The alert helper is created here on first use. The handler's alert codes need it to
        // exist.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialogHelper();
        }
        mAlertDialog.setTag(userData);
        mAlertDialog.setListener(l);
    }

    public void setDialogEventListener(ListenerDialogEvent l, Object userData, DialogInterface.OnKeyListener keyListener) {
        setDialogEventListener(l, userData);
        // Relies on the two-argument overload having just created mAlertDialog.
        mAlertDialog.setKeyListener(keyListener);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through this activity goes to the plugin manager's current
        // resources instead of the base context's.
        return PluginManager.getResources();
    }

    public Resources.Theme mMyTheme = null;
    public Resources mMyResources = null;
    public Resources mOriginResources = null;

    public Resources getOriginResources() {
        // Falls back to the plugin resources when attachBaseContext has not stored the original
        // ones.
        return mOriginResources == null ? getResources() : mOriginResources;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The context's own resources are saved once, before they are replaced below, so
        // getOriginResources can return them.
        if (mOriginResources == null) {
            mOriginResources = newBase.getResources();
        }
        Util.setField(newBase, "mOuterContext", this);
        Util.setField(newBase, "mResources", PluginManager.mNowResources);
        // Records which plugin resources were installed, so getTheme can tell when the plugin
        // manager has switched to others.
        mMyResources = PluginManager.mNowResources;
    }

    @Override
    public Resources.Theme getTheme() {
        Resources now = PluginManager.mNowResources;
        if (now != null) {
            // When the plugin resources change, the old resources and cached themes on the base
            // context and on this activity are reset, so super.getTheme builds a new theme from
            // the current resources.
            if (mMyResources != now) {
                mMyResources = now;
                Util.setFieldAllClass(getBaseContext(), "mResources", now);
                Util.setFieldAllClass(getBaseContext(), "mTheme", null);
                Util.setField(this, "mResources", null);
                Util.setField(this, "mTheme", null);
            }
        }
        return super.getTheme();
    }

    public void setInitBaseStatusBar(boolean initBaseStatusBar) {
        this.mIsInitBaseStatusBar = initBaseStatusBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void doScreenOrientation() {
        // Only the saved landscape value gives landscape. Every other saved value gives portrait.
        if (ConfigMgr.getInstance().getGeneralConfig().screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isShowDialog() {
        if (mAlertDialog != null) {
            // Reports only the alert helper. A visible progress dialog does not count.
            return mAlertDialog.isShowing();
        }
        return false;
    }

    public boolean isScreenPortrait() {
        int isPortrait = getRequestedOrientation();
        // Any requested orientation other than the two landscape constants counts as portrait,
        // including unspecified.
        return (isPortrait != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && (isPortrait != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void showSystemStatusBar() {
        // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible even when fullscreen is set.
        // hideSystemStatusBar clears only this flag and leaves any fullscreen flag as it is.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public void hideSystemStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
}
