/*
 * Static hub for the page-to-native bridge. It holds singleton handlers, runs page JavaScript
 * callbacks as javascript: URLs, opens native screens for requests keyed by "Enable", and turns
 * download events into app-wide broadcasts. String arguments to callbacks are escaped and wrapped
 * in single quotes. dispatchDownloadCallback routes broadcasts carrying DownloadType 1, which
 * sendDownloadStateBroadcast sets, to AppActionHandler.onDownloadBroadcast, and all others to
 * DownloadCallbackHolder.
 */
package jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelMore;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import xe.AvatarPicker;
import com.torbedor.iReader.online.ui.booklist.BookListCreateCallback;
import customtabs.CustomTabsUtil;
import com.torbedor.iReader.Entrance.BookListEntrance;
import navigation.BookListNavigator;
import com.torbedor.iReader.Entrance.BookSelectListener;
import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import app.update.SoftUpdate;
import app.download.AnimationListenerRunnable;
import app.download.DownloadCallbackHolder;
import app.download.DownloadManagerHelper;
import util.AppUtil;
import util.StringUtil;

public class JsBridge {
    /**
     * Minimum gap in milliseconds between two forwarded progress Change events.
     */
    public static final long PROGRESS_INTERVAL_MS = 500L;
    /**
     * Time of the last forwarded Change, in uptimeMillis. It is shared by all web views and
     * written by AppActionHandler.onDownloadBroadcast.
     */
    public static long lastProgressTime = 0L;

    /**
     * Process-wide singleton handlers; every caller shares their state, including
     * AppActionHandler's lock.
     */
    public static final DownloadManagerHelper bookHandler = new DownloadManagerHelper();
    public static final AnimationListenerRunnable storyHandler = new AnimationListenerRunnable();
    public static final AppActionHandler appActionHandler = new AppActionHandler();
    public static final BookListNavigator readingHandler = new BookListNavigator();
    public static final JsAccountBridge accountHandler = new JsAccountBridge();
    public static final RechargeJsHandler rechargeHandler = new RechargeJsHandler();

    /**
     * The base URL must already hold a query string, because this appends with "&". For example,
     * appId "123" yields base + "&appid=123&isgive=1".
     */
    public static String buildDownloadUrl(String appId) {
        return URL.appDownloadCallbackUrl + "&appid=" + appId + "&isgive=1";
    }

    /**
     * An empty func does nothing. func is inserted as is, while param is escaped. For example,
     * func f and param it's give javascript:f('it\'s'), and a null param becomes the text 'null'.
     */
    public static void callJs(WebView webView, String func, String param) {
        if (StringUtil.isNullOrEmpty(func)) return;
        String script = "javascript:" + func + "('" + escapeJsString(param) + "')";
        webView.loadUrl(script);
    }

    /**
     * Posts to the UI thread and passes url, after URL.appendURLParam, as the "url" extra. A null
     * activity is ignored.
     */
    public static void openActivityForResult(final Activity activity, final String url,
                                             final Class<?> clazz, final int requestCode) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(activity, clazz);
                intent.putExtra("url", URL.appendURLParam(url));
                safeStartActivityForResult(activity, intent, requestCode);
            }
        });
    }

    /**
     * The int goes in unquoted and the string quoted. For example, f, 0 and ok give
     * javascript:f(0,'ok').
     */
    public static void callJsWithCode(WebView webView, String func, int param1, String param2) {
        if (StringUtil.isNullOrEmpty(func)) return;
        String script = "javascript:" + func + "(" + param1 + ",'" + escapeJsString(param2) + "')";
        webView.loadUrl(script);
    }

    /**
     * Same quoting as callJs for both arguments; the final script is also logged.
     */
    public static void callJsWithTwoParams(WebView webView, String func, String param1, String param2) {
        if (StringUtil.isNullOrEmpty(func)) return;
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:").append(func).append("('").append(escapeJsString(param1)).append("','").append(escapeJsString(param2)).append("')");
        String script = sb.toString();
        LOG.I("LOG", "onJSCallBackServer:" + script);
        webView.loadUrl(script);
    }

    /**
     * Enable is matched case-insensitively, while the booklist Action values are matched
     * case-sensitively. Exceptions in the booklist and app branches are swallowed. Unknown Enable
     * values do nothing.
     */
    public static void handleJsAction(Activity activity, WebView webView, JSONObject obj) {
        if (obj == null) return;
        String enable = obj.optString("Enable", "");

        if(enable.equalsIgnoreCase("booklist")) {
            try {
                String action = obj.optString("Action", "");
                if(TextUtils.isEmpty(action)) {
                    return;
                }
                if("BookListChannel".equals(action)) {
                    Intent intent = new Intent(activity, ActivityBookListChannel.class);
                    safeStartActivity(activity, intent);
                    // The slide transition is applied after starting the activity so that it
                    // affects that launch.
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if("BookListSearch".equals(action)) {
                    Intent intent = new Intent(activity, ActivityBookListChannel.class);
                    intent.putExtra("entry_type", 2);
                    safeStartActivity(activity, intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if("BookListSearchFruit".equals(action)) {
                    JSONObject data = obj.optJSONObject("Data");
                    if(data != null) {
                        String bookListTag = data.optString("bookListTag");
                        if (TextUtils.isEmpty(bookListTag)) {
                            APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
                        } else {
                            Intent intent = new Intent(activity, ActivityBookListChannelMore.class);
                            intent.putExtra("booklist_tag_str", bookListTag);
                            intent.putExtra("booklist_type", 2);
                            safeStartActivity(activity, intent);
                            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                } else if("MyBookList".equals(action)) {
                    Intent intent = new Intent(activity, ActivityMyBookList.class);
                    // The result returns to this activity's onActivityResult under request code
                    // 36864.
                    safeStartActivityForResult(activity, intent, 36864);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if("CreateBookList".equals(action)) {
                    Intent intent = new Intent(activity, ActivityBookListCreater.class);
                    intent.putExtra("CreateType", 0);
                    safeStartActivity(activity, intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if("BookListDetail".equals(action)) {
                    JSONObject data = obj.optJSONObject("Data");
                    if(data != null) {
                        String bookListId = data.optString("bookListId");
                        // optString returns "" for a missing bookListId, which takes the toast
                        // branch.
                        if("".equals(bookListId)) {
                            APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
                        } else {
                            BookListNavigator.openDetail(activity, bookListId);
                        }
                    }
                } else if("Add2BookList".equals(action)) {
                    JSONObject data = obj.optJSONObject("Data");
                    if(data != null) {
                        // getInt throws when bid is missing or not numeric; the outer catch
                        // swallows it, so neither the toast nor the callback happens.
                        int bid = data.getInt("bid");
                        final String callBack = data.optString("CallBack", "");

                        // Only positive book ids can be added; zero or negative shows a toast and
                        // stops.
                        if(bid <= 0) {
                            APP.showToast(R.string.book_list__general__local_book_can_not_add_to_book_list);
                            return;
                        }
                        String[] bookIds = {String.valueOf(bid)};

                        HashMap<String, String> bParams = new HashMap<String, String>();
                        bParams.put("page", "3");
                        BEvent.event("bklistPlus_click", bParams);

                        APP.startBookshelfTask(bookIds, new BookListCreateCallback() {
                            @Override
                            public void onCreated(int succSize) {
                                if(!TextUtils.isEmpty(callBack)) {
                                    JSONObject o = new JSONObject();
                                    try {
                                        o.put("id", succSize);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The JSON object is inserted unquoted as an object literal,
                                    // for example cb({"id":2}), and it is not escaped like callJs
                                    // arguments.
                                    String js = "javascript:"+ callBack + "(" + o + ")";
                                    webView.loadUrl(js);
                                }
                            }

                            @Override
                            public void onDuplicateName() {}
                        });
                    }
                } else if("BookListCommentDetail".equals(action)) {
                    JSONObject data = obj.optJSONObject("Data");
                    if(data != null) {
                        BookListEntrance.openCommentDetail(activity, data.optString("bookListId"),
                        data.optString("commentId"), data.optString("bookListName"),
                                data.optString("isShowTitle", "true"),
                                "true".equalsIgnoreCase(data.optString("canAdd", "true")) ? "yes" : "no");
                    }
                }
            } catch (Exception e) {}
        } else if (enable.equalsIgnoreCase("app")) {
            try {
                String packageName = obj.optString("packageName", "");
                String install = obj.optString("install", "");

                if(TextUtils.isEmpty(packageName)) {
                    return;
                }

                // An installed app is launched. Otherwise the Url opens in a custom tab only when
                // install is "1".
                if(AppUtil.isInstalled(APP.getAppContext(), packageName)) {
                    AppUtil.launchApp(APP.getAppContext(), packageName);
                } else if( install.equalsIgnoreCase("1")) {
                    String url = obj.optString("Url", "");
                    if(TextUtils.isEmpty(url)) {
                        return;
                    }
                    APP.openCustomTab(url);
                }
            } catch (Exception e) {}

        } else if (enable.equalsIgnoreCase("soft")) {
            Online.startOnlineURL(activity, URL.SIDE_APP,true);
        } else if (enable.equalsIgnoreCase("plugin")) {
            ActivityLauncher.startPluginMainActivity(activity, null);
        } else if (enable.equalsIgnoreCase("lbs") || enable.equalsIgnoreCase("barcode")) {
            // not handled
        } else if (enable.equalsIgnoreCase("download")) {
            ActivityLauncher.startDownloadActivity(activity, null);
        } else if(enable.equalsIgnoreCase("cloudshelf")) {
            BookSelectListener.openCloud(activity);
        } else if(enable.equalsIgnoreCase("cloudnote")) {
            BookSelectListener.openCloudNotes(activity);
        } else if( enable.equalsIgnoreCase("upfile")) {
            String url = obj.optString("uploadUrl");
            // Stores the uploadUrl for the activity; a missing value is passed as "".
            AvatarPicker.setPendingPath(activity, url);
        }else if (enable.equalsIgnoreCase("apkUpdate")) {
            boolean neddShowTip = obj.optBoolean("ShowUpdateWindow", false);
            // The update check runs only when ShowUpdateWindow is false or absent.
            if (!neddShowTip) {
                SoftUpdate.checkUpdate();
            }
        } else if (enable.equalsIgnoreCase("facebook")) {
            JSONObject data = obj.optJSONObject("Data");
            if (data != null) {
                String facebookClientUrl = data.optString("facebookClientUrl", "");
                String facebookHttpUrl = data.optString("facebookHttpUrl", "");
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // A non-null launch intent shows the Facebook app is installed; the client URL
                    // then opens through it. Without that app, or on an exception, it falls back
                    // to the HTTP URL in a custom tab.
                    Intent intent = packageManager.getLaunchIntentForPackage("com.facebook.katana");
                    if (null != intent) {
                        safeStartActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(facebookClientUrl)));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CustomTabsUtil.openCustomTab(activity, facebookHttpUrl);
            }
        }
    }

    /**
     * Calls the page's clientUnClock function with no arguments.
     */
    public static void clientUnClock(final WebView webView) {
        String js = "javascript:clientUnClock()";
        webView.loadUrl(js);
    }

    /**
     * Maps an event code to a broadcast action for bookId: -1 Error, 1 Change, 2 Pause, 3 Wait, 4
     * Finish, -2 Start, and any other code to Cancel. Only Change carries percent.
     */
    public static void sendDownloadBroadcast(int bookId, int event, float percent) {

        // This initial value is always overwritten, because the switch has a default.
        String eventAction="com.torbedor.iReader.download.Cancel";
        Bundle bundle = new Bundle();
        bundle.putInt("bookid", bookId);

        switch (event) {

            case -1:// 下载失败
                eventAction = "com.torbedor.iReader.download.Error";
                break;
            case 1:// 进度改变
                eventAction = "com.torbedor.iReader.download.Change";
                bundle.putFloat("percent", percent);
                break;
            case 2:// 暂停下载
                eventAction = "com.torbedor.iReader.download.Pause";
                break;
            case 3:// 进入等待队列
                eventAction = "com.torbedor.iReader.download.Wait";
                break;
            case 4:// 完成下载
                eventAction = "com.torbedor.iReader.download.Finish";
                break;
            case -2:// 开始下载
                eventAction = "com.torbedor.iReader.download.Start";
                break;
            default:
                eventAction = "com.torbedor.iReader.download.Cancel";
                // 取消下载
                break;
        }

        Intent intent = new Intent();
        intent.setAction(eventAction);
        intent.putExtras(bundle);
        APP.getAppContext().sendBroadcast(intent);
    }


    /**
     * Broadcasts state for tasks of type 6 that have extras, and needs an app context.
     * DownloadType 1 makes dispatchDownloadCallback route the broadcast to AppActionHandler.
     */
    public static void sendDownloadStateBroadcast(DownloadInfo task, int status) {

        if(task==null||task.extra==null)
            return;

        if (task.type != 6) // 限定只传应用下载
            return;

        if (APP.getAppContext() == null)
            return;


        Bundle bundle = new Bundle();
        bundle.putInt("DownloadType", 1);
        bundle.putString("FileName", task.fileName);
        String eventAction = "com.torbedor.iReader.download.Cancel";

        switch (status) {
            // Status 3 reports Error together with the current progress.
            case 3:
                eventAction = "com.torbedor.iReader.download.Error";
                bundle.putFloat("percent", (float) task.downloadTask.progressValue);
                break;
            // Status 4 mirrors the task's own status. For example, task status 1 with
            // progressValue 42.0 sends Change with percent 42.0f, while task status 0 keeps
            // Cancel.
            case 4:
                // 按任务的下载状态
                switch (task.downloadTask.status) {
                    case 0:
                        break;
                    case 1:// 进度改变
                        eventAction = "com.torbedor.iReader.download.Change";
                        bundle.putFloat("percent", (float) task.downloadTask.progressValue);
                        break;
                    case 2:// 暂停下载
                        eventAction = "com.torbedor.iReader.download.Pause";
                        break;
                    case 3:// 进入等待队列
                        eventAction = "com.torbedor.iReader.download.Wait";
                        break;
                    case 4:// 完成下载
                        eventAction = "com.torbedor.iReader.download.Finish";
                        break;
                    default:
                        eventAction = "com.torbedor.iReader.download.Error";
                        break;
                }
                break;
            // Status 5 keeps the Cancel action and adds PackageName, because the task may no
            // longer be found by file name when the broadcast is handled.
            case 5:
                bundle.putString("PackageName", task.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME));
                break;
            default:
                eventAction = "com.torbedor.iReader.download.Error";
                break;
        }
        Intent intent = new Intent();
        intent.setAction(eventAction);
        intent.putExtras(bundle);

        APP.getAppContext().sendBroadcast(intent);
    }

    /**
     * A missing DownloadType reads as 0 and goes to DownloadCallbackHolder. Only type 1 goes to
     * AppActionHandler.
     */
    public static void dispatchDownloadCallback( CustomWebView webView, String eventAction, Bundle bundle) {

        if( webView==null||bundle==null)
            return;

        int type = bundle.getInt("DownloadType",0);

        if(type != 1){
            DownloadCallbackHolder.dispatchDownloadCallback(webView,eventAction,bundle);
        }else{
            appActionHandler.onDownloadBroadcast(webView,eventAction,bundle);
        }
    }

    /**
     * A null intent is ignored; the activity itself must not be null.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        // The 16 extra characters leave room for a few escapes before the builder must grow.
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '%': out.append("\\u0025"); break;
                case '<': out.append("\\u003c"); break;
                case '>': out.append("\\u003e"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * A null intent is ignored; the activity itself must not be null.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
