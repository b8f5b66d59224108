/*
 * Gives reader code static entry points to host-app services, forwarding most calls to the one
 * HostBridge kept in the static bridge field. setBridge must run before any forwarding method,
 * because until then bridge is null and each such call throws NullPointerException. The toast and
 * runTask helpers go to ToastHelper and TaskExecutor instead, and the posting helpers use the
 * bridge's Handler. getApplicationContext, getActivity, getCurrentContext and mainHandler are
 * plain aliases of other methods.
 */
package app.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import com.torbedor.net.TaskExecutor;

import com.torbedor.net.HttpRequest;

import app.reader.ui.ToastHelper;

public class HostBridgeFacade {

    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    public static boolean nightFlag;

    public static boolean onlineFlag;

    public static boolean enabledFlag;

    /**
     * Synchronized on the HostBridgeFacade class. No other method here takes that lock, so it only
     * serializes concurrent calls to this one method.
     */
    public synchronized static Activity getCurrentActivity() {
        return bridge.getCurrentActivity();
    }

    public static void hideProgressDialog() {
        bridge.hideProgressDialog();
    }

    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;

    public static Handler getHandler() {
        return bridge.getHandler();
    }

    public static void setFlag(String flag, boolean value) {
        bridge.setFlag(flag, value);
    }

    public static void releaseResources() {
        bridge.releaseResources();
    }

    public static void setScrollToLeftEnabled(boolean scrollable) {
        bridge.setScrollToLeftEnabled(scrollable);
    }

    public static Resources getResources() {
        return bridge.getResources();
    }

    public static int getDisplayHeight() {
        return bridge.getDisplayHeight();
    }

    public static int getNetType() {
        return bridge.getNetType();
    }

    public static String getPackageName() {
        return bridge.getPackageName();
    }

    public static boolean isNightMode() {
        return bridge.isNightMode();
    }

    public static String getString(@StringRes int resId) {
        return bridge.getString(resId);
    }

    /**
     * Toasts bypass the bridge, so both overloads work even before setBridge.
     */
    public static void showToast(@StringRes int resId) {
        ToastHelper.show(resId);
    }

    public static void showToast(CharSequence text) {
        ToastHelper.show(text);
    }

    public static void setCurrentActivity(Activity activity) {
        bridge.setCurrentActivity(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return bridge.isActivityValid(activity);
    }

    public static boolean isOnline() {
        return bridge.isOnline();
    }

    /**
     * Hands the runnable to TaskExecutor without touching the bridge or its handler.
     */
    public static void runTask(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        // The runnable runs on the thread of the Handler that the bridge returns.
        getHandler().post(runnable);
    }

    /**
     * With an int delay the handler does not run the runnable itself; after the delay it only
     * passes it to TaskExecutor. A call like postDelayed(500, r) picks this overload, while
     * postDelayed(500L, r) picks the long one below and runs r on the handler's thread.
     */
    public static void postDelayed(int delay, Runnable runnable) {
        getHandler().postDelayed(() -> TaskExecutor.execute(runnable), delay);
    }

    public static void postDelayed(long delay, Runnable runnable) {
        // Runs the runnable on the handler's own thread once delay milliseconds have passed.
        getHandler().postDelayed(runnable, delay);
    }

    public static void updateScreenFilter(Context context) {
        bridge.updateScreenFilter(context);
    }

    public static boolean isAvailable(String className) {
        return bridge.isAvailable(className);
    }

    public static void showMessage(String message, int type) {
        bridge.showMessage(message,type);
    }

    public static void clearSession() {
        bridge.clearSession();
    }

    public static HttpRequest buildRequest(boolean needEncry, Map<String, String> addTime) {
        // Passes the boolean and the map through unchanged; the default bridge gives them to the
        // request factory.
        return bridge.buildRequest(needEncry,addTime);
    }

    public static String getUserName() {
        return bridge.getUserName();
    }

    public static Context getContext() {
        return bridge.getContext();
    }

    public static int getDisplayWidth() {
        return bridge.getDisplayWidth();
    }

    public static String getUserAvatar() {
        return bridge.getUserAvatar();
    }

    public static Context getAppContext() {
        return bridge.getAppContext();
    }

    /**
     * Returns the same context as getAppContext.
     */
    public static Context getApplicationContext() {
        return getAppContext();
    }

    /**
     * Same result as getCurrentActivity, including its class lock.
     */
    public static Activity getActivity() {
        return getCurrentActivity();
    }

    /** The current activity, as the context to start screens from. */
    public static Context getCurrentContext() {
        return getCurrentActivity();
    }

    /**
     * Returns the same Handler as getHandler.
     */
    public static Handler mainHandler() {
        return getHandler();
    }

    public static void postData(String url, Map<String, String> params, OnHttpEventListener listener) {
        bridge.postData(url, params, listener);
    }

    public static void openMainPage() {
        bridge.openMainPage();
    }

    public static void getData(boolean asyn, String url, OnHttpsEventCacheListener listener) {
        bridge.getData(asyn, url, listener);
    }

    public static float getDisplayDensity(Context context) {
        return bridge.getDisplayDensity(context);
    }

    public static void showProgressDialog(String message) {
        bridge.showProgressDialog(message);
    }

    public static void shareLink(String url, String title1, String title2, String title3, String title4, String shareUrl, String type) {
        bridge.shareLink(url, title1, title2, title3, title4, shareUrl, type);
    }

    /**
     * Replaces the bridge for every later call, with no locking. Call it during start-up, before
     * any forwarding method is used.
     */
    public static void setBridge(HostBridge hostBridge) {
        bridge = hostBridge;
    }

    public static void setScrollToRightEnabled(boolean scrollable) {
        bridge.setScrollToRightEnabled(scrollable);
    }

    public static void postFile(String url, Map<String, String> params, String filePath, OnHttpEventListener listener) {
        bridge.postFile(url, params, filePath, listener);
    }

    public static String getUtdid(Context context) {
        return bridge.getUtdid(context);
    }

    public static void openBook(Message msg) {
        bridge.openBook(msg);
    }

    public static void initStatusBar(Activity act, int maskhorizontalType) {
        bridge.initStatusBar(act, maskhorizontalType);
    }

    public static void initApp() {
        bridge.initApp();
    }

    /**
     * Shared by every forwarding method; it stays null until setBridge assigns it.
     */
    public static HostBridge bridge;
}
