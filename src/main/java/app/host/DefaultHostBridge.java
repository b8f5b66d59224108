/*
 * Implements HostBridge by passing each call straight to app-wide static helpers and singletons:
 * the APP helpers, the application instance, the account, the config manager, device info, and the
 * request, share, screen-filter and status-bar utilities. It keeps no state of its own, so every
 * value is read fresh on each call. HostBridgeFacade holds an instance of this class once
 * setBridge has run, and routes its static methods here. shareLink calls back into that facade, so
 * it works only after the bridge is installed.
 */
package app.host;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ut.device.UTDevice;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import navigation.BookLauncher;

import java.util.Map;

import app.reader.session.EventTracker;

import com.torbedor.net.HttpRequest;

public class DefaultHostBridge implements HostBridge {

    @Override
    public void setFlag(String flag, boolean value) {
        APP.setFlag(flag, value);
    }

    @Override
    public void releaseResources() {
        IreaderApplication.getInstance().releaseResources();
    }

    @Override
    public Resources getResources() {
        return APP.getResources();
    }

    @Override
    public int getDisplayHeight() {
        return DeviceInfor.DisplayHeight();
    }

    @Override
    public int getNetType() {
        // Uses the application context rather than the caller's, so the network type can be read
        // without an activity at hand.
        return DeviceInfor.getNetType(APP.getAppContext());
    }

    @Override
    public String getPackageName() {
        return APP.getPackageName();
    }

    @Override
    public String getString(int resId) {
        return APP.getString(resId);
    }

    @Override
    public String getUserName() {
        return Account.getInstance().getUserName();
    }

    @Override
    public void clearSession() {
    }

    @Override
    public Context getContext() {
        return APP.getContext();
    }

    @Override
    public boolean isNightMode() {
        // Reads the night flag from the general config on every call, so a config change shows up
        // at once; nothing is cached here.
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    @Override
    public boolean isOnline() {
        return APP.isOnline();
    }

    @Override
    public int getDisplayWidth() {
        return DeviceInfor.DisplayWidth();
    }

    @Override
    public Handler getHandler() {
        return IreaderApplication.getInstance().getHandler();
    }

    @Override
    public Activity getCurrentActivity() {
        return APP.getCurrActivity();
    }

    @Override
    public void hideProgressDialog() {
        APP.hideProgressDialog();
    }

    @Override
    public Context getAppContext() {
        return APP.getAppContext();
    }

    @Override
    public String getUserAvatar() {
        return Account.getInstance().getUserAvatar();
    }

    @Override
    public void openMainPage() {
        APP.openMainPage();
    }

    @Override
    public void postData(String url, Map<String, String> params, OnHttpEventListener listener) {
        RequestUtil.onPostData(url, params, listener);
    }

    @Override
    public void updateScreenFilter(Context context) {
        ScreenFilterService.updateScreenFilter(context);
    }

    @Override
    public boolean isActivityValid(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices the version test
        // is true and short-circuits, so only null and isFinishing are checked. From API 17 on, an
        // activity that is either finishing or destroyed gives false.
        return activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }

    @Override
    public void getData(boolean asyn, String url, OnHttpsEventCacheListener listener) {
        RequestUtil.onGetData(asyn, url, listener);
    }

    @Override
    public void showProgressDialog(String message) {
        APP.showProgressDialog(message);
    }

    @Override
    public void setScrollToRightEnabled(boolean scrollable) {
        APP.setEnableScrollToRight(scrollable);
    }

    @Override
    public void setScrollToLeftEnabled(boolean scrollable) {
        APP.setEnableScrollToLeft(scrollable);
    }

    @Override
    public void shareLink(String url, String title1, String title2, String desc, String title4, String shareUrl, String type) {
        // Puts the link fields into one message object, which the share singleton sends below with
        // ShareEnum.NONE.
        MessageReqLink msg2 = new MessageReqLink(url, title1, title1, desc, title4, shareUrl, type);
        // The activity comes from HostBridgeFacade, which forwards back to getCurrentActivity
        // here, so the facade's bridge must already be set. The status callback only defers to the
        // ShareStatus base behavior.
        Share.getInstance().onShare(HostBridgeFacade.getCurrentActivity(), ShareEnum.NONE, msg2, new ShareStatus() {
            @Override
            public void onShareStatus(MessageReq msg, int type, String result) {
                super.onShareStatus(msg, type, result);
            }
        });
    }

    @Override
    public String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    @Override
    public float getDisplayDensity(Context context) {
        return DeviceInfor.displayDensity(context);
    }

    @Override
    public void postFile(String url, Map<String, String> params, String filePath, OnHttpEventListener listener) {
        RequestUtil.onPostFile(url, params, filePath, listener);
    }

    @Override
    public void openBook(Message msg) {
        // The tracking event is sent before the launch, so it is recorded even if opening the book
        // fails on the bundle values.
        EventTracker.track("app", "GA4F_openBook_impl", null);
        // Every argument comes from the message's data Bundle. Absent keys fall back to Bundle
        // defaults (0, false, null) or to the given ones: requestCode 0, empty from_page strings,
        // bookId "0". Math.max clamps the chapter index, so a stored -1 becomes chapter 0. The
        // fourth argument is always false.
        BookLauncher.openBook(msg.getData().getString("BookPathName"), Math.max(0, msg.getData().getInt("ChapIndex")), //chap从0开始
                msg.getData().getBoolean("OnlineRead"), false,
                msg.getData().getBoolean("FromWeb"), msg.getData().getInt("requestCode", 0),
                msg.getData().getString("from_page", ""), msg.getData().getString("from_page_type", ""), msg.getData().getString("from_page_key", ""),
                msg.getData().getBoolean("isSkipDetail", false), msg.getData().getString("bookId", "0"), msg.getData().getSerializable("bookDetail"),
                msg.getData().getString("deepLink"), msg.getData().getString("isDeepLink"));
    }

    @Override
    public void setCurrentActivity(Activity activity) {
        APP.setCurrentActivity(activity);
    }

    @Override
    public void initApp() {
        IreaderApplication.getInstance().initApp();
    }

    @Override
    public void initStatusBar(Activity act,int maskhorizontalType) {
        SystemBarUtil.initBaseStatusBar(act,maskhorizontalType);
    }

    @Override
    public boolean isAvailable(String className) {
        return APP.isAvailable(className);
    }

    @Override
    public void showMessage(String message, int type) {
        APP.showMessage(message,type);
    }

    @Override
    public HttpRequest buildRequest(boolean isPost, Map<String, String> addTime) {
        // Delegates to the request factory in the request package, passing the flag and the map
        // through unchanged.
        return request.RequestFactory.create(isPost,addTime);
    }
}
