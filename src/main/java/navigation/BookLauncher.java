/*
 * Starts the book reader and related screens through Android intents. The openBook overloads fill
 * in defaults step by step until the fourteen-argument form builds the intent from APP's current
 * activity. That form starts the reader either plainly or for a result, and may then queue the app
 * lock screen on the current handler. The static activeBrowser weak reference tracks one reader;
 * setActiveBrowser finishes the previous reader before storing the new one. Every launch goes
 * through a wrapper that logs a fixed line and then ignores a null intent.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import host.HostConfig;
import stats.NovelIntents;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import java.util.Map;

public class BookLauncher {

    /**
     * Held weakly so a finished reader can be garbage-collected; it starts empty, so get() returns
     * null until setActiveBrowser runs.
     */
    public static WeakReference<Activity_BookBrowser_TXT> activeBrowser = new WeakReference<>(null);

    /**
     * Shortest form: the overload below fills in isSkipDetail false, cover "0" and no book object.
     */
    public static void openBook(String filePath, int chapterIndex, boolean isOnlineResource, boolean isLocalResource, boolean isOpenWeb, int activityResult, String bookAuthor, String bookPriceType, String bookPriceValue) {
        openBook(filePath, chapterIndex, isOnlineResource, isLocalResource, isOpenWeb, activityResult, bookAuthor, bookPriceType, bookPriceValue, false, "0", null);
    }

    public static void openBook(String filePath, int chapterIndex, boolean isOnlineResource, boolean isLocalResource, boolean isOpenWeb, int activityResult, String bookAuthor, String bookPriceType, String bookPriceValue, boolean isSkipDetail, String cover, Serializable book) {
        // Passes empty strings for both deep-link extras.
        openBook(filePath, chapterIndex, isOnlineResource, isLocalResource, isOpenWeb, activityResult, bookAuthor, bookPriceType, bookPriceValue, isSkipDetail, cover, book, "", "");
    }

    public static void openBook(String filePath, int chapterIndex, boolean isOnlineResource, boolean isLocalResource, boolean isOpenWeb, int activityResult, String bookAuthor, String bookPriceType, String bookPriceValue, boolean isSkipDetail, String cover, Serializable book, String deepLink, String isDeepLink) {
        // Needs a foreground activity; when APP reports none, no event is logged and nothing
        // starts.
        Activity currActivity = APP.getCurrActivity();
        if (currActivity == null) return;

        BEvent.iEvent("app", "GA4F_openBook_inner", (Map<String, String>) null);

        // Clears the reader's static isSearchMode flag before every launch, since a static flag
        // would otherwise keep its value from the last reader.
        Activity_BookBrowser_TXT.isSearchMode = false;
        Intent intent = new Intent(APP.getCurrActivity(), Activity_BookBrowser_TXT.class);
        intent.putExtra("FilePath", filePath);
        intent.putExtra("ChapIndex", chapterIndex);
        intent.putExtra("ShelfHide", isLocalResource);
        intent.putExtra("OnlineRead", isOnlineResource);
        intent.putExtra("FromWeb", isOpenWeb);
        intent.putExtra("isSkipDetail", isSkipDetail);
        intent.putExtra("bookId", cover);
        intent.putExtra("book", cover);
        intent.putExtra("bookDetail", book);
        intent.putExtra("deepLink", deepLink);
        intent.putExtra("isDeepLink", isDeepLink);
        NovelIntents.extras.addExtras(intent, bookAuthor, bookPriceType, bookPriceValue);
        // Below API 33 (TIRAMISU) the intent clears any activities above an existing reader
        // instance; from API 33 on, no flags are set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // A request code of 0 means a plain start through APP. Any other value starts the reader
        // for a result, so passing 5 returns the result under request code 5.
        if (activityResult == 0) {
            startAppActivityLogged(intent);
        } else {
            APP.startActivityForResult(intent, activityResult);
        }
        LOG.I("openBook", "start Activity_BookBrowser_TXT");
        // The lock screen is stacked only when three things hold: the general config flag is set,
        // the loaded config enables the lock, and HostConfig.externalOpen is true, which
        // NovelLinkHandler.handleIntent sets for read links.
        boolean lockEnabled = APP.generalConfigFlag && ConfigMgr.getInstance().getGeneralConfig().enableAppLock;
        if (lockEnabled && HostConfig.externalOpen) {
            // Posted to the current handler so the lock screen starts after the reader's start
            // call returns and lands on top of it; the zero animation ids show it without a
            // transition.
            APP.getCurrHandler().post(new Runnable() {
                @Override
                public void run() {
                    startAppActivityLogged(new Intent(APP.getCurrActivity(), ActivityAppLock.class));
                    Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                }
            });
        }
    }

    /**
     * For callers that own the activity and want a result; only the file path extra is set, so
     * chapter, deep-link and price extras are absent.
     */
    public static void openBookForResult(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
        intent.putExtra("FilePath", filePath);
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Same as above but starts the given activity class instead of the reader.
     */
    public static void openBookForResult(Activity activity, String filePath, int requestCode,
            Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("FilePath", filePath);
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Plain start from the given activity, carrying only the file path.
     */
    public static void startBook(Activity activity, String filePath) {
        Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
        intent.putExtra("FilePath", filePath);
        startActivityLogged(activity, intent);
    }

    /**
     * Uses APP's current activity as the intent context and APP to start it, so the caller needs
     * no activity reference.
     */
    public static void startBookWithClass(String filePath, Class<? extends Activity> cls) {
        Intent intent = new Intent(APP.getCurrActivity(), cls);
        intent.putExtra("FilePath", filePath);
        startAppActivityLogged(intent);
    }

    /**
     * Closing first keeps at most one reader registered as active.
     */
    public static void setActiveBrowser(Activity_BookBrowser_TXT browser) {
        closeActiveBrowser();
        activeBrowser = new WeakReference<>(browser);
    }

    /**
     * Only a live reader that is not already finishing gets finishBook(false); the reference is
     * reset in every case, so a second call does nothing.
     */
    public static void closeActiveBrowser() {
        Activity_BookBrowser_TXT r = activeBrowser.get();
        if (r != null && !r.isFinishing()) {
            r.finishBook(false);
        }
        activeBrowser = new WeakReference<>(null);
    }

    /**
     * 输出调用日志后通过 APP 启动页面，intent 为空时忽略
     */
    public static void startAppActivityLogged(Intent intent) {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    /**
     * 输出调用日志后启动页面，intent 为空时忽略
     */
    public static void startActivityForResultLogged(Activity activity, Intent intent,
            int requestCode) {
        // Logs first, then starts from the given activity with the caller's request code.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 输出调用日志后启动页面，intent 为空时忽略
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
