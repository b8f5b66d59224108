/*
 * Exposes native app features to web pages shown in the app's WebViews, whose JavaScript calls the
 * annotated methods either directly or through do_command, a dispatcher that reads a JSON
 * command's "Action" and hands its payload to account, book, recharge, sharing and app-action
 * handlers. Results reach the page as return values (strings, booleans, ints) or as javascript:
 * URLs loaded into the bound webView. WebView interface methods run on a background thread, so the
 * steps that drive the WebView or start dialogs post their work to a handler or the view. State
 * shared across calls is the bound webView, the eventSource that setEventSource stores and
 * goNativeChargeList reads, and a few preference keys.
 */
package com.torbedor.iReader.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusWeb;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.topup.model.FenmeNoItem;

import storage.WebDataStore;

import app.reader.session.AttributionStore;
import app.reader.session.EventTracker;

import jsbridge.JsBridge;
import jsbridge.JsAccountBridge;

import java.util.HashMap;

import push.BadgeManager;


import app.reader.download.DownloadManager;

import na.AutoOrderManager;

import app.region.ZipUtils;
import app.region.Base64Codec;
import app.region.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import p9.WindowManager2;

import app.bookstore.RechargeNavigator;

import com.torbedor.iReader.account.QrCodeAuthorizer;

import app.bookshelf.RatingHelper;
import com.torbedor.iReader.bookshelf.ui.PushRouter;

import uc.NetworkUtil;

import app.sync.SyncManager;
import app.sync.HistoryStore;
import com.torbedor.iReader.online.UrlRouter;
import app.sync.GooglePayManager;

import purchase.FeePurchaseBridge;

import util.AppUtil;
import util.StringUtil;

import app.reader.dialog.AdLinePayDialog;

import helper.HashUtil;

public class JavascriptAction {
    public boolean readFlag;
    public boolean readingFlag;
    /**
     * The WebView this bridge serves; page-facing callbacks such as loginSuccess() and scroll
     * commands are loaded into it, and its context decides which activity-specific branches run.
     */
    public AbsDownloadWebView webView;

    /**
     * Source tag taken from the page by setEventSource; goNativeChargeList passes it on, falling
     * back to "web" while it is null or empty.
     */
    public String eventSource;

    /**
     * One instance is bound to one WebView; the reference is kept for the lifetime of this object
     * and never replaced.
     */
    public JavascriptAction(AbsDownloadWebView webView2) {
        this.webView = webView2;
    }

    @JavascriptInterface
    public void do_backup(JSONObject tmpJson) throws JSONException {
        // getString throws JSONException when "Url" is absent, so a missing key ends the call
        // before any backup starts; an empty value is skipped silently.
        String  url = tmpJson.getString("Url");
        if (!TextUtils.isEmpty(url)) {
            SyncManager.getInstance().startBackup(url);
        }
    }

    @JavascriptInterface
    public void do_restore(JSONObject tmpJson) throws JSONException {
        // Same rule as backup: a missing "Url" throws, an empty one is ignored, otherwise the
        // restore is started from that address.
        String url = tmpJson.getString("Url");
        if (!TextUtils.isEmpty(url)) {
            SyncManager.getInstance().startRestore(url);
        }
    }

    @JavascriptInterface
    public boolean downAppFormGp(String packageName) {
        // A null or empty name falls back to this app's own package, which is how pushUpdate sends
        // users to update this app.
        if (StringUtil.isNullString(packageName)) {
            packageName = APP.getPackageName();
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // The first attempt pins the intent to the Play Store package so the details page
            // opens there.
            intent.setPackage("com.android.vending");
            loggedAppStartActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // If the pinned start throws, the same market: URI is retried without a package,
            // letting any app that handles that scheme take it; false is returned only when both
            // attempts throw.
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse("market://details?id=" + packageName));
                loggedAppStartActivity(intent2);
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
    }

    @JavascriptInterface
    public boolean openApp(String packageName) {
        try {
            AppUtil.launchApp(APP.getAppContext(), packageName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public void switchAppDownload(String packageName, String name) {
        JsBridge.appActionHandler.handleAppAction(APP.getCurrActivity(), packageName, name);
    }

    @JavascriptInterface
    public void closeCurrOnlineActivity() {
        Activity activity = APP.getCurrActivity();
        if (activity instanceof ActivityOnline) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void closeCurrActivity(String methodName, String extra) {
        Activity activity = APP.getCurrActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("CallBackMethod", methodName);
            intent.putExtra("CallBackExtra", extra);
            // The "Pay" command in do_command starts ActivityReFee with request code 4100, so a
            // page hosted there can close itself and pass CallBackMethod and CallBackExtra back
            // through this result.
            activity.setResult(4100, intent);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void closeOrder(String url, boolean isFinish) {
        // Acts only while an ActivityFee is in front; elsewhere the call does nothing.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityFee) {
            // Message 603 is sent before the optional URL is opened, so its handler runs first in
            // the queue.
            APP.sendEmptyMessage(603);
            if (!StringUtil.isEmptyString(url)) {
                Online.startOnlineURL(APP.getCurrActivity(), url, false);
            }
        }
    }

    @JavascriptInterface
    public void do_downAndInstallApk(JSONObject tmpJson) {
        APP.getCurrHandler().post(new Runnable() {
                public void run() {
                }
            });
    }

    public static void openVipPage() {
    }

    @JavascriptInterface
    public boolean addToShelf(String str) {
        String tmpBookName = "";
        String tmpBookPic = "";
        String tmpBookId = "0";
        try {
            JSONObject jo = new JSONObject(str);
            // On a JSON parse error the defaults remain: an empty name and cover and book id "0".
            tmpBookId = jo.optString("bookId");
            tmpBookName = jo.optString("bookName");
            tmpBookPic = jo.optString("bookPic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookItem item = new BookItem(tmpBookName);
        item.mBookID = Integer.valueOf(tmpBookId).intValue();
        item.mCoverPath = tmpBookPic;
        // The insert result is narrowed to int before the comparison, so only positive row ids
        // count as success.
        return ((int) DBAdapter.getInstance().insertBook(item)) > 0;
    }

    /**
     * Requires a logged-in token before a QR login is confirmed; without one the user is offered
     * the login screen instead.
     */
    private void checkQrAuthorize(JSONObject tmpJson) {
        if (!Account.getInstance().hasToken()) {
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.login_QR_token_null), (menuId, data, v, position) -> {
                // Menu id 2 ends the dialog with no action; otherwise the Boolean in data says
                // whether the user agreed to log in.
                if (2 == menuId) {
                    return;
                }
                if (((Boolean) data).booleanValue()) {
                    Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.QRCode);
                    // The login screen is started for result with request code 28672 and marked as
                    // launched by the QR code flow.
                    loggedStartActivityForResult(APP.getCurrActivity(), intent, 28672);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }, null);
            return;
        }
        // With a token present the parsed QR parameters are submitted; result 1 shows success and
        // tells the page through loginSuccess(), 2 or 3 show a network error toast, and any other
        // result shows nothing.
        new QrCodeAuthorizer(QrCodeAuthorizer.parseParams(tmpJson)).submit(result -> {
            if (result == 1) {
                APP.showToast(R.string.login_QR_success);
                JavascriptAction.this.notifyLoginSuccess();
            } else if (result == 2 || result == 3) {
                APP.showToast(R.string.network_general_error);
            }
        });
    }

    @JavascriptInterface
    public void do_command(String commandString) {
        LOG.E("bobTest", "---------------------------do_command--------------------------");
        // The activity used by account and client handlers is the WebView's own context when that
        // is an Activity, otherwise the app's current activity.
        Activity activity = (this.webView == null || !(this.webView.getContext() instanceof Activity)) ? APP.getCurrActivity() : (Activity) this.webView.getContext();
        // If that activity is hosted inside a parent activity, the parent is used instead.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        try {
            // nextValue is cast to JSONObject, so a payload that is not a JSON object throws here
            // and is swallowed by the catch below, as is a missing "Action".
            JSONObject commandObject = (JSONObject) new JSONTokener(commandString).nextValue();
            String actionName2 = commandObject.getString("Action");
            LOG.I("js", "actionName:" + actionName2);
            HashMap<String, String> map = new HashMap<>();
            map.put("action", actionName2);
            // A "jsAction" event with the action name is recorded for every command, including
            // names that no branch matches.
            BEvent.iEvent("webview", "jsAction", map);
            // Commands in this first group take no "Data" or read the whole command object
            // themselves, so they work even when "Data" is absent.
            if (actionName2.equalsIgnoreCase("downloadSource")) {
                do_downAndInstallApk(commandObject);
            } else if (actionName2.equalsIgnoreCase("backup")) {
                do_backup(commandObject);
            } else if (actionName2.equalsIgnoreCase("restore")) {
                do_restore(commandObject);
            } else if (actionName2.equalsIgnoreCase("lbsShowBook")) {
            } else {
                if (actionName2.equalsIgnoreCase("setToken")) {
                    JsBridge.accountHandler.syncAccount(commandObject);
                } else if (actionName2.equalsIgnoreCase("setisEnableThreeScreen")) {
                    threeScreen(commandObject);
                    guestureLayoutScreen(commandObject);
                } else if (actionName2.equalsIgnoreCase("setEnableGesture")) {
                    setEnableGesture(commandObject);
                } else if (actionName2.equalsIgnoreCase("OpenGameCenter2Url")) {
                    JsBridge.appActionHandler.openOnlineUrl(APP.getCurrActivity(), commandObject);
                } else if (actionName2.equalsIgnoreCase("OpenFullScreenWeb")) {
                    JsBridge.appActionHandler.openOnlinePage(APP.getCurrActivity(), commandObject);
                } else if (actionName2.equalsIgnoreCase("addOnlineShopProductsCount")) {
                    addShopProductsCount(commandObject);
                } else if (actionName2.equalsIgnoreCase("minusOnlineShopProductsCount")) {
                    minusShopProductsCount(commandObject);
                } else if (actionName2.equalsIgnoreCase("setOnlineShopProductsCount")) {
                    setShopProductsCount(commandObject);
                } else if (actionName2.equalsIgnoreCase("setOnlineUrlLoadType")) {
                    handleUrlLoadType(commandObject);
                } else if (actionName2.equalsIgnoreCase("setOnlineTitlebarIconVisiable")) {
                    setTitlebarIconVisible(commandObject);
                } else if (actionName2.equalsIgnoreCase("addOnlineTagOnCurrentPage")) {
                    addOnlineTag(commandObject);
                } else if (actionName2.equalsIgnoreCase("doOnlineCommandForTag")) {
                    handleOnlineTag(commandObject);
                } else if (actionName2.equals("doGoToBookShelf")) {
                    LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(new Intent("com.torbedor.iReader.ui.go_to_bookshelf"));
                } else if (actionName2.equalsIgnoreCase("vipPage")) {
                    openVipPage();
                } else if (actionName2.equalsIgnoreCase("drawAcitionStatChanged")) {
                    LOG.E("http", "drawAcitionStatChanged ");
                    event.EventBusHelper.post(new EventNeedRefreshFeeInfo(actionName2));
                } else {
                    // From here on every action needs a "Data" object: getJSONObject throws when
                    // it is missing or not an object, so none of the later branches run and the
                    // catch only logs an error.
                    JSONObject data = commandObject.getJSONObject("Data");
                    // For example {"Action":"download","Data":{...}} reaches doDownload with both
                    // flags false, while "DOWNLOAD" matches the same branch because comparison
                    // ignores case.
                    if (actionName2.equalsIgnoreCase("toCartoonChapter")) {
                        JsBridge.bookHandler.addBookToShelf(data);
                    } else if (actionName2.equalsIgnoreCase("toCartoonChapterDownload")) {
                        JsBridge.bookHandler.payForBook(data);
                    } else if (actionName2.equalsIgnoreCase("sendBook")) {
                        JsBridge.bookHandler.downloadDirect(data);
                    } else if (actionName2.equalsIgnoreCase("download")) {
                        JsBridge.bookHandler.doDownload(data, false, false);
                    } else if (actionName2.equalsIgnoreCase("batchDownload")) {
                        JsBridge.bookHandler.downloadCommands(data);
                    } else if (actionName2.equalsIgnoreCase("onlineReader")) {
                        JsBridge.bookHandler.startDownload(data);
                    } else if (actionName2.equalsIgnoreCase("readNow")) {
                        JsBridge.bookHandler.resumeDownload(data);
                    } else if (actionName2.equalsIgnoreCase("recharge")) {
                        JsBridge.rechargeHandler.recharge(data);
                    } else if (actionName2.equalsIgnoreCase("order")) {
                        JsBridge.rechargeHandler.doOrder(data);
                    } else if (actionName2.equalsIgnoreCase("bindPhoneNum")) {
                        JsBridge.accountHandler.bindPhone(data);
                    } else if (actionName2.equalsIgnoreCase("autoRegister")) {
                        JsBridge.accountHandler.autoRegister(data);
                    } else if (actionName2.equalsIgnoreCase("chapPackDownload")) {
                        JsBridge.bookHandler.startPaidDownload(data);
                    } else if (actionName2.equalsIgnoreCase("addSoft") || actionName2.equalsIgnoreCase("UseApp")) {
                        JsBridge.appActionHandler.handleSoftAction(APP.getCurrActivity(), this.webView, actionName2, data);
                    } else if (actionName2.equalsIgnoreCase("Client")) {
                        // "Client" actions go to the generic bridge together with the resolved
                        // activity and this WebView.
                        JsBridge.handleJsAction(activity, this.webView, data);
                    } else if (actionName2.equalsIgnoreCase("bdGeofence")) {
                    } else {
                        if (actionName2.equalsIgnoreCase("Author")) {
                            JsBridge.accountHandler.loginWithType(activity, data);
                        } else if (actionName2.equalsIgnoreCase("modifyPassword")) {
                            JsBridge.accountHandler.changePassword(activity, data);
                        } else if (actionName2.equalsIgnoreCase("bindPhone")) {
                            JsBridge.accountHandler.startBindPhone(activity, data);
                        } else if (actionName2.equalsIgnoreCase("ClearSdkOauth")) {
                            JsBridge.accountHandler.loginWithPlatform(data);
                        } else if (actionName2.equalsIgnoreCase("ReOrder")) {
                            // Data has already been read as an object above, so optString returns
                            // that object's JSON text, which is passed on as the URL argument.
                            String arg = commandObject.optString("Data", null);
                            WindowManager2.getInstance().dispatchUrl(arg);
                        } else if (actionName2.equalsIgnoreCase("photo")) {
                            JsBridge.accountHandler.uploadAvatar(activity, data);
                        } else if (actionName2.equalsIgnoreCase("share")) {
                            Share.getInstance().shareWeb(activity, data, new ShareStatusWeb(this.webView));
                        } else if (actionName2.equalsIgnoreCase("weiboshare") || actionName2.equalsIgnoreCase("weixinshare")) {
                            // These two older share names are parsed from the whole command object
                            // rather than from Data.
                            ShareUtil.parserOldShare(actionName2, commandObject);
                        } else if (actionName2.equalsIgnoreCase("QRAuthorize")) {
                            checkQrAuthorize(data);
                        } else if (actionName2.equalsIgnoreCase("launchTing")) {
                            JsAccountBridge.startListening(APP.getCurrActivity(), this.webView, data);
                        } else if (actionName2.equalsIgnoreCase("Pay")) {
                            // An absent "Url" becomes an empty string, which is still passed to
                            // ActivityReFee.
                            String url = data.optString("Url", "");
                            Activity curActivity = APP.getCurrActivity();
                            Intent intent = new Intent(curActivity, ActivityReFee.class);
                            intent.putExtra("url", url);
                            // Request code 4100 matches the result code set by closeCurrActivity,
                            // which pages opened here can use to return a callback.
                            loggedStartActivityForResult(curActivity, intent, 4100);
                            Util.overridePendingTransition(curActivity, R.anim.slide_in_bottom_500, 0);
                        } else if (actionName2.equalsIgnoreCase("setPullToRefresh")) {
                            setPullToRefreshIsEnable(data);
                        } else if (actionName2.equalsIgnoreCase("addBookShelf")) {
                            PushRouter.pushDownloadBooks(data.toString());
                        } else if (actionName2.equalsIgnoreCase("nativebookstore")) {
                            handleNativeBookstore(data);
                        } else if (actionName2.equalsIgnoreCase("pushUpdate")) {
                            pushUpdate(data);
                        } else if (actionName2.equalsIgnoreCase("nativeTo")) {
                            ActivityTopUpCard.LAUNCHER.start(APP.getCurrActivity(), null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("js", "do_command error");
        }
    }

    /**
     * Records where to send the user once the app has been updated, then opens the store page for
     * this app.
     */
    private void pushUpdate(JSONObject data) {
        if (data != null) {
            String pushUrl = data.optString("url");
            AttributionStore.INSTANCE.putString("JUMP_INFO_AFTER_UPDATE", AppUtil.getVersionName(APP.getAppContext()) + "," + pushUrl);
            BEvent.iEventClick("push_landingpage", "", "", pushUrl);
        }
        // The store page is opened even when data is null; only the saved jump and click event are
        // skipped.
        downAppFormGp(APP.getPackageName());
    }

    /**
     * Chooses a native destination from the numeric "type" and the URL inside the "exp" object.
     */
    private void handleNativeBookstore(JSONObject data) {
        int intent = data.optInt("type");
        String exp = data.optJSONObject("exp").optString("url");
        switch (intent) {
            // 10001 opens the URL in an external browser and needs a non-empty URL.
            case 10001:
                if (TextUtils.isEmpty(exp)) {
                    return;
                }
                AppUtil.openBrowser(APP.getCurrActivity(), exp);
                break;
            // 10002 passes the URL, even an empty one, to the in-app router with the "webJs"
            // source.
            case 10002:
                UrlRouter.route(exp, "webJs");
                break;
            // 10003 ignores the URL and opens the home screen asking it to show the bookshelf.
            case 10003:
                Activity activity = APP.getCurrActivity();
                if (activity != null) {
                    Intent intent2 = new Intent(activity, HomeActivity.class);
                    intent2.putExtra("openShelf", true);
                    loggedStartActivity(activity, intent2);
                }
                break;
            // 10004 opens the URL in an online page, but only when the URL is non-empty and an
            // activity is in front; other types are ignored.
            case 10004:
                if (TextUtils.isEmpty(exp)) {
                    return;
                }
                if (APP.getCurrActivity() == null) {
                    return;
                }
                Online.startOnlineURL(APP.getCurrActivity(), exp, false);
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public void fenmeNoPayResult(String content) {
        LOG.E("localTest", "fenmeNoPayResult " + content);
        try {
            JSONObject jo = new JSONObject(content);
            // optInt yields 0 when "code" is absent, so such payloads take the success branch.
            int code = jo.optInt("code");
            String msg = jo.optString("msg");
            if (code == 0) {
                event.EventBusHelper.post(new EventPayResult(0, 76));
            } else {
                EventPayResult result = new EventPayResult(2, 76);
                result.setInfoJson(msg);
                event.EventBusHelper.post(result);
            }
        } catch (Exception e) {
            LOG.E("localTest", "fenmeNoPayResult " + e.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void saveFenmeNoInfo(String content) {
        // The payload carries the card token and number, so it is not logged.
        LOG.E("localTest", "saveFenmeNoInfo");
        try {
            JSONObject jo = new JSONObject(content);
            String token = jo.optString("token");
            int cardType = jo.optInt("cardType");
            String mastNum = jo.optString("cardnum");
            FenmeNoItem item = new FenmeNoItem(token, mastNum, cardType, System.currentTimeMillis());
            fenmeno.FenmeNoStore.INSTANCE.addCard(item);
        } catch (Exception e) {
            LOG.E("localTest", "fenmeNoPayResult " + e.getLocalizedMessage());
        }
    }

    private void setTitlebarIconVisible(JSONObject data) {
        // Changes a title-bar icon's visibility only when the WebView sits in an ActivityOnline;
        // any exception is swallowed.
        try {
            if (this.webView != null) {
                Context context = this.webView.getContext();
                if (context instanceof ActivityOnline) {
                    int id = data.optInt("IconId", -1);
                    int visiable = data.optInt("Visiable", -1);
                    // Both "IconId" and "Visiable" must be present, since -1 is the sentinel for a
                    // missing value; for example {"IconId":3} alone changes nothing.
                    if (!(id == -1 || visiable == -1)) {
                        ((ActivityOnline) context).coverController.updateEditIconVisibility(this.webView, id, visiable);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets how this WebView loads URLs and what its back button does; either field may be sent
     * alone, and -1 or absence leaves that setting unchanged.
     */
    private void handleUrlLoadType(JSONObject data) {
        if (this.webView != null && (this.webView.getContext() instanceof ActivityOnline)) {
            int loadType = data.optInt("Type", -1);
            int backbuttonAction = data.optInt("BackButtonAction", -1);
            if (loadType != -1 && (this.webView instanceof CustomWebView)) {
                ((CustomWebView) this.webView).setUrlLoadType(loadType);
            }
            if (backbuttonAction != -1 && (this.webView instanceof CustomWebView)) {
                ((CustomWebView) this.webView).setUrlBackButtonAction(backbuttonAction);
            }
        }
    }

    @JavascriptInterface
    public void cancelAllAutoOrder() {
        AutoOrderManager.clearAutoOrderFlags();
    }

    @JavascriptInterface
    public void cancelAutoOrder(int bookId) {
        AutoOrderManager.updateAutoOrder(bookId, false);
    }

    @JavascriptInterface
    public String getAutoOrderBooksList(int pageIndex, int pageSize) {
        return AutoOrderManager.queryAutoOrderIds(pageSize, pageIndex);
    }

    @JavascriptInterface
    public String getNetType() {
        // Type -1 is reported as "no_network"; any other type is named by the network helper.
        if (Device.getNetworkType() == -1) {
            return "no_network";
        }
        return NetworkUtil.getNetworkName(APP.getAppContext());
    }

    @JavascriptInterface
    public void deleteAllHistory() {
        HistoryStore.getInstance().clearHistory();
    }

    @JavascriptInterface
    public void deleteHistory(int index) {
        HistoryStore.getInstance().deleteHistory(index);
    }

    @JavascriptInterface
    public void loadFbFullAd() {
        BEvent.gaEvent("ad_gp", "task", null, null);
    }

    @JavascriptInterface
    @Deprecated
    public void uploadMonitorLog(String content) {
    }

    @JavascriptInterface
    public void onRechargeSuccess() {
        event.EventBusHelper.notifyRechargeSuccess();
    }

    @JavascriptInterface
    @Deprecated
    public void natvieGoogleCharge() {
        goNativeChargeList();
    }

    @JavascriptInterface
    public void goNativeChargeList() {
        if (APP.getCurrActivity() != null) {
            if (GooglePayManager.getInstance().isServiceConnected()) {
                String fromSource = TextUtils.isEmpty(this.eventSource) ? "web" : this.eventSource;
                // The WebView's context is used to open the list, tagged with the source last set
                // by setEventSource or "web".
                RechargeNavigator.open(this.webView.getContext(), fromSource);
                return;
            }
            APP.showToast(R.string.recharge_no_gp_service_tip);
        }
    }

    @JavascriptInterface
    public String GetData(String key) {
        return WebDataStore.getInstance().get(key, "");
    }

    @JavascriptInterface
    public boolean SetData(String key, String value) {
        // Returns the store's own success flag for the write.
        return WebDataStore.getInstance().put(key, value);
    }

    @JavascriptInterface
    public void ClearData() {
        WebDataStore.getInstance().clear();
    }

    @JavascriptInterface
    public String getInmobiId() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gpid", DeviceInfor.getAdvertisingId());
            jsonObject.put("o1", HashUtil.hash(DeviceInfor.getAndroidId().getBytes()));
            jsonObject.put("language", LanguageUtil.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void init() {
        APP.sendMessage(100, "javascript:getParam('" + Device.getCommonParamsSync() + "')");
    }

    @JavascriptInterface
    public void doNativeAction(String uri) {
        String str = "default";
        try {
            LOG.E("uilibcontrol", " doNativeAction " + uri);
            Uri mUri = Uri.parse(uri);
            if ("native".equals(mUri.getScheme())) {
                // A native URI without a host keeps the value "default", which matches neither
                // action below.
                String host = mUri.getAuthority();
                if (host != null) {
                    str = host;
                }
                char c = '\uffff';
                // The numeric hash test only narrows the choice; the equals call that follows
                // decides whether c becomes 0 (closepage) or 1 (closeapp).
                int hashCode = str.hashCode();
                if (hashCode != -481655673) {
                    if (hashCode == 1092827433 && str.equals("closeapp")) {
                        c = 1;
                    }
                } else if (str.equals("closepage")) {
                    c = 0;
                }
                if (c == 0) {
                    // closepage finishes the current activity on the UI thread and returns without
                    // routing.
                    APP.runOnUiThread(new Runnable() {
                        public void run() {
                            if (APP.getCurrActivity() != null) {
                                APP.getCurrActivity().finish();
                            }
                        }
                    });
                    return;
                } else if (c == 1) {
                    // closeapp posts the app exit and then still falls through to the router
                    // below, because this branch has no return.
                    APP.runOnUiThread(new Runnable() {
                        public void run() {
                            APP.exitApp();
                        }
                    });
                }
            }
            // Parse or routing failures end in the catch, which shows a toast instead of throwing
            // into the page.
            UrlRouter.route(uri, "web_js");
        } catch (Exception e) {
            APP.showToast("scheme is illegal ！！！");
        }
    }

    @JavascriptInterface
    public void do_alert(String str) {
        APP.showToast(str);
    }

    @JavascriptInterface
    public void do_clear_history() {
    }

    @JavascriptInterface
    public void do_clear_cache() {
        // clearCache must run on the UI thread, so it is posted to the application handler; true
        // also removes the disk cache files.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            public void run() {
                JavascriptAction.this.webView.clearCache(true);
            }
        });
    }

    @JavascriptInterface
    public void do_top() {
        // Scrolls the page back to its top by running scroll(0, 0) inside it, posted to the view
        // because loadUrl has to run on the UI thread.
        this.webView.post(() -> this.webView.loadUrl("javascript:scroll(0, 0)"));
    }

    @JavascriptInterface
    public void openURL(String url) {
        AppUtil.openBrowser(APP.getCurrActivity(), url);
    }

    @JavascriptInterface
    public void autoShowStar() {
        // The rating prompt for getting a ticket is shown only while its preference flag is still
        // true, which is its default.
        if (SPHelper.getInstance().getBoolean("RatinggGetTicket", true)) {
            RatingHelper.showIfNeeded(RatingHelper.Scene.GET_TICKET);
        }
    }

    @JavascriptInterface
    public void checkInShowStar() {
        // Same rule as autoShowStar, with its own flag and the check-in scene.
        if (SPHelper.getInstance().getBoolean("RatingCheckIn", true)) {
            RatingHelper.showIfNeeded(RatingHelper.Scene.CHECK_IN);
        }
    }

    private void addOnlineTag(JSONObject data) {
        if (this.webView != null && (this.webView.getContext() instanceof ActivityOnline)) {
            String tag = data.optString("Value");
            if (!TextUtils.isEmpty(tag) && (this.webView instanceof CustomWebView)) {
            }
        }
    }

    private void handleOnlineTag(JSONObject data) {
        // Forwards a numeric "Command" (-1 when missing) and a "Tag" to the hosting
        // ActivityOnline; other hosts are ignored.
        if (this.webView != null) {
            Context context = this.webView.getContext();
            if (context instanceof ActivityOnline) {
                int command = data.optInt("Command", -1);
                String tag = data.optString("Tag");
                ((ActivityOnline) context).onEvent(command, tag);
            }
        }
    }

    private void setShopProductsCount(JSONObject data) {
        // A missing "Value" reads as -1 and is ignored, so -1 itself can never be stored through
        // this action.
        int count = data.optInt("Value", -1);
        if (count != -1) {
            SPHelperTemp.getInstance().setInt("online_shop_products_count", count);
            refreshShopProducts();
        }
    }

    private void minusShopProductsCount(JSONObject data) {
        // Decrements the stored count by "Value", one when absent; the stored count starts at 0 if
        // it was never set.
        int value = data.optInt("Value", 1);
        SPHelperTemp.getInstance().setInt("online_shop_products_count", SPHelperTemp.getInstance().getInt("online_shop_products_count", 0) - value);
        refreshShopProducts();
    }

    private void addShopProductsCount(JSONObject data) {
        // Increments the stored count by "Value", one when absent; for example a stored 3 with no
        // Value becomes 4.
        int value = data.optInt("Value", 1);
        SPHelperTemp.getInstance().setInt("online_shop_products_count", SPHelperTemp.getInstance().getInt("online_shop_products_count", 0) + value);
        refreshShopProducts();
    }

    private void refreshShopProducts() {
    }

    @JavascriptInterface
    public void uploadTaskList(String json) {
        TaskMgr.getInstance().upload();
    }

    /**
     * Tells the page that login succeeded by running its loginSuccess() function on the current UI
     * handler; nothing is sent if there is no handler or WebView.
     */
    private void notifyLoginSuccess() {
        Handler handler = APP.getCurrHandler();
        if (handler != null && this.webView != null) {
            handler.post(new Runnable() {
                public void run() {
                    JavascriptAction.this.webView.loadUrl("javascript:loginSuccess()");
                }
            });
        }
    }

    @JavascriptInterface
    public void openAdPage(String url) {
        // Opens a URL in the dictionary-style online screen, after showing it in a toast; nothing
        // opens when no activity is in front.
        Activity activity = APP.getCurrActivity();
        APP.showToast("open url:" + url);
        if (activity != null) {
            Intent intent = new Intent(activity, ActivityDictOnline.class);
            intent.putExtra("url", url);
            loggedStartActivity(activity, intent);
        }
    }

    @JavascriptInterface
    public String do_sign(String url) {
        return URL.appendSession(url);
    }

    @JavascriptInterface
    public String get_sign(String url) {
        return URL.encodedUsr(url);
    }

    @JavascriptInterface
    public String getUserInfor() {
        return Account.getInstance().getUserInfo();
    }

    @JavascriptInterface
    public String platform() {
        JSONObject object = new JSONObject();
        try {
            object.put("WxAppId", login.thirdparty.ThirdPartyLogin.getAppKey(APP.getAppContext(), "weixin"));
            object.put("SinaAppId", login.thirdparty.ThirdPartyLogin.getAppKey(APP.getAppContext(), "weibo"));
        } catch (Exception e) {
        }
        return object.toString();
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        return AppUtil.isInstalled(APP.getAppContext(), packageName);
    }

    @JavascriptInterface
    public void setEnableGesture(JSONObject data) {
        boolean isEnable = data.optBoolean("isenable", false);
        Context context = this.webView.getContext();
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).setGuestureEnable(isEnable);
        }
        if (context instanceof ActivityOnline) {
            // The cover container flag is static, so it affects every online cover view, not only
            // this WebView's.
            OnlineCoverViewContainer.setIsEnable(isEnable);
        }
    }

    @JavascriptInterface
    public void guestureLayoutScreen(JSONObject data) {
        boolean isEnable = data.optBoolean("isenable", false);
        APP.setEnableScrollToRight(false);
        APP.setEnableScrollToLeft(false);
        Context context = this.webView.getContext();
        if (context instanceof ActivityOnline) {
            OnlineCoverViewContainer.setIsEnable(isEnable);
        }
    }

    /**
     * Applies the three-screen flag to the cover container and, when present, to the cover view's
     * pager so page swiping follows it too.
     */
    public void threeScreen(JSONObject data) {
        boolean isEnable = data.optBoolean("isenable", false);
        Context context = this.webView.getContext();
        if (context instanceof ActivityOnline) {
            OnlineCoverViewContainer.setIsEnable(isEnable);
            ActivityOnline online = (ActivityOnline) context;
            if (!(online.getCoverView() == null || online.getCoverView().getViewPager() == null)) {
                online.getCoverView().getViewPager().setEnable(isEnable);
            }
        }
    }

    @JavascriptInterface
    public int getJSBridgeVersion() {
        return 2;
    }

    /**
     * Enables or disables pull-to-refresh on the nearest SwipeRefreshLayout above the WebView;
     * "isEnable" defaults to false.
     */
    public void setPullToRefreshIsEnable(JSONObject data) {
        SwipeRefreshLayout mParentIViewGroup = null;
        if (this.webView != null && data != null) {
            boolean isEnable = data.optBoolean("isEnable");
            View _tmpView = this.webView;
            // Walks up the parents until one is a SwipeRefreshLayout or until the parent is no
            // longer a View, which happens at the top of the window's hierarchy.
            while (true) {
                ViewParent mParentI = _tmpView.getParent();
                if (!(mParentI instanceof View)) {
                    break;
                } else if (mParentI instanceof SwipeRefreshLayout) {
                    mParentIViewGroup = (SwipeRefreshLayout) mParentI;
                    break;
                } else {
                    _tmpView = (View) mParentI;
                }
            }
            if (mParentIViewGroup != null) {
                // Any running refresh is stopped before the new enabled state is set, so disabling
                // never leaves the spinner showing.
                mParentIViewGroup.setRefreshing(false);
                mParentIViewGroup.setEnabled(isEnable);
            }
        }
    }

    @JavascriptInterface
    public void traceEvent(String jsonStr) {
        try {
            LOG.E("serverDadain", " event " + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String eventName = jsonObject.optString("event_name");
            JSONObject proObject = jsonObject.optJSONObject("property");
            // If "property" is missing, optJSONObject returns null and the call throws into the
            // catch, so the event is dropped.
            if (!proObject.has("event_time")) {
                // An event time is added only when the page did not send one, stored as a string
                // of the clock's value.
                proObject.put("event_time", "" + clock.EventClock.now());
            }
            EventTracker.INSTANCE.track(eventName, proObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getParam2() {
        return Device.getCommonParamsSync();
    }

    @JavascriptInterface
    public String getPublicParams() {
        return EventTracker.INSTANCE.getPublicParams().toString();
    }

    @JavascriptInterface
    public String get_sid(String uri) {
        return Account.getInstance().getSid();
    }

    @JavascriptInterface
    public void setEventSource(String source) {
        try {
            this.eventSource = new JSONObject(source).optString("source");
            LOG.E("alice", "setEventSource  " + source);
            if (!TextUtils.isEmpty(this.eventSource)) {
                EventTracker.setSource(this.eventSource);
                EventTracker.setFromSource(this.eventSource);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void goOnline(String param) {
        try {
            JSONObject dataObj = new JSONObject(param);
            int windowType = dataObj.optInt("WindowType", 0);
            dataObj.optBoolean("GoBack", true);
            JSONObject tmpJsonObject = dataObj.optJSONObject("Data");
            // Type 1 loads the URL into this same WebView, posted to the view because loadUrl must
            // run on the UI thread.
            if (windowType == 1) {
                if (!TextUtils.isEmpty(tmpJsonObject == null ? "" : tmpJsonObject.optString("ActionURL", ""))) {
                    this.webView.post(() -> this.webView.loadUrl(tmpJsonObject.optString("ActionURL", "")));
                }
            } else if (windowType == 2) {
                if (!TextUtils.isEmpty(tmpJsonObject == null ? "" : tmpJsonObject.optString("ActionURL", ""))) {
                    Online.startOnlineURL(APP.getCurrActivity(), tmpJsonObject.optString("ActionURL", ""), false);
                }
            } else if (windowType == 3) {
                String url = tmpJsonObject == null ? "" : tmpJsonObject.optString("ActionURL", "");
                if (!TextUtils.isEmpty(url)) {
                    APP.getCurrActivity().finish();
                    Online.startOnlineURL(APP.getCurrActivity(), url, false);
                }
            } else if (windowType == 4) {
                APP.getCurrActivity().finish();
            } else if (windowType == 5) {
                String url2 = tmpJsonObject == null ? "" : tmpJsonObject.optString("ActionURL", "");
                if (!TextUtils.isEmpty(url2)) {
                    int index = tmpJsonObject.optInt("ActionIndex", 0);
                    APP.getCurrActivity().finish();
                    Online.startOnlineURL(APP.getCurrActivity(), url2, index, "");
                }
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void switchUser(String switchUserstr) {
        try {
            JSONObject tmpSwitchUserJson = (JSONObject) new JSONTokener(switchUserstr).nextValue();
            if (tmpSwitchUserJson.getString("result").equalsIgnoreCase("changeUser")) {
                // UserName, Password and Rgt are all read with getString, so missing any of them
                // throws and only logs an error.
                JSONObject data = tmpSwitchUserJson.getJSONObject("Data");
                String userName = data.getString("UserName");
                data.getString("Password");
                String token = data.getString("Rgt");
                String nickName2 = data.optString("NickName", null);
                // A non-empty "NickName" selects the call that also sets the nickname; otherwise
                // only the user name and token are changed.
                if (TextUtils.isEmpty(nickName2)) {
                    Account.getInstance().changeUser(userName, token);
                } else {
                    Account.getInstance().changeUserWithNick(userName, token, nickName2, null);
                }
            }
        } catch (Exception e) {
            LOG.E("json", "switchUser error");
        }
    }

    @JavascriptInterface
    public void openUpdateReminder(String callbackFunction, int bookId) {
        Message msg = new Message();
        msg.what = 173;
        msg.obj = callbackFunction;
        msg.arg1 = bookId;
        APP.sendMessage(msg);
    }

    @JavascriptInterface
    public boolean saveDataFile(String dataBase64) {
        boolean suc = false;
        try {
            // Decoding runs on the calling thread, so malformed input is caught here and the
            // method returns false without writing anything.
            final byte[] baseData = Base64Codec.decode(dataBase64);
            APP.runInBackground(new Runnable() {
                public void run() {
                    FILE.writeFile(baseData, PATH.getWebSecondDataPath());
                }
            });
            suc = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return suc;
    }

    @JavascriptInterface
    public void addHistory(String url, int bookId) {
        HistoryStore.getInstance().addHistory(url, bookId);
    }

    @JavascriptInterface
    public String getHistoryList(int pageIndex, int pageSize) {
        return HistoryStore.getInstance().getHistoryPage(pageSize, pageIndex);
    }

    @JavascriptInterface
    public int getDownloadBookStatus(String bookName) {
        LOG.E("LOG", "GetDownloadBookStatus:" + bookName);
        // Download tasks are keyed by their full path, book directory plus file name; -1 is
        // returned when no task exists.
        String url = PATH.getBookDir() + bookName;
        downloader.DownloadInfo task = DownloadManager.getInstance().getTask(url);
        if (task != null) {
            return task.status;
        }
        return -1;
    }

    @JavascriptInterface
    public void notifyDownloadBookStatus() {
        LOG.I("LOG", "------------notifyDownloadBookStatus------------");
        // Asks the WebView to refresh the download status shown in the page.
        this.webView.refreshDownloadStatus(true);
    }

    @JavascriptInterface
    public void showAdLinePay() {
        String tag;
        // The WebView's context is preferred; the application context is the fallback when there
        // is no WebView.
        Context context = null;
        if (this.webView != null) {
            context = this.webView.getContext();
        }
        if (context == null) {
            context = APP.getAppContext();
        }
        Handler handler = APP.getCurrHandler();
        // The dialog is skipped when there is no handler or when today's date string equals the
        // stored one; for example a second call on the same day returns here.
        if (context != null && handler != null && !(tag = Util.getyyyy_MM_dd(System.currentTimeMillis())).equals(SPHelper.getInstance().getString("key_last_show_ad_line_pay", ""))) {
            // The date is stored before the dialog is posted, so a second call arriving meanwhile
            // does not show it twice.
            SPHelper.getInstance().setString("key_last_show_ad_line_pay", tag);
            final Context finalContext = context;
            handler.post(new Runnable() {
                public void run() {
                    new AdLinePayDialog(finalContext).show();
                }
            });
        }
    }

    @JavascriptInterface
    public int nativeRecharge(String value) {
        LOG.E("nativeRecharge", "nativeRecharge param " + value);
        new FeePurchaseBridge().startPurchase(value, this.webView);
        return 0;
    }

    @JavascriptInterface
    public int getNativePermission() {
        return 1;
    }

    @JavascriptInterface
    public void clearMsg(String itemId) {
    }

    @JavascriptInterface
    public void modal_dialog(String param) {
        WindowManager2.getInstance().handleModal(1, param);
    }

    @JavascriptInterface
    public void modal_dialog_close(String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                if (!jsonObject.has("type")) {
                    WindowManager2.getInstance().handleModal(2, param);
                } else {
                    String type = jsonObject.optString("type", "");
                    if ("bksfWindow".equalsIgnoreCase(type)) {
                        WindowManager2.getInstance().closeBookshelfWindow(param);
                    } else if ("bkrdMagazineWindow".equalsIgnoreCase(type)) {
                        WindowManager2.getInstance().closeMagazineWindow(param);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void loadFbAdByIdKey(String key, boolean isFullAd) {
    }

    @JavascriptInterface
    public void do_event(String actionName, String params) {
        BEvent.event(actionName, params);
    }

    @JavascriptInterface
    public void msgCenterOpened() {
        BadgeManager.getInstance().setMsgNum(0);
    }

    // Starts the activity through APP after logging the call; a null intent is ignored.
    public static void loggedAppStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    // Starts the activity for a result after logging the call; a null intent is ignored.
    public static void loggedStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Starts the activity after logging the call; a null intent is ignored.
    public static void loggedStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
