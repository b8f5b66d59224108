/*
 * Declares the host-app services that reader code may use: resources, display metrics, network
 * state, account info, progress and message UI, HTTP calls, sharing, book opening and
 * current-activity tracking. HostBridgeFacade keeps one implementation in a static field and
 * exposes each method statically. DefaultHostBridge fills them in from the app's own helpers.
 */
package app.host;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import com.torbedor.net.HttpRequest;

public interface HostBridge {

    void setFlag(String flag, boolean value);

    void releaseResources();

    Resources getResources();

    int getDisplayHeight();

    int getNetType();

    String getPackageName();

    String getString(@StringRes int resId);

    String getUserName();

    void clearSession();

    Context getContext();

    boolean isNightMode();

    boolean isOnline();

    int getDisplayWidth();

    Handler getHandler();

    void updateScreenFilter(Context context);

    Activity getCurrentActivity();

    /**
     * Null gives false. The default implementation also rejects finishing or destroyed activities.
     */
    boolean isActivityValid(Activity activity);

    void hideProgressDialog();

    void openMainPage();

    Context getAppContext();

    String getUserAvatar();

    void showProgressDialog(String message);

    void setScrollToLeftEnabled(boolean scrollable);

    float getDisplayDensity(Context context);

    void postFile(String url, Map<String, String> params, String filePath, OnHttpEventListener listener);

    /**
     * The Message carries its arguments in its data Bundle, under keys such as BookPathName and
     * ChapIndex, not in its what or arg fields.
     */
    void openBook(Message message);

    void setCurrentActivity(Activity activity);

    void initApp();

    void initStatusBar(Activity activity,int height);

    boolean isAvailable(String className);

    void showMessage(String message,int duration);

    HttpRequest buildRequest(boolean needStatistic, Map<String, String> addTime);

    void postData(String url, Map<String, String> params, OnHttpEventListener listener);

    void getData(boolean asyn, String url, OnHttpsEventCacheListener listener);

    void shareLink(String url, String title1, String title2, String title3, String title4, String shareUrl, String type);

    String getUtdid(Context context);

    void setScrollToRightEnabled(boolean scrollable);
}
