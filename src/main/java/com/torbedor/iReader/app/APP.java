/*
 * Holds the process-wide state of the app in static members: the screen in front and its handler,
 * the one-time start sequence, the exit and restart paths, and the build and session flags.
 * onActivityChanged must be called as screens change, because most helpers act on the stored
 * screen or its handler. Toasts and dialogs do not draw anything here: they register a listener on
 * the stored screen and then post a message code with texts to that screen's handler. initAppData
 * must run before anything that reads mAppContext, mITheme or the managers it starts, and exitApp
 * clears its flags so a later start runs it again. Two small queues hold tasks until an activity
 * is visible or an account exists.
 */
package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.AbsListView;
import android.widget.Toast;

import app.booklist.BookListRepository;
import app.eldazo.InternalBookManager;
import app.prefs.PlatformPrefs;
import app.listener.ProgressDialogListener;
import app.book.drm.PaidDownloadManager;
import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.filebrowser.FileUtils;
import app.account.SalesSolutionConfig;
import app.host.FontManager;
import customtabs.CustomTabsUtil;
import imagecache.PauseOnScrollListener;
import app.fee.OrderTaskManager;
import push.PushSettings;

import com.torbedor.ad.AdManager;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.DB.TaskDatabase;
import com.torbedor.iReader.JNI.Jni;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorStorage;
import com.torbedor.iReader.Platform.msg.channel.MsgChannelManager;
import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.RegionCode;
import com.torbedor.iReader.account.Login.ui.RegionHelper;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.iReader.account.PairListener;
import com.torbedor.iReader.ad.AdConstants;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.MainBaseActivity;
import com.torbedor.iReader.applock.ScreenFitlerReceiver;
import com.torbedor.iReader.bookshelf.search.SearchManager;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.core.drm.DrmResultCallback;
import com.torbedor.iReader.fileDownload.apk.ApkReceiver;
import com.torbedor.iReader.home.BookshelfNavigator;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.httpCache.HttpCacheHandler;
import com.torbedor.iReader.messageCenter.RedPointManager;
import app.sync.GooglePayManager;
import com.torbedor.iReader.online.HistoryManager;
import com.torbedor.iReader.online.LocalOrderRecord;
import com.torbedor.iReader.online.ui.booklist.BookListCreateCallback;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.theme.FileTheme;
import com.torbedor.iReader.theme.ITheme;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.ThreadPoolUtil;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpConstants;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members; the private constructor stops anyone from making an instance.
 */
public class APP {
   public static final int TYPE_NONE = 0;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_THREE = 3;
   public static final int TYPE_TWO = 2;
   /**
    * initialized and initializing guard initAppData. initializing is set while the sequence runs,
    * so a nested call from one of its steps returns at once, and initialized is set when it
    * finishes. exitApp clears both, but only when a screen is current.
    */
   private static boolean initialized = false;
   private static boolean initializing = false;
   public static boolean hasStartedUp = false;
   /**
    * Set by the welcome screen at each start (Util.isNewUser): a fresh install.
    */
   public static boolean isNewUser;
   /**
    * Routing data (deep link or push) of the current launch; the welcome screen clears it at each
    * start so that an earlier launch's data is not reused.
    */
   public static Object launchData;
   /**
    * Flags of the home screen's session (compensation, VIP, invitation banner and popup, retain
    * offer, delayed VIP retry); HomeActivity clears them when the session ends.
    */
   public static boolean hasCompensate;
   public static boolean vipMode;
   public static boolean hasInviteBanner;
   public static boolean hasRetain;
   public static boolean hasInvitePopup;
   /** Whether the invitation code the user last bound is of the cash type. */
   public static boolean isInviteCashType;
   public static boolean delayRetry;
   /**
    * Set when the user closes the welfare page's banner; it stays closed for the rest of the run.
    */
   public static boolean bannerClosed;
   /**
    * The server's common config is_fb_page == 1 (CommonConfigManager): the store opens its Facebook
    * ads channel ("fb_ads" tab) when a jump to it is pending.
    */
   public static boolean fbAdsEnabled;
   /**
    * Set when the user closes the invite banner of the recharge page; it stays closed for the rest of the run.
    */
   public static boolean rechargeBannerClosed;
   /**
    * Set when the user closes the invite banner of the recharge panel in the reader; it stays closed for the rest of the run.
    */
   public static boolean inviteBannerClosed;
   /**
    * Set when the user closes the invite banner of the book store home; it stays closed for the rest of the run.
    */
   public static boolean inviteBannerDismissed;
   /**
    * Whether BEvent.firebaseDeeplink reports deep-link events.
    */
   public static boolean enableDeeplinkEvent;
   /**
    * Set by initAppData from IreaderApplication, or by setAppContext. getTheme kills the process
    * while it is null. restartApp, loadAppSignature and stopScreenFilter use it directly.
    */
   static Context mAppContext;
   /**
    * One instance for the whole process, so unregisterNetworkReceiver removes the same object that
    * registerNetworkReceiver added.
    */
   private static NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
   /**
    * -100 means the mode has not been looked up yet. getMultiProcessMode replaces it with the
    * platform field's value, or with 0 when the lookup fails.
    */
   private static int multiProcessMode = -100;
   public static boolean debugMode = false;
   public static boolean enabled = true;
   public static Handler handler;
   /**
    * Makes repeated register and unregister calls do nothing. It changes only after the platform
    * call succeeds.
    */
   private static boolean networkReceiverRegistered = false;
   /**
    * Set after PluginManager.installInitPlugins returns, so the plugins are installed once per
    * process unless that call throws.
    */
   private static boolean pluginsInstalled = false;
   /**
    * Read by isSessionActive. It is written by setLaunchState and cleared by exitApp when a screen
    * is current.
    */
   private static boolean sessionActive = false;
   /**
    * exitApp resets it to 0.
    */
   public static int currentIndex;
   /**
    * Text form of the last id given to setCurrentPageId. It starts empty.
    */
   public static String currentPageId = "";
   /**
    * Identifies this run of the app in the requests' common params (&session=).
    */
   public static final String sessionId = java.util.UUID.randomUUID().toString().replace("-", "");
   /**
    * Both directions start enabled and stay that way until a caller turns one off with its setter.
    */
   private static boolean enableScrollToLeft = true;
   private static boolean enableScrollToRight = true;

   /**
    * Finds the directories where the platform keeps preferences and databases, and records them in
    * PATH with a trailing slash. A directory that is missing, is not a directory or cannot be
    * written leaves the PATH value as it was.
    */
   static class PathInitializer {
      /**
       * Cached reflective handle. It stays null until hasSharedPrefsMethod finds the method.
       */
      private static Method sharedPrefsMethod;

      /**
       * Returns true at once when the method was found earlier. Otherwise it looks up
       * ContextWrapper.getSharedPrefsFile(String) by reflection. Any of the three lookup failures
       * is printed and gives false, and the next call tries the lookup again.
       */
      static boolean hasSharedPrefsMethod() {
         if (sharedPrefsMethod != null) {
            return true;
         }
         try {
            Class[] parameterTypes = new Class[]{String.class};
            sharedPrefsMethod = Class.forName("android.content.ContextWrapper").getMethod("getSharedPrefsFile", parameterTypes);
            return true;
         } catch (SecurityException e) {
            e.printStackTrace();
         } catch (NoSuchMethodException e) {
            e.printStackTrace();
         } catch (ClassNotFoundException e) {
            e.printStackTrace();
         }
         return false;
      }

      /**
       * Does nothing unless hasSharedPrefsMethod has found the method first; initAppData checks
       * that before calling.
       */
      static void initSharedPrefsDir(Context context) {
         if (sharedPrefsMethod == null) {
            return;
         }
         File prefsFile;
         try {
            // Asks for the file of a preference file with an empty name only to take its parent
            // directory. Any failure of the invoke is treated as if no file came back.
            prefsFile = (File) sharedPrefsMethod.invoke(context, new Object[]{""});
         } catch (Exception e) {
            e.printStackTrace();
            prefsFile = null;
         }
         if (prefsFile == null) {
            return;
         }
         File parentDir = prefsFile.getParentFile();
         if (parentDir != null && parentDir.isDirectory() && parentDir.canWrite()) {
            PATH.original_conf_dir = parentDir.getAbsolutePath();
            // Keeps the stored path ending in a separator; for example ".../shared_prefs" becomes
            // ".../shared_prefs/". A path that already ends in "/" is kept as is.
            if (!PATH.original_conf_dir.endsWith("/")) {
               PATH.original_conf_dir = PATH.original_conf_dir + "/";
            }
         }
      }

      static void initDatabaseDir(Context context) {
         // Only the parent directory of this path is used, so the database file itself does not
         // need to exist yet.
         File databasePath = context.getDatabasePath("iReader.db");
         if (databasePath == null) {
            return;
         }
         File parentDir = databasePath.getParentFile();
         if (parentDir != null && parentDir.isDirectory() && parentDir.canWrite()) {
            PATH.original_db_dir = parentDir.getAbsolutePath();
            if (!PATH.original_db_dir.endsWith("/")) {
               PATH.original_db_dir = PATH.original_db_dir + "/";
            }
         }
      }
   }

   public static void setCurrentPageId(int pageId) {
      // Concatenating with EMPTY turns the int into text; for example 12 becomes "12".
      currentPageId = EMPTY + pageId;
   }

   public static void setEnableScrollToLeft(boolean enable) {
      enableScrollToLeft = enable;
   }

   public static void setEnableScrollToRight(boolean enable) {
      enableScrollToRight = enable;
   }

   public static boolean getEnableScrollToLeft() {
      return enableScrollToLeft;
   }

   public static boolean getEnableScrollToRight() {
      return enableScrollToRight;
   }

   public static final String EMPTY = "";
   public static int timeoutMs = 1000;
   /**
    * Simple class name of the screen that was in front before the last change, as recorded by
    * onActivityChanged.
    */
   public static String previousPage;
   /**
    * The screen in front, as last reported to onActivityChanged. It is read and written under the
    * class lock, and it is the target of startActivity, the dialog helpers and fillDisplayMetrics.
    */
   private static Activity currentActivity;
   public static Activity lastActivity = null;
   /**
    * exitApp sets it back to false.
    */
   public static boolean exiting = false;
   /**
    * Copy of the general config's enableAppLock, taken during initAppData.
    */
   public static boolean generalConfigFlag = false;
   /**
    * Recomputed by initAppData from the device's API level and brand.
    */
   public static boolean useAnimation = true;
   // ActivitySkin adds CLEAR_TASK to its restart of home only while this is off.
   public static boolean useNewTaskFlag = false;
   /**
    * Built by initTheme during initAppData. getTheme returns it.
    */
   public static AbsTheme mITheme;
   /**
    * Handler of the screen in front, picked by the screen's base class in onActivityChanged. The
    * send helpers read this field directly, while getCurrHandler falls back to a main-looper
    * handler when the field is null.
    */
   private static Handler currHandler = null;

   private static final int BOOK_STATUS_INVALIDATE = 0;
   private static final int BOOK_STATUS_READY = 2;
   /**
    * Either BOOK_STATUS_INVALIDATE (0) after clearBookStatus, or whatever status setCurrentBook
    * stored. The constant BOOK_STATUS_READY is 2.
    */
   private static int bookStatus;
   private static String currentBookId;

   /**
    * Stores the id and its status together under the class lock, so isNewBook never sees a new id
    * with an old status.
    */
   public static synchronized  void setCurrentBook(String bookName, int statebook){
      currentBookId = bookName;
      bookStatus = statebook;
   }
   public static synchronized void clearBookStatus(){
      currentBookId = "";
      bookStatus = BOOK_STATUS_INVALIDATE;
   }
   /**
    * True when another id is asked about or the status was cleared. For example, after
    * setCurrentBook("a", 2), isNewBook("a") is false and isNewBook("b") is true; after
    * clearBookStatus both are true. bookName must not be null, because equals is called on it.
    */
   public static synchronized boolean isNewBook(String bookName){
      return !bookName.equals(currentBookId) || bookStatus == BOOK_STATUS_INVALIDATE;
   }
   public static synchronized boolean isBookChangedStrict(String bookName){
      return !bookName.equals(currentBookId) || bookStatus == BOOK_STATUS_INVALIDATE && bookStatus == BOOK_STATUS_READY;
   }

   private APP() {
   }

   public static void setInitialized(boolean value) {
      initialized = value;
   }

   public static String getCurrentUserName() {
      return Account.getInstance().getUserName();
   }

   // Cached value of Context.MODE_MULTI_PROCESS, 0 when it cannot be read
   public static int getMultiProcessMode() {
      // The sentinel check makes the reflection run at most once per process.
      if (multiProcessMode != -100) {
         return multiProcessMode;
      }
      try {
         // getInt(null) works because MODE_MULTI_PROCESS is a static field. The assignment inside
         // the return caches the value on success.
         return multiProcessMode = Context.class.getField("MODE_MULTI_PROCESS").getInt(null);
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      }
      // Caching 0 stops the reflection from being retried on every call.
      multiProcessMode = 0;
      return 0;
   }

   /**
    * getPreferenceMode and getPrefsMode are other names for getMultiProcessMode and share its
    * cache.
    */
   public static int getPreferenceMode() {
      return getMultiProcessMode();
   }

   public static int getPrefsMode() {
      return getMultiProcessMode();
   }

   /**
    * Records the screen in front. When the new screen differs from the stored one and is not null,
    * previousPage is updated and a pageView event is sent. The stored screen and its handler are
    * then replaced, and null clears both. A screen of none of the listed base classes leaves
    * currHandler as it was.
    */
   public static synchronized void onActivityChanged(Activity activity) {
      if (currentActivity != activity && activity != null) {
         if (currentActivity != null) {
            previousPage = currentActivity.getClass().getSimpleName();
         }
         try {
            HashMap<String, String> params = new HashMap<>();
            // Takes the class name after its last dot; for example "com.example.HomeActivity"
            // gives "HomeActivity". The value is empty when no screen was stored before.
            params.put("lastPage",
                  currentActivity == null ? ""
                  : currentActivity.getComponentName().getClassName()
                  .substring(currentActivity.getComponentName().getClassName().lastIndexOf(".") + 1));
            params.put("currentPage",
                  activity.getComponentName().getClassName()
                  .substring(activity.getComponentName().getClassName().lastIndexOf(".") + 1));
            BEvent.event("pageView", params);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

      // Assigned even when the screen is unchanged, so calling again with the same screen
      // refreshes its handler.
      currentActivity = activity;
      if (currentActivity != null) {
         if(currentActivity instanceof ActivityBase) {
            currHandler = ((ActivityBase)currentActivity).getHandler();
         }else if(currentActivity instanceof MainBaseActivity) {
            currHandler =((MainBaseActivity)currentActivity).getMainHandler();
         }else if(currentActivity instanceof WelcomeActivity) {
            currHandler = ((WelcomeActivity)currentActivity).getWelcomeHandler();
         }else if(currentActivity instanceof ProxyFragmentActivity) {
            currHandler = ((ProxyFragmentActivity)currentActivity).getHandler();
         }else if(currentActivity instanceof FragmentActivityBase) {
            currHandler = ((FragmentActivityBase)currentActivity).getHandler();
         }
      } else {
         currHandler = null;
      }
   }

   public static Context getAppContext() {
      // Reads the application instance directly rather than mAppContext, so it works before
      // initAppData has run.
      return IreaderApplication.getInstance();
   }

   public static Context getContext() {
      return getAppContext();
   }

   public static String getString(int resId) {
      return getResources().getString(resId);
   }

   public static String getString(int resId, Object... formatArgs) {
      return getAppContext().getString(resId, formatArgs);
   }

   public static String getStringOrDefault(String name, String defaultValue) {
      if (name != null && name.startsWith("@string/")) {
         int resId = getResources().getIdentifier(name, "string", getAppContext().getPackageName());
         if (resId != 0) {
            try {
               return getResources().getString(resId);
            } catch (IndexOutOfBoundsException e) {
               return defaultValue;
            }
         }
         return defaultValue;
      }
      return defaultValue;
   }

   public static Resources getResources() {
      return IreaderApplication.getInstance().getResources();
   }

   /**
    * ContextCompat picks the color API that fits the device's API level. getResColor and colorOf
    * below only forward here.
    */
   public static int getColor(@ColorRes int colorId) {
      return ContextCompat.getColor(getAppContext(), colorId);
   }

   public static int getResColor(@ColorRes int colorId) {
      return getColor(colorId);
   }

   public static int colorOf(@ColorRes int colorId) {
      return getColor(colorId);
   }

   public static boolean isNightMode() {
      return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
   }

   /**
    * The screen in front when there is one, else the application.
    */
   public static Context getCurrentContext() {
      Activity activity = getCurrActivity();
      return activity != null ? activity : getAppContext();
   }

   public static String getPackageName() {
      return getAppContext().getPackageName();
   }

   public static synchronized Activity getCurrActivity() {
      return currentActivity;
   }

   public static int getCurrentIndex() {
      return currentIndex;
   }

   public static void setCurrentIndex(int index) {
      currentIndex = index;
   }

   /**
    * mAppContext and mITheme are both set inside initAppData. While mAppContext is still null, the
    * process is killed instead of a theme being returned.
    */
   public static ITheme getTheme() {
      if(mAppContext == null) {
         android.os.Process.killProcess(android.os.Process.myPid());
      }

      return mITheme;
   }

   /**
    * Creates and stores a main-looper handler when none is stored. Later send calls then use it
    * until onActivityChanged stores a screen's handler in its place.
    */
   public static synchronized Handler getCurrHandler() {
      if (currHandler == null) {
         currHandler = new Handler(Looper.getMainLooper());
      }
      return currHandler;
   }

   /**
    * Does nothing without a current screen. The intent is started from that screen, so no new-task
    * flag is needed here.
    */
   public static synchronized void startActivity(Intent intent) {
      if(currentActivity != null) {
         currentActivity.startActivity(intent);
      }

   }

   public static synchronized void startActivityForResult(Intent intent, int requestCode) {
      if(currentActivity != null) {
         currentActivity.startActivityForResult(intent, requestCode);
      }

   }

   /**
    * Binds through the current screen. unbindService passes the connection to whichever screen is
    * current at that later time.
    */
   public static synchronized void bindService(Intent intent, ServiceConnection connection, int flags) {
      if(currentActivity != null) {
         currentActivity.bindService(intent, connection, flags);
      }

   }

   public static synchronized void unbindService(ServiceConnection connection) {
      if(currentActivity != null) {
         currentActivity.unbindService(connection);
      }

   }

   /**
    * This group uses currHandler as it stands, not getCurrHandler. Before any handler has been
    * stored, the message is dropped.
    */
   public static synchronized void sendMessage(Message message) {
      if(currHandler != null) {
         currHandler.sendMessage(message);
      }

   }

   public static synchronized void sendEmptyMessage(int what) {
      if(currHandler != null) {
         currHandler.sendEmptyMessage(what);
      }

   }

   public static synchronized void sendObjectMessage(int what, Object obj) {
      if(currHandler != null) {
         // obtainMessage takes a message from the platform's pool, which is cheaper than creating
         // a new one for each post.
         Message message = currHandler.obtainMessage();
         message.what = what;
         message.obj = obj;
         currHandler.sendMessage(message);
      }

   }

   public static void sendMessage(int what, Object obj) {
      sendObjectMessage(what, obj);
   }

   public static void postMessage(int what, Object obj) {
      sendObjectMessage(what, obj);
   }

   public static synchronized void sendMessage(int what, int arg1, int arg2) {
      if(currHandler != null) {
         Message message = currHandler.obtainMessage();
         message.what = what;
         message.arg1 = arg1;
         message.arg2 = arg2;
         currHandler.sendMessage(message);
      }

   }

   /**
    * The delay is counted from this call, on the handler that is current now. A later screen
    * change does not move a message that is already queued.
    */
   public static synchronized void sendMessageDelay(int what, Object obj, long delayMillis) {
      if(currHandler != null) {
         Message message = currHandler.obtainMessage();
         message.what = what;
         message.obj = obj;
         currHandler.sendMessageDelayed(message, delayMillis);
      }

   }

   public static synchronized void sendMessageDelay(Message message, long delayMillis) {
      if(currHandler != null) {
         currHandler.sendMessageDelayed(message, delayMillis);
      }

   }

   public static synchronized void removeMessages(int what) {
      if(currHandler != null) {
         currHandler.removeMessages(what);
      }

   }

   /**
    * Leaves metrics untouched when no screen is current, so the caller should fill in defaults
    * first.
    */
   public static synchronized void fillDisplayMetrics(DisplayMetrics metrics) {
      if(currentActivity != null) {
         currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      }

   }

   /**
    * Posts message code 2 with the text to the current handler. Without a stored handler, nothing
    * is sent.
    */
   public static void showToast(String text) {
      sendObjectMessage(2, text);
   }

   /**
    * Same as showToast, but with code 20, so the handler receives styled text.
    */
   public static void showSpannedToast(Spanned text) {
      sendObjectMessage(20, text);
   }

   public static void showNetErrorToast() {
      showToast(getString(R.string.net_error_toast));
   }

   public static void showToast(int resId) {
      showToast(getString(resId));
   }

   /**
    * Registers the callback on the current screen, or on the inner screen a MainBaseActivity
    * reports, and then posts code 3 with the message. Screens of other types get the message with
    * no callback attached, and nothing happens without a screen.
    */
   public static synchronized void showCallbackDialog(String message, APP.CancelCallback callback, Object obj) {
      if(currentActivity != null) {
         if(currentActivity instanceof ActivityBase) {
            ((ActivityBase)currentActivity).setDialogListener(callback::onCancel, obj);
         } else if(currentActivity instanceof MainBaseActivity) {
            // A MainBaseActivity hosts another screen. The callback goes to that inner screen
            // according to its type.
            Activity innerActivity = ((MainBaseActivity)currentActivity).getCurrentActivity();
            if(innerActivity instanceof MainBaseActivity) {
               ((MainBaseActivity)innerActivity).dispatchEvent(callback, obj);
            } else if(innerActivity instanceof ActivityBase) {
               ((ActivityBase)innerActivity).setDialogListener(callback::onCancel, obj);
            }
         }

         sendObjectMessage(3, message);
      }

   }

   /**
    * Returns the window control of the current screen by its base class. It gives null without a
    * screen, or for a screen of none of the four types.
    */
   public static synchronized WindowControl getWindowControl2() {
      if(currentActivity != null) {
         if(currentActivity instanceof ActivityBase) {
            return ((ActivityBase)currentActivity).getWindowControl();
         }

         if(currentActivity instanceof MainBaseActivity) {
            return ((MainBaseActivity)currentActivity).getWindowControl();
         }

         if(currentActivity instanceof ProxyFragmentActivity) {
            return ((ProxyFragmentActivity)currentActivity).getWindowControl();
         }

         if(currentActivity instanceof FragmentActivityBase) {
            FragmentActivityBase fragmentActivity = (FragmentActivityBase)currentActivity;
            return fragmentActivity.getWindowControl();
         }
      }

      return null;
   }

   /**
    * Posts code 3 with the message, but only while a screen is current.
    */
   public static synchronized void showProgressDialog(String message) {
      if(currentActivity != null) {
         sendObjectMessage(3, message);
      }

   }

   /**
    * The progress dialog of the current screen; isCancel false keeps it up against the back key.
    */
   public static void showProgressDialog(String message, boolean isCancel) {
      // Only a FragmentActivityBase can honour isCancel. Other screens get the plain code-3
      // dialog, and the flag is not passed on.
      Activity activity = getCurrActivity();
      if (activity instanceof FragmentActivityBase) {
         ((FragmentActivityBase) activity).showProgressDialog(message, isCancel);
      } else {
         showProgressDialog(message);
      }
   }

   /**
    * The progress dialog of the current screen, told through listener when the user cancels it.
    */
   public static void showLoadingDialog(String message, ProgressDialogListener listener, Object data) {
      Activity activity = getCurrActivity();
      // Only a FragmentActivityBase takes the listener and data. For other screens they are
      // dropped and the plain progress dialog is posted.
      if (activity instanceof FragmentActivityBase) {
         ((FragmentActivityBase) activity).showProgressDialog(message, listener, data);
      } else {
         showProgressDialog(message);
      }
   }

   public static void showLoadingDialog() {
      showLoadingDialog(getString(R.string.progressing), null, null);
   }

   /**
    * Posts code 4 with no payload, only while a screen is current.
    */
   public static synchronized void hideProgressDialog() {
      if(currentActivity != null) {
         sendEmptyMessage(4);
      }

   }

   /**
    * Calls the screen's own cancel method at once instead of posting a message, using the same
    * inner-screen lookup as showCallbackDialog for a MainBaseActivity.
    */
   public static synchronized void cancelProgressDialog2() {
      if(currentActivity != null) {
         if(currentActivity instanceof ActivityBase) {
            ((ActivityBase)currentActivity).cancelProgressDialog();
         } else if(currentActivity instanceof MainBaseActivity) {
            Activity innerActivity = ((MainBaseActivity)currentActivity).getCurrentActivity();
            if(innerActivity instanceof MainBaseActivity) {
               ((MainBaseActivity)innerActivity).hideProgress();
            } else if(innerActivity instanceof ActivityBase) {
               ((ActivityBase)innerActivity).cancelProgressDialog();
            }
         } else if(currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase)currentActivity).cancelProgressDialog();
         }
      }

   }

   /**
    * Shows the processing dialog first, then asks the repository for page 1 of 10 items, with 3 as
    * the first argument. BookListLoadCallback receives the tags and the caller's listener.
    */
   public static void startBookshelfTask(final String[] boolTags, final BookListCreateCallback boolListCreateListener) {
      APP.showProgressDialog(APP.getResources().getString(R.string.bksh_dialog_processing));
      BookListRepository.getInstance().fetchBookListPage(3, 1, 10, new BookListLoadCallback(boolTags, boolListCreateListener));
   }

   /**
    * The dialog helpers below share one pattern: register dialogEvent and obj with the current
    * screen by its type, then post a message code with a two-string array to the handler. Without
    * a screen, the message is still posted if a handler is stored.
    */
   public static void showListenerDialog(String msg, ListenerDialogEvent dialogEvent, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      // The first string of the array is the button text; here it is left empty.
      sendObjectMessage(3100, new String[]{"", msg});
   }

   public static void showTwoTextDialog(String button1, String msg, ListenerDialogEvent dialogEvent, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      sendObjectMessage(3100, new String[]{button1, msg});
   }

   /**
    * Uses code 3103 with the dialog type in arg1. getCurrHandler creates a main-looper handler if
    * none is stored, so the message always has a handler to be built on and sent to.
    */
   public static void showDialogWithType(String msg, int whichDialogType, ListenerDialogEvent dialogEvent, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      String[] text = new String[]{"", msg};
      Message msgObj = getCurrHandler().obtainMessage();
      msgObj.what = 3103;
      msgObj.arg1 = whichDialogType;
      msgObj.obj = text;
      sendMessage(msgObj);
   }

   public static void showTwoTextDialogWithType(String button1, String msg, int whichDialogType, ListenerDialogEvent dialogEvent, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      String[] text = new String[]{button1, msg};
      Message msgObj = getCurrHandler().obtainMessage();
      msgObj.what = 3103;
      msgObj.arg1 = whichDialogType;
      msgObj.obj = text;
      sendMessage(msgObj);
   }

   public static void showDialog(String title, String msg, ListenerDialogEvent dialogEvent, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      sendObjectMessage(3102, new String[]{title, msg});
   }

   public static void showDialog_OK(String title, String msg, ListenerDialogEvent dialogEvent, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      sendObjectMessage(3101, new String[]{title, msg});
   }

   public static void showDialog_custom(String title, String msg, int whichDialog, ListenerDialogEvent dialogEvent, boolean isCancelable, Object obj) {
      if (currentActivity != null) {
         if (currentActivity instanceof MainBaseActivity) {
            ((MainBaseActivity) currentActivity).showDialog(dialogEvent, obj);
         } else if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj);
         } else if (currentActivity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj);
         }
      }
      String[] text = new String[]{title, msg};
      Message msgObj = getCurrHandler().obtainMessage();
      msgObj.what = 3103;
      msgObj.arg1 = whichDialog;
      // arg2 is 0 for a cancelable dialog and 1 otherwise; for example, isCancelable false gives
      // arg2 = 1.
      msgObj.arg2 = isCancelable ? 0 : 1;
      msgObj.obj = text;
      sendMessage(msgObj);
   }

   /**
    * Only ActivityBase and ProxyFragmentActivity take the key listener. Other screen types get the
    * message with no listener registered.
    */
   public static void showDialog_custom(final String title, final String msg, final int whichDialog, final ListenerDialogEvent dialogEvent, final boolean isCancelable, final Object obj, final DialogInterface.OnKeyListener onKeyListener) {
      if (currentActivity != null) {
         if (currentActivity instanceof ActivityBase) {
            ((ActivityBase) currentActivity).setDialogEventListener(dialogEvent, obj, onKeyListener);
         } else if (currentActivity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) currentActivity).setDialogEventListener(dialogEvent, obj, onKeyListener);
         }
      }
      String[] text = new String[]{title, msg};
      Message msgObj = getCurrHandler().obtainMessage();
      msgObj.what = 3103;
      msgObj.arg1 = whichDialog;
      msgObj.arg2 = isCancelable ? 0 : 1;
      msgObj.obj = text;
      sendMessage(msgObj);
   }

   /**
    * Returns false only when CustomTabsUtil throws. The stored screen is passed as it is, even
    * when it is null.
    */
   public static synchronized boolean openCustomTab(String url) {
      try {
         CustomTabsUtil.openCustomTab(currentActivity, url);
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
      return true;
   }

   /**
    * Runs the start sequence once per process, or again after exitApp clears its flags. The order
    * matters where a step reads what an earlier one set: mAppContext is stored first, PATH
    * directories exist before the cache and the directory lookups, preferences and databases open
    * before anything reads them, and the account is set up before its user name and id are handed
    * to other managers.
    */
   public static void initAppData() {
      // initializing makes a nested call from any step below return without starting the sequence
      // a second time.
      if (!initialized && !initializing) {
         initializing = true;
         APP.mAppContext = IreaderApplication.getInstance();
         SDCARD.checkMounted(false);
         LOG.I("LOG", "-------initAPPData---------" + android.os.Process.myPid());
         ThreadPoolUtil.init();
         Device.initDeviceInfo();
         // Must come before the image cache, which is given PATH.getCacheDir just below.
         PATH.createAllDirs();
         VolleyLoader.getInstance().initCache(PATH.getCacheDir(), "");
         // The preferences directory is recorded only when the reflective method exists. The
         // database directory below needs no reflection.
         if (PathInitializer.hasSharedPrefsMethod()) {
            PathInitializer.initSharedPrefsDir(APP.mAppContext);
         }
         LOG.init();
         PathInitializer.initDatabaseDir(APP.mAppContext);
         // Needs mAppContext, which was set at the top of this sequence.
         loadAppSignature();
         SPHelper.getInstance().init();
         SPHelperTemp.getInstance().init();
         PlatformPrefs.getInstance().init(APP.mAppContext);
         DBAdapter.getInstance().init();
         TaskDatabase.getInstance().open();
         TaskMgr.getInstance().saveTodayReadTime();
         app.book.drm.DownloadManager.getInstance().restoreTasks();
         // The flag is written before the table update, so the update runs at most once per
         // install even if it fails.
         if (!SPHelperTemp.getInstance().getBoolean("UPDATE_TABLE_HIGHLIGHT", false)) {
            SPHelperTemp.getInstance().setBoolean("UPDATE_TABLE_HIGHLIGHT", true);
            DBAdapter.getInstance().updateHighLightTable();
         }
         PushSettings.getInstance().refresh();
         // Both listeners are attached before Account.init and refreshVipInfo run.
         Account.getInstance().setAccountListener(accountListener);
         Account.getInstance().setProfileListener(userListener);
         Account.getInstance().init(APP.getAppContext(), null);
         Account.getInstance().refreshVipInfo();
         DBAdapter.getInstance().createMagazineTable();
         DBAdapter.getInstance().addOtherMagazine();
         ChapterDownloadManager.getInstance().initQueue();
         PaidDownloadManager.getInstance().initQueue();
         OrderTaskManager.getInstance().ensureMap();
         initTheme();
         FontManager.getInstance().reloadFonts();
         TypefaceManager.getInstance().refreshFonts(new File(PATH.getFontDir()));
         clearCacheDirs();
         InternalBookManager.getInstance().ensureBookshelfTable();
         InternalBookManager.getInstance().initThemeFiles();
         InternalBookManager.getInstance().copyCoverResources();
         PushSettings.getInstance().refresh();
         LocalOrderRecord.getInstance().load();
         // Runs after Account.init, so the user name is the one that init loaded.
         ExperienceOpenBookManager.getInstance().setUid(Account.getInstance().getUserName());
         DBAdapter.getInstance().checkBookShelfTable();
         initBookSearch();
         ApkReceiver.register(APP.getAppContext());
         // Also runs after Account.init, so behaviour records use the current user's id.
         BehaviorStorage.init(Account.getInstance().getUserId(), PATH.getLogsDir(), Device.DEFAULT_PARTNER_ID);
         // Restores the saved "ServerDateLen" value, or 0 when it was never saved.
         HttpConstants.lastUpdateTime = SPHelperTemp.getInstance().getLong("ServerDateLen", 0L);
         generalConfigFlag = ConfigMgr.getInstance().getGeneralConfig().enableAppLock;
         // The screen receiver is registered only when app lock is on. It is kept on the
         // application so exitApp can unregister the same instance.
         if (APP.getAppContext() != null && ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
            IreaderApplication.getInstance().screenFilterReceiver = new ScreenFitlerReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.USER_PRESENT");
            filter.addAction("android.intent.action.SCREEN_OFF");
            APP.getAppContext().registerReceiver(IreaderApplication.getInstance().screenFilterReceiver, filter);
         }
         core.enableHaiWaiEdition();
         DRMHelper drmHelper = new DRMHelper();
         // The timestamp result arrives at drmListener, a single instance kept in a static field.
         drmHelper.setTimestampCallback(drmListener);
         drmHelper.requestTimestamp();
         VolleyLoader.getInstance().setSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
         SlideConfig.getInstance();
         RedPointManager.getInstance().loadRedPoints();
         com.torbedor.iReader.fileDownload.DownloadManager.getInstance();
         initAds();
         // The flags change here, before the remaining steps, so isInitialized is already true
         // while billing and the native tables below are being set up.
         initializing = false;
         initialized = true;
         boolean isSamsung = !TextUtils.isEmpty(Build.BRAND) && "samsung".equalsIgnoreCase(Build.BRAND);
         // True below Android 5.0 (API 21), and on devices whose Build.BRAND matches the brand
         // checked just above; false otherwise.
         useAnimation = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || isSamsung;
         GooglePayManager.getInstance().startBillingManager();
         // Copies the asset file into the private data directory on each run. Any failure is
         // ignored, and the stream is closed in finally whether or not the copy worked.
         InputStream inputStream = null;
         try {
            inputStream = getAppContext().getAssets().open("mb_dissymmertic.txt");
            FILE.writeFile(inputStream, PATH.getPrivateDataDir() + "mb_dissymmertic.txt");
         } catch (Exception e) {
            /* Ignore */
         } finally {
            if (inputStream != null) {
               try {
                  inputStream.close();
               } catch (Exception e) {
                  /* Ignore */
               }
            }
         }
         // The directory is given to core before the table is loaded from it, and the asset copy
         // above has just placed the file there.
         core.setJianFanDir(PATH.getPrivateDataDir());
         core.loadJianFanTableFromFile();
         // Copies the resource from the assets only when it is missing, then hands its path to
         // core only if the file now exists. Either outcome is logged, and an exception is printed
         // without stopping the start.
         try {
            String thbrkPath = PATH.getThbrkPath();
            if (!FILE.isExist(thbrkPath)) {
               FILE.copy(getResources().getAssets().open(""), thbrkPath);
            }
            if (FILE.isExist(thbrkPath)) {
               core.setThaiLineBreakResPath(thbrkPath);
               LOG.I("ThailandRes", "setRes success");
            } else {
               LOG.I("ThailandRes", "setRes failure");
            }
         } catch (Exception e3) {
            e3.printStackTrace();
         }
         // From Android 7.0 (API 24) on, deletes this preference file by its full path if it
         // exists. Errors are printed and do not stop the start.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
               File file = new File("/data/data/" + getPackageName() + "/shared_prefs/lxdMoblieAgent_event_com.torbedor.read.xml");
               if (file.exists()) {
                  file.delete();
               }
            } catch (Exception e4) {
               e4.printStackTrace();
            }
         }
      }
   }

   /**
    * The saved value under UPDATE_RESULT_KEY chooses which search updates run: 17 runs none, 16
    * folders only, 1 books only, and 0 (also the default for a fresh install) runs both. Any other
    * value runs none. The value is not written here.
    */
   private static void initBookSearch() {
      int existingSchema = SPHelperTemp.getInstance().getInt(BookSHUtil.UPDATE_RESULT_KEY, 0);
      if (existingSchema != 17) {
         if (existingSchema == 16) {
            SearchManager.getInstance().updatePinyinForFolders();
         } else if (existingSchema == 1) {
            SearchManager.getInstance().updatePinyinForBooks(true);
         } else if (existingSchema == 0) {
            SearchManager.getInstance().updatePinyinForFolders();
            SearchManager.getInstance().updatePinyinForBooks(true);
         }
      }
   }

   /**
    * Runs the data sequence before the plugins. openMainPage calls this.
    */
   public static void init2() {
      initAppData();
      installInitPlugins();
   }

   /**
    * The flag is set only after the install returns, so an install that throws is tried again on
    * the next call.
    */
   public static void installInitPlugins() {
      if (!pluginsInstalled) {
         PluginManager.installInitPlugins();
         pluginsInstalled = true;
      }
   }

   public static void registerNetworkReceiver() {
      if (!networkReceiverRegistered) {
         try {
            // Priority 1000 asks to get this broadcast before receivers of lower priority.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            filter.setPriority(1000);
            getAppContext().registerReceiver(networkChangeReceiver, filter);
            networkReceiverRegistered = true;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static void unregisterNetworkReceiver() {
      if (networkReceiverRegistered) {
         try {
            getAppContext().unregisterReceiver(networkChangeReceiver);
            networkReceiverRegistered = false;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static boolean isInitialized() {
      return initialized;
   }

   /**
    * Flag 64 asks the package manager for signatures. The first signature is stored in Jni.ac, and
    * a failure is printed and leaves Jni.ac as it was.
    */
   private static void loadAppSignature() {
      PackageManager manager = mAppContext.getPackageManager();
      try {
         Jni.ac = manager.getPackageInfo(mAppContext.getApplicationInfo().packageName, 64).signatures[0];
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Resets the reader skin to the empty default when its directory is missing, or when the saved
    * version number is below 6800. A version that is not a number is ignored. Then builds the
    * theme from the skin that remains.
    */
   private static void initTheme() {
      String skin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
      if (!FILE.isDirExist(PATH.getSkinsDir() + skin)) {
         ConfigMgr.getInstance().getGeneralConfig().setReaderSkin("");
      }
      // The default "0" means that with no saved version the skin is reset. For example, "6799"
      // resets it while "7000" keeps it.
      String versionName = SPHelper.getInstance().getString("iReader_version", "0");
      try {
         if (Integer.parseInt(versionName) < 6800) {
            ConfigMgr.getInstance().getGeneralConfig().setReaderSkin("");
         }
      } catch (Exception e) {
         /* Ignore */
      }
      mITheme = new FileTheme("", mAppContext);
      mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
   }

   /**
    * Empties the cache directory once, while the saved value is not 1. The value is written only
    * after the delete, so a delete that throws leaves it unchanged and is tried again on the next
    * start.
    */
   private static void clearCacheDirs() {
      try {
         if (SPHelper.getInstance().getInt("dir_temp_version", 0) != 1) {
            new FileUtils().deleteTree(new File(PATH.getCacheDir()), false);
            SPHelper.getInstance().setInt("dir_temp_version", 1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Returns the home session's vipMode flag, not the subscription state that isVip reads.
    */
   public static boolean isVipMode() {
      return vipMode;
   }

   /**
    * Whether the signed-in user holds an active VIP subscription (the VIP info VipManager keeps).
    */
   public static boolean isVip() {
      com.torbedor.read.kt.model.VipSubscribeInfo info = vip.VipManager.INSTANCE.getCachedVipInfo();
      // No cached info counts as not subscribed.
      return info != null && info.isSubscribed();
   }

   /**
    * No activity of the app is started (IreaderApplication counts them through AuthSigner).
    */
   public static boolean isInBackground() {
      IreaderApplication application = IreaderApplication.getInstance();
      // A missing application instance also counts as being in the background.
      return application == null || application.activityCount <= 0;
   }

   public static boolean isAppVisible() {
      return !isInBackground();
   }

   /**
    * The welcome (splash) screen is the one in front: the start has not reached the main page.
    */
   public static synchronized boolean isStartupPhase() {
      return currentActivity instanceof WelcomeActivity;
   }

   /**
    * A screen under five inches (DeviceInfor's THREE and FOUR levels).
    */
   public static boolean isSmallScreen() {
      DeviceInfor.ScreenInch level = DeviceInfor.getScreenInchLevel();
      return level == DeviceInfor.ScreenInch.THREE || level == DeviceInfor.ScreenInch.FOUR;
   }

   public static boolean isSessionActive() {
      return sessionActive;
   }

   /**
    * The welcome screen marks the start of a session; exitApp ends it.
    */
   public static void setLaunchState(Activity activity, boolean active) {
      sessionActive = active;
   }

   /**
    * The open (splash) ad is for returning users only: a first start skips it, as
    * SplashAdHelper.isSplashSkipped does.
    */
   public static boolean isOpenAdEnabled() {
      return !isNewUser;
   }

   /**
    * Pages are not preloaded without a network connection.
    */
   public static boolean isPreloadDisabled() {
      // No manager, no active network, or a network that is not connected all count as offline, so
      // preloading is off in each case.
      android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
      return info == null || !info.isConnected();
   }

   /**
    * Runtime permissions are asked for from Android 6.0 (API 23) on.
    */
   public static boolean needsPermissionCheck() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
   }

   /**
    * Sets up the ad manager with the device, channel and user parameters, loads its schedule and
    * downloads its resources on each call. A fresh schedule is requested only on the first run
    * ever. Each part has its own try, so a preference failure does not block the ad setup.
    */
   public static void initAds() {
      Map<String, String> params = new HashMap<>();
      params.put("", "1001");
      params.put("channel_id", Device.CUSTOMER_ID);
      params.put("version_id", Device.DEFAULT_PARTNER_ID);
      params.put("phone_model", DeviceInfor.deviceModel);
      params.put("usrid", Account.getInstance().getUserName());
      boolean isFirstInit = false;
      try {
         // Defaults to true, so the first run reads true and stores false, and every later run
         // reads false.
         isFirstInit = SPHelper.getInstance().getBoolean("admanager_first_init", true);
         if (isFirstInit) {
            SPHelper.getInstance().setBoolean("admanager_first_init", false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         // The signer, app id, parameters and supported lists are set before loadSchedule reads
         // them.
         AdManager.getInstance().setSigner(new BookMark());
         AdManager.getInstance().setAppId("4");
         AdManager.getInstance().addParams(params);
         AdManager.getInstance().setSupportPlatforms(AdConstants.PLACEMENT_CODES_ZERO_ONE);
         AdManager.getInstance().setSupportPositions(AdConstants.PLACEMENT_CODE_LIST);
         AdManager.getInstance().setSupportAdTypes(AdConstants.PLACEMENT_CODES);
         AdManager.getInstance().loadSchedule(APP.getAppContext());
         if (isFirstInit) {
            AdManager.getInstance().requestScheduleUpdate(APP.getAppContext());
         }
         AdManager.getInstance().downloadResources(APP.getAppContext());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Single instances kept in static fields, so the same objects stay attached to Account and to
    * the DRM helper.
    */
   private static AccountChangeListener accountListener = new AppAccountListener();
   private static PairListener userListener = new UserPairListener();
   private static DrmResultCallback drmListener = new DrmTimestampListener();

   /**
    * Tears down in order: caches, downloads, history and orders, receivers, events, alarms and
    * ads. It then either closes the bookshelf screen or sends the user back to HomeActivity with
    * an exit extra. The init flags and the session flag are cleared only when a screen is current,
    * so without one a later initAppData returns at once.
    */
   public static final void exitApp() {
      VolleyLoader.getInstance().release();
      HttpCacheHandler.closeCache();
      DownloadManager.getInstance().setSuspended(true);
      Account.getInstance().onResume();
      HistoryManager.getInstance().trimHistory();
      LocalOrderRecord.getInstance().save();
      ApkReceiver.unregister(APP.getAppContext());
      unregisterNetworkReceiver();
      BEvent.eventClose();
      MsgChannelManager.getInstance().disableAlarm();
      AdManager.getInstance().refreshAdClient();
      setCurrentIndex(0);
      NavConfigMgr.resetInstance();
      exiting = false;
      try {
         // Unregisters the app-lock receiver stored on the application. Errors from unregistering
         // are ignored.
         if (APP.getAppContext() != null && IreaderApplication.getInstance().screenFilterReceiver != null) {
            APP.getAppContext().unregisterReceiver(IreaderApplication.getInstance().screenFilterReceiver);
         }
      } catch (Exception e) {
         /* Ignore */
      }
      if (APP.getCurrActivity() != null) {
         if (APP.getCurrActivity() instanceof BookshelfNavigator) {
            com.torbedor.iReader.fileDownload.DownloadManager.getInstance().stopService(mAppContext);
            getCurrActivity().finish();
            // Posted rather than called directly, so the screen filter stops on a later turn of
            // the handler, after finish has returned.
            getCurrHandler().post(new Runnable() {
               public void run() {
                  APP.stopScreenFilter();
               }
            });
         } else {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            // CLEAR_TOP brings an existing HomeActivity to the front and removes the screens above
            // it. It receives isExit = true in its extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isExit", true);
            intent.putExtras(bundle);
            APP.startActivity(intent);
         }
         initialized = false;
         initializing = false;
         sessionActive = false;
      }
   }

   /**
    * Starts the welcome screen in a new, cleared task from the application context, which needs
    * the new-task flag, and then kills this process so the next start begins in a fresh one.
    */
   public static void restartApp() {
      Intent intent = new Intent(mAppContext, WelcomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      mAppContext.startActivity(intent);
      android.os.Process.killProcess(android.os.Process.myPid());
   }

   private static void stopScreenFilter() {
      ScreenFilterService.stop(APP.mAppContext);
   }

   /**
    * Counts the entries in /sys/devices/system/cpu/ that AuthorCallback accepts. Any failure gives
    * 1, including an unreadable directory where listFiles returns null.
    */
   public static int getCpuCoreCount() {
      try {
         return new File("/sys/devices/system/cpu/").listFiles(new AuthorCallback()).length;
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * A null or empty value sends nothing. Otherwise the common params are added to the URL and the
    * value is posted as UTF-8 bytes, with WebPageRunnable as the listener. UTF-8 is always
    * supported, so the catch does not fire.
    */
   public static void postPayload(String url, String value) {
      if (!TextUtils.isEmpty(value)) {
         HttpChannel request = new HttpChannel();
         request.setListener(new WebPageRunnable());
         try {
            request.postData(URL.addCommonParams(url), value.getBytes("UTF-8"));
         } catch (UnsupportedEncodingException e) {
            /* Ignore */
         }
      }
   }

   public static void applyScrollListener(AbsListView view, AbsListView.OnScrollListener listener) {
      // view must not be null. Net types 1, 2 and 3 build the listener with flags (true, true),
      // (false, true) and (false, false); any other type builds none.
      if (view == null) {
         throw new IllegalArgumentException("");
      }
      int netType = Device.getNetType(getAppContext());
      if (netType == 3) {
         new PauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), false, false, listener);
      } else if (netType == 2) {
         new PauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), false, true, listener);
      } else if (netType == 1) {
         new PauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true, true, listener);
      }
   }

   public static void applyScrollListener(AbsListView view) {
      applyScrollListener(view, null);
   }

   public static boolean isInMultiWindowMode2() {
      // Multi-window mode exists from Android 7.0 (API 24). On earlier versions, and without a
      // screen, the result is false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         return APP.getCurrActivity() != null && APP.getCurrActivity().isInMultiWindowMode();
      }
      return false;
   }

   /**
    * Read by the host bridge as "online": the current activity shares the screen in multi-window
    * mode, so sizes are read live.
    */
   public static boolean isOnline() {
      return isInMultiWindowMode2();
   }

   public static void openMainPage() {
      init2();
   }

   public static void setCurrentActivity(Activity activity) {
      onActivityChanged(activity);
   }

   /**
    * Stores a named switch in the app preferences.
    */
   public static void setFlag(String flag, boolean value) {
      SPHelper.getInstance().setBoolean(flag, value);
   }

   /**
    * Whether the class is part of this build.
    */
   public static boolean isAvailable(String className) {
      try {
         // Class.forName also runs the class's static initializer on first load. A Throwable from
         // that, or from linking, also counts as not available.
         Class.forName(className);
         return true;
      } catch (Throwable e) {
         return false;
      }
   }

   public static void showMessage(String message, int duration) {
      Toast.makeText(getAppContext(), message, duration).show();
   }

   public static boolean isActivityMultiWindow(Activity activity) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         return activity != null && activity.isInMultiWindowMode();
      }
      return false;
   }

   public static DisplayMetrics getDisplayMetrics(Context context) {
      // Prefers the current ActivityBase's own resources. Otherwise it uses the given context, or
      // the application when context is null.
      if (getCurrActivity() != null && getCurrActivity() instanceof ActivityBase) {
         return ((ActivityBase) getCurrActivity()).getCurrentResources().getDisplayMetrics();
      }
      return (context != null ? context : getAppContext()).getResources().getDisplayMetrics();
   }

   public static void setAppContext(Context context){
      mAppContext = context;
   }

   /**
    * Runs the task off the main thread, in order, on the shared async queue.
    */
   public static void runInBackground(Runnable runnable) {
      ThreadPoolUtil.enqueue(runnable);
   }

   /**
    * The name the callers use for runInBackground.
    */
   public static void execute(Runnable runnable) {
      runInBackground(runnable);
   }

   /**
    * The names the callers use for postRunnable and postDelayed.
    */
   public static void runOnUiThread(Runnable runnable) {
      postRunnable(runnable);
   }

   public static void runDelayed(long delayMillis, Runnable runnable) {
      postDelayed(runnable, delayMillis);
   }

   public static void postRunnable(Runnable runnable) {
      // getCurrHandler never returns null, so with no screen handler stored the task goes to the
      // main-looper handler it creates.
      Handler handler = getCurrHandler();
      if (handler == null) {
         handler = new Handler(Looper.getMainLooper());
      }
      handler.post(runnable);
   }

   /**
    * Runs the task on the main thread after delayMillis, through the current screen's handler.
    */
   public static void postDelayed(Runnable runnable, long delayMillis) {
      // The task stays on the handler that was current when it was posted, even if another screen
      // comes to the front before the delay ends.
      getCurrHandler().postDelayed(runnable, delayMillis);
   }

   public static void postDelayed(long delayMillis, Runnable runnable) {
      postDelayed(runnable, delayMillis);
   }

   /**
    * Same as postRunnable: runs the task on the main thread.
    */
   public static void post(Runnable runnable) {
      postRunnable(runnable);
   }

   /**
    * The app's region (the saved one, else the device country) is Taiwan, Spain or Portugal;
    * SalesSolutionConfig uses these when no sales language is saved.
    */
   public static boolean isTWRegion() {
      return SalesSolutionConfig.SALES_TW.equalsIgnoreCase(app.region.LanguageUtil.getRegion());
   }

   public static boolean isESRegion() {
      return SalesSolutionConfig.SALES_ES.equalsIgnoreCase(app.region.LanguageUtil.getRegion());
   }

   public static boolean isPTRegion() {
      return SalesSolutionConfig.SALES_PT.equalsIgnoreCase(app.region.LanguageUtil.getRegion());
   }

   /**
    * Phone sign-in is offered where an SMS dialing code is listed for the app's region.
    */
   public static boolean isPhoneLoginRegion() {
      String region = app.region.LanguageUtil.getRegion();
      // The match ignores case; for example, a region "tw" matches a listed country code "TW". The
      // first match returns true.
      for (RegionCode regionCode : RegionHelper.getRegionMap().values()) {
         if (region.equalsIgnoreCase(regionCode.getCountryCode())) {
            return true;
         }
      }
      return false;
   }

   /**
    * The reading settings run in limited mode (no immersive display, real-book effect or other
    * fonts); it is off unless a build sets it.
    */
   public static boolean limitedMode = false;
   /**
    * Home screen modes: free mode shows no welfare tab and the four-item menu; native mode lets
    * the toolbar helper handle the bottom menu; the bottom icons are tinted unless tinting is off.
    */
   public static boolean freeMode = false;
   public static boolean nativeMode = true;
   public static boolean tintEnabled = true;
   /**
    * The retain offers of the home screen's session; cleared with the other session flags.
    */
   public static final java.util.List<Object> retainList = new java.util.ArrayList<>();

   /**
    * Build modes of the app, off unless a build sets them: subscription offers (subscribeEnabled,
    * subscriptionApp), the lite channel, VIP features, VIP-only fee display, short mode and
    * order-hidden mode (no package order in the reading menu), restricted mode (no purchase
    * query once billing is set up).
    */
   public static boolean subscribeEnabled = false;
   public static boolean subscriptionApp = false;
   public static boolean liteVersion = false;
   public static boolean vipEnabled = false;
   public static boolean onlyShowVip = false;
   public static boolean shortMode = false;
   public static boolean orderHiddenMode = false;
   public static boolean restrictedMode = false;
   /**
    * Book-detail entry of the reading menu, shown unless a build hides or disables it; whether the
    * online cover views keep the one below the top one alive (live layers); whether the online
    * page has been stopped (ActivityOnline.onStop sets it).
    */
   public static boolean bookDetailHidden = false;
   public static boolean bookDetailDisabled = false;
   public static boolean useLiveLayers = false;
   public static boolean activityStopped = false;

   public static boolean isBookDetailHidden() {
      return bookDetailHidden;
   }

   public static boolean isBookDetailDisabled() {
      return bookDetailDisabled;
   }

   public static boolean isSubscribeEnabled() {
      return subscribeEnabled;
   }

   public static boolean isSubscriptionApp() {
      return subscriptionApp;
   }

   public static boolean isLiteVersion() {
      return liteVersion;
   }

   public static boolean isVipEnabled() {
      return vipEnabled;
   }

   /**
    * Builds without Facebook hide the Facebook row of the about screen; off unless a build sets it.
    */
   public static boolean facebookDisabled = false;

   public static boolean isFacebookDisabled() {
      return facebookDisabled;
   }

   /**
    * Further build flags, off unless a build sets them: watch-ad mode (paid chapters unlocked by
    * ads, FeeState), no sharing (the share action of notes is hidden), the extra bind platforms
    * of the account settings (WeChat, mail, LINE rows), the wide (95%) permission dialog.
    */
   public static boolean watchAdMode = false;
   public static boolean sharingDisabled = false;
   public static boolean extraBindPlatforms = false;
   public static boolean wideDialog = false;

   public static boolean isWatchAdMode() {
      return watchAdMode;
   }

   public static boolean isSharingDisabled() {
      return sharingDisabled;
   }

   public static boolean supportsExtraBindPlatforms() {
      return extraBindPlatforms;
   }

   public static boolean needWideDialog() {
      return wideDialog;
   }

   /**
    * Builds without the scroll page turn leave it out of the page-turn choices; off unless a build sets it.
    */
   public static boolean scrollEffectDisabled = false;

   public static boolean isScrollEffectDisabled() {
      return scrollEffectDisabled;
   }

   /**
    * Channels that offer phone sign-in outside the phone regions; off unless a build sets it.
    */
   public static boolean phoneLoginChannel = false;

   public static boolean isPhoneLoginChannel() {
      return phoneLoginChannel;
   }

   /**
    * Further build flags, off unless a build sets them: page loading and book locked keep the
    * chapter list's download strip of purchased chapters hidden (WindowUIChapList); legacy and
    * native installs keep the public external storage root below Android R
    * (SDCARD.resolveStorageDir).
    */
   public static boolean pageLoading = false;
   public static boolean bookLocked = false;
   public static boolean legacyInstall = false;
   public static boolean nativeInstall = false;

   public static boolean isPageLoading() {
      return pageLoading;
   }

   public static boolean isBookLocked() {
      return bookLocked;
   }

   public static boolean isLegacyInstall() {
      return legacyInstall;
   }

   public static boolean isNativeInstall() {
      return nativeInstall;
   }

   public static boolean isOnlyShowVip() {
      return onlyShowVip;
   }

   public static boolean isShortMode() {
      return shortMode;
   }

   public static boolean isOrderHiddenMode() {
      return orderHiddenMode;
   }

   public static boolean isRestrictedMode() {
      return restrictedMode;
   }

   public static boolean isLimitedMode() {
      return limitedMode;
   }

   public static boolean isFreeMode() {
      return freeMode;
   }

   public static boolean isNativeMode() {
      return nativeMode;
   }

   public static boolean isTintEnabled() {
      return tintEnabled;
   }

   public static boolean isTraditionalChinese() {
      return app.locale.LanguageUtil.isTraditionalChinese();
   }

   /**
    * A tablet has a smallest screen width of 600dp or more.
    */
   public static boolean isTablet() {
      return getResources().getConfiguration().smallestScreenWidthDp >= 600;
   }

   /**
    * Reports an event with its parameters given as parallel arrays of names and values.
    */
   public static void recordLog(int level, String category, String action, String[] keys, String[] values) {
      java.util.HashMap<String, String> map = new java.util.HashMap<>();
      // Pairs names with values up to the shorter array; for example, 3 keys and 2 values give 2
      // entries. A repeated key keeps its last value.
      for (int i = 0; i < keys.length && i < values.length; i++) {
         map.put(keys[i], values[i]);
      }
      LOG.I(category, action + " " + map);
      BEvent.event(action, map);
   }

   public interface CancelCallback {
      void onCancel(Object obj);
   }

   /** Keyword of the cloud shelf search; cleared when the shelf closes. */
   public static String searchKeyword = "";

   /** Position in the reading history of the cloud book being opened. */
   public static int historyIndex;

   public static void setHistoryIndex(int index) {
      historyIndex = index;
   }

   /**
    * The product a build is made for (its app-link path: "ireaderoversea", "mynovel", ...); empty
    * unless a build sets it, and then none of the product checks holds.
    */
   public static String productFlavor = "";

   /**
    * Calling equals on the literal means an empty or null productFlavor gives false without
    * throwing.
    */
   public static boolean isiReaderFlavor() {
      return "ireaderoversea".equals(productFlavor);
   }

   public static boolean isMyNovelFlavor() {
      return "mynovel".equals(productFlavor);
   }

   public static boolean isStorySomeFlavor() {
      return "storysome".equals(productFlavor);
   }

   public static boolean isStoryRoomFlavor() {
      return "storyroom".equals(productFlavor);
   }

   public static boolean isStoryaholicFlavor() {
      return "storyaholic".equals(productFlavor);
   }

   public static boolean isNovelWorld() {
      return "novelworld".equals(productFlavor);
   }

   public static boolean isHuayuFlavor() {
      return "ireadercn".equals(productFlavor);
   }

   public static boolean isNovelParkFlavor() {
      return "novelpark".equals(productFlavor);
   }

   public static boolean isRosaNovala() {
      return "rosanovela".equals(productFlavor);
   }

   public static boolean isIReaderPor() {
      return "ireaderpor".equals(productFlavor);
   }

   /**
    * Builds that leave out the plain success toasts of a purchase; off unless a build sets it.
    */
   public static boolean toastSuppressed = false;

   public static boolean isToastSuppressed() {
      return toastSuppressed;
   }

   /**
    * The home screen while it exists (AuthSigner sets and clears it): links that come before it are
    * kept until it is there.
    */
   public static Activity mainInstance;

   /**
    * Each list is also its own lock, so adding and draining a list never overlap.
    */
   private static final java.util.List<Runnable> visibleTasks = new java.util.ArrayList<>();
   private static final java.util.List<Runnable> accountReadyTasks = new java.util.ArrayList<>();

   /**
    * Runs the task now when an activity of the app is started, else when the next one starts.
    */
   public static void runWhenVisible(Runnable task) {
      // Visibility is checked under the lock, so a task added while runVisibleTasks drains the
      // list goes to the list and is not lost. The task runs outside the lock.
      synchronized (visibleTasks) {
         if (!isAppVisible()) {
            visibleTasks.add(task);
            return;
         }
      }
      task.run();
   }

   /**
    * Copies and clears the list under the lock, then runs the copies outside it. Tasks added while
    * they run wait for the next call.
    */
   static void runVisibleTasks() {
      java.util.List<Runnable> tasks;
      synchronized (visibleTasks) {
         tasks = new java.util.ArrayList<>(visibleTasks);
         visibleTasks.clear();
      }
      for (Runnable task : tasks) {
         task.run();
      }
   }

   /**
    * Runs the task now when an account exists, else once EventAccountReady is posted.
    */
   public static void runWhenAccountReady(Runnable task) {
      // Registers one waiter only when the list goes from empty to non-empty, so one event runs
      // the whole batch.
      synchronized (accountReadyTasks) {
         if (!Account.getInstance().hasAccount()) {
            if (accountReadyTasks.isEmpty()) {
               org.greenrobot.eventbus.EventBus.getDefault().register(new AccountReadyWaiter());
            }
            accountReadyTasks.add(task);
            return;
         }
      }
      task.run();
   }

   /**
    * Unregisters itself first, so a second account-ready event finds no waiter. Tasks added after
    * the list is drained register a new waiter.
    */
   public static class AccountReadyWaiter {
      @org.greenrobot.eventbus.Subscribe
      public void onEventAccountReady(com.torbedor.read.kt.model.EventAccountReady event) {
         org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
         java.util.List<Runnable> tasks;
         synchronized (accountReadyTasks) {
            tasks = new java.util.ArrayList<>(accountReadyTasks);
            accountReadyTasks.clear();
         }
         for (Runnable task : tasks) {
            task.run();
         }
      }
   }

   /**
    * Consumes a one-time Google Play purchase through the billing manager GooglePayManager started:
    * onConsumed hears the result when the consume went through, onFailed (may be null) when it did
    * not or billing was never started.
    */
   public static void consumePurchase(String purchaseToken, ConsumeListener onConsumed, ConsumeListener onFailed) {
      // Without a billing manager, onFailed is called with a null result, when it is given.
      com.android.vending.billing.BillingManager manager = GooglePayManager.getBillingManager(GooglePayManager.getInstance());
      if (manager == null) {
         if (onFailed != null) {
            onFailed.onConsumed(null);
         }
         return;
      }
      manager.consumeAsync(purchaseToken, (billingResult, token) -> {
         // Only response code OK goes to onConsumed; any other code goes to onFailed. A null
         // listener is skipped.
         ConsumeListener listener = billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK ? onConsumed : onFailed;
         if (listener != null) {
            listener.onConsumed(billingResult);
         }
      });
   }

   public interface ConsumeListener {
      void onConsumed(com.android.billingclient.api.BillingResult result);
   }
}
