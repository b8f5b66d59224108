package com.torbedor.iReader.Plug;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能：插件/易读开放的接口定义
 */
public interface IPlatform {
    /**
     * Version number of this host/plugin interface. Plugins can read it to decide which methods
     * exist.
     */
    int PLATFORM_VERSION = 202;

    /**
     * 获得是否开启调试
     */
    boolean isDebug();

    /************************************* start Task接口 *****************************************/
    /**
     * 下载ebk书
     *
     * @param bookId 书籍bid
     * @param bookName 书籍名称
     * @param autoOpen 下载完成后是否自动打开
     */
    void downloadEbk3(int bookId, String bookName, int bookSource, String extras, boolean autoOpen,
            HashMap<String, Object> variables);

    /**
     * 设置下载状态监听接口，通过该接口可以获取当前的下载状态
     */
    void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback callback);

    /************************************* end Task接口 *****************************************/

    /************************************* start 原有接口 *****************************************/

    // 获取真实的Context 便于插件使用
    Context getAPPContext();

    // 获取宿主版本
    String getHostVersion();

    //获取宿主版本
    int getAppVersion();

    // 获取插件的保存路径
    String getPlugDir();

    // 获取指定插件的路径
    String getPlugDir(String plugName);

    //事件调用
    void invokeJavascriptActionDoCommend(String action);

    //打开浏览器
    void openWebView2Url(String url, int refer, String childRefer);

    //打开独立WEBVIEW浏览器
    void openWebView2UrlInNewWeb(String url, int refer, String childRefer);

    //跳转到APP的首页频道页
    void gotoChannel(String channelName);

    //跳转到图书分类页
    void gotoCategory(String categoryName);

    //跳转到书籍详情页
    void gotoBookDetail(String title, String bookId, String source, String who);

    //跳转到书籍详情页
    void gotoBookDetail(String title, String bookId, String source, String who, String type);

    //跳转到排行榜页
    void gotoRank(String rankName);

    //显示toast
    void showToast(String text);

    //    获得屏幕宽度
    int getDisplayWidth();

    //获得屏幕高度
    int getDisplayHeight();

    //网络GET请求
    void startHttpGet(String url, boolean isCache, IHttpEvent event);

    //网络POST请求
    void startHttpPost(String url, IHttpEvent event);

    // URL追加参数
    String appendURLParam(String url);

    /**
     * The string defaultDrawable is used when no cover can be loaded for the given bookSource and
     * bookId.
     */
    Drawable getCoverDrawable(Context context, int bookSource, String bookId, String defaultDrawable, String url);

    /**
     * This overload also takes a Drawable fallback and the View that will show the cover.
     */
    Drawable getCoverDrawable(Context context, int bookSource, String bookId, String defaultDrawable,
            String url, Drawable defaultCover, View view);

    /************************************* start 统计接口***************************************/
    // 统计接口
    void event(String category);

    void event(String category, String value);

    void event(String category, int value);

    void event(String category, HashMap<String, String> map);

    void onActivityPageStart(Activity activity, String activityClzString);

    void onFragmentPageStart(String fragmentString);

    void onActivityPageEnd(Activity activity, String activityClzString);

    void onFragmentPageEnd(String fragmentString);

    /**
     * The label and value are optional, and the value may be null since it is a boxed Long.
     */
    void gaEvent(String category, String action, String opt_label, Long opt_value);

    void gaSendScreen(String pageName);

    /** Sends an event with its JSON properties. */
    void track(String eventName, JSONObject properties);

    /** Sends one of the search events the statistics tracker knows by name. */
    void trackV2(String eventName, JSONObject properties);

    /** Reports a click on the search suggestion (activity word). */
    void trackClickV2(String eventName, JSONObject properties);

    void trackClickSearchResultContent(String bookName, String bookId, int bookType);

    void iEventClick(String id, String type, String fromType, String fromId);

    /** Opens an in-app (native) link. */
    void parseNativeUrl(String url, String p1, boolean needLogin, boolean isPush);

    /************************************* end 统计接口***************************************/

    /************************************* star 本地书籍接口***************************************/

    LocalSearchBookInfo getLocalBook(int type, String id);

    /**
     * Searches local books matching the given text and returns an array of matches.
     */
    LocalSearchBookInfo[] searchLocalBook(String str);

    /**
     * The listener is given so that invalid local book entries can be cleared when opening fails.
     */
    void openLocalBook(LocalSearchBookInfo bookInfo, ClearInvalidBookListener clearInvalidBookListener);

    Drawable getLocalBookCover(LocalSearchBookInfo bookInfo);
    /************************************* end 本地书籍接口***************************************/

    void login(Fragment fragment, int requestCode);

    boolean isLoginSuccess();

    /**
     * Returns the native library directory of the named plugin, separate from
     * getPlugDir(plugName).
     */
    String getPlugLibsDir(String plugName);

    void startCaptureActivity(Activity activity);

    void startCaptureActivity(Fragment fragment);

    /**
     * The return value reports whether installing the package file at this path succeeded.
     */
    boolean installPackage(String path);

    boolean isPackageInstalled(String PackageName);

    /**
     * Sends a typed message from a plugin to the host; the meaning of type is decided by the
     * receiver.
     */
    void sendMessage(int type, String message);

    /**
     * The common url parameters without the signature (sent as X-ZY-Client with signed requests).
     */
    String getURLParamNoSign();

    /**
     * The signature of the given sorted parameter string (sent as X-ZY-Sign).
     */
    String getSecurityStr(String param);
}
