/*
 * Sends password reset and change requests and reports their outcome through a RequestCallback.
 * Each request method fills a parameter map, passes it to the inherited prepareParams, creates a
 * fresh HttpChannel wired to the shared eventListener, calls onStart and then posts to its
 * endpoint. The listener turns channel events into one onComplete call, using the inherited
 * parseResponse and resultCode. Set the callback before starting a request, or onStart and
 * onComplete are skipped.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码重置与修改请求
 *
 */
public class AccountRequest2 extends BaseAccountRequest {

    /**
     * Read by every request method and by eventListener at event time, so replacing it mid-request
     * redirects the completion.
     */
    public RequestCallback callback;
    public HttpChannel httpTask;

    /**
     * Sends only the pcode_sid and the new password to the reset endpoint, with no session or
     * device fields.
     */
    public  void resetPassword(String pcode_sid , String pwd) {

        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put(RequestParam.PCODE_SID, pcode_sid);
        parameter.put(RequestParam.PASSWORD, pwd);

        prepareParams(parameter);

        // Each call replaces the previous channel in httpTask. The listener receives the task as
        // an argument but does not check which one it is.
        httpTask = new HttpChannel(eventListener);
        if (callback != null) {
            callback.onStart();
        }
        httpTask.send(URL.buildUrl(URL.SPASSWORD_SSRESET_URL), parameter);
    }


    /**
     * Sends the same sid-and-password pair as resetPassword, plus the current session id, device,
     * app version and channel id, to the change-by-sid endpoint.
     */
    public void  changePasswordBySid(String pcode_sid , String pwd) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put(RequestParam.PCODE_SID, pcode_sid);
        parameter.put(RequestParam.PASSWORD, pwd);
        parameter.put(RequestParam.SESSION_ID, Account.getInstance().getSessionId());
        parameter.put(RequestParam.DEVICE, DeviceInfor.device);
        parameter.put(RequestParam.VERSION_ID, Device.APP_UPDATE_VERSION);
        parameter.put(RequestParam.CHANNEL_ID, Device.getChannelId());
        prepareParams(parameter);

        httpTask = new HttpChannel(eventListener);
        if (callback != null) {
            callback.onStart();
        }
        httpTask.send(URL.buildUrl(URL.SPASSWORD_CHANGE_BY_SID_URL), parameter);
    }

    /**
     *  通过旧密码修改密码
     */
    public void changePassword(String oldPwd ,String newPwd) {
        // The user name and session id are read from the Account singleton at call time, not
        // stored on this object.
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put(RequestParam.USER_NAME, Account.getInstance().getUserName());
        parameter.put(RequestParam.OLD_PWD, oldPwd);
        parameter.put(RequestParam.NEW_PWD, newPwd);
        parameter.put(RequestParam.SESSION_ID, Account.getInstance().getSessionId());
        parameter.put(RequestParam.DEVICE, DeviceInfor.device);
        parameter.put(RequestParam.VERSION_ID, Device.APP_UPDATE_VERSION);
        parameter.put(RequestParam.CHANNEL_ID, Device.getChannelId());
        prepareParams(parameter);

        httpTask = new HttpChannel(eventListener);
        if (callback != null) {
            callback.onStart();
        }
        httpTask.send(URL.buildUrl(URL.SPASSWORD_CHANGE_URL), parameter);
    }


    public OnHttpEventListener eventListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpChannel task, int what, Object msg) {
            // result stays false unless a response is parsed, so a failure event reports false
            // with code -1.
            boolean result = false;
            switch (what) {
                // 请求失败
                case 0: {
                    // If callback is null, control falls through to break and the failure is
                    // dropped.
                    if (callback != null) {
                        callback.onComplete(result, -1);
                        return;
                    }
                }
                    break;
                // 收到响应数据
                case 5: {
                    // Event 5 carries the body as a String. parseResponse yields the success flag,
                    // and onComplete reports it with the inherited resultCode as it stands after
                    // parsing. Other event codes are ignored.
                    String data = (String) msg;
                    result = parseResponse(data);
                    if (callback != null) {
                        callback.onComplete(result, resultCode);
                    }
                }
                    break;
            }
        }
    };


    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public class ResponseKey {
        public static final String CODE = "code";

        public static final String MSG = "msg";

        public static final String BODY = "body";
    }

    /**
     * Server-side parameter names used as keys in the request maps.
     */
    public class RequestParam {
        public static final String PHONE = "phone";
        public static final String PCODE = "pcode";
        public static final String PASSWORD = "password";
        public static final String SESSION_ID = "session_id";
        public static final String DEVICE = "device";
        public static final String CHANNEL_ID = "channel_id";
        public static final String VERSION_ID = "version_id";
        public static final String PCODE_SID = "pcode_sid";
        public static final String USER_NAME = "user_name";
        public static final String NEW_PWD = "new_pwd";
        public static final String OLD_PWD = "old_pwd";
    }

    /**
     * 修改密码类型
     */
    public enum PasswordChangeType {
        RestByPcodeSid,//按pcode_sid重置
        ChangeByOldPwd,//按旧密码修改
        ChangeByPcode//按pcode修改
    }
}
