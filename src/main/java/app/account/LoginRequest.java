/*
 * Runs login and phone or email binding for every AccountRequest type. doLogin records the
 * inherited pendingToken and bindState, picks a URL, and calls buildParams. buildParams assembles
 * a per-type parameter set plus any extra params, then signs it. The request goes out with sign,
 * client and timestamp headers. doLogin calls saveLocalUptime first, and the shared httpListener
 * ignores any event for which isUptimeUnchanged() is false. Otherwise the listener parses the
 * reply and reports through LoginListener. Callers set listener, mergeMe and extraParams before
 * calling login, which reports exceptions from doLogin as a failure.
 */
package app.account;

import android.text.TextUtils;

import app.region.LanguageUtil;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import com.torbedor.net.HttpChannel;

public class LoginRequest extends AbsAccountRequest {
    public Map<String, String> params;
    public LoginListener listener;
    public boolean mergeMe;
    public Map<String, String> extraParams;
    /**
     * Set true only by the Forget branch of doLogin and never cleared in this class. While it is
     * true, phone-style parameter sets send is_bindme 0 instead of 1, including on later calls
     * made on the same instance.
     */
    public boolean forgetMode;
    public HttpChannel request;
    /**
     * One listener is shared by every request this instance sends. Both handled events first check
     * the uptime saved by doLogin.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpChannel jSONNetTask, int eventType, Object param) {
            switch (eventType) {
                case 0:
                    // When the uptime check fails the event is dropped, and the listener gets no
                    // onResult.
                    if (!isUptimeUnchanged()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onResult(false, -1, null, false, false);
                    }
                    break;
                case 5:
                    if (!isUptimeUnchanged()) {
                        return;
                    }
                    // parseLoginResponse fills the inherited errorCode, pcodeSid, newlyBound and
                    // mergedFlag that are reported on the next line.
                    boolean success = parseLoginResponse((String) param);
                    if (listener != null) {
                        listener.onResult(success, errorCode,
                                pcodeSid, newlyBound, mergedFlag);
                    }
                    break;
            }
        }
    };

    public class PasswordParams {
        public static final String USER_NAME = "user_name";
        public static final String DEVICE = "device";
        public static final String IMEI = "imei";
        public static final String VER = "ver";
        public static final String CHANNEL_ID = "channel_id";
        public static final String VERSION_ID = "version_id";
        public static final String PASSWORD = "password";
        public static final String IS_MERGEME = "is_mergeme";
    }

    public class PhoneParams {
        public static final String PCODE      = "pcode";
        public static final String PHONE      = "phone";
        public static final String IMEI       = "imei";
        public static final String DEVICE     = "device";
        public static final String CHANNEL_ID = "channel_id";
        public static final String VERSION_ID = "version_id";
        public static final String USER_NAME  = "user_name";
        public static final String VER        = "ver";
        public static final String IS_BINDME  = "is_bindme";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String IP         = "ip";
    }
    
    public class AuthCodeParams{
        public static final String USER_NAME      = "user_name";
        public static final String AUTH_CODE      = "auth_code";
		public static final String IMEI = "imei";
		public static final String VER = "ver";
		public static final String CHANNEL_ID = "channel_id";
		public static final String VERSION_ID = "version_id";
		public static final String REFRESH_MYTOKEN = "refresh_mytoken";
		public static final String IS_MERGEME = "is_mergeme";
		public static final String P1 = "p1";
		public static final String DEVICE = "device";
    }
    
    /**
     * 邮箱
     */
    public class EmailParams{
        public static final String EMAIL = "email";
		public static final String PASSWORD = "password";
		public static final String VER = "ver";
		public static final String CHANNEL_ID = "channel_id";
		public static final String VERSION_ID = "version_id";
		public static final String IMEI = "imei";
		public static final String DEVICE = "device";
		public static final String REFRESH_MYTOKEN = "refresh_mytoken";
		public static final String IS_MERGEME = "is_mergeme";
		public static final String P1 = "p1";
    }
    
    /**
     * locale is always included. The switch adds the keys for the request type. Extra params are
     * merged with putAll after that, so they overwrite any same-named key, and signParams then
     * receives the final map.
     */
    private Map<String, String> buildParams(AccountRequest requestType, String account, String secretory) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("locale", LanguageUtil.getLanguageTag());
        switch (requestType) {
            case Phone:/** 验证码登录 */
            case Forget:/** 忘记密码 */
            case ChangePwd:/** 修改密码 */
            case BundPhone:
            case PhoneBind:
                params.put(PhoneParams.PHONE, account);
                params.put(PhoneParams.PCODE, secretory);
                params.put(PhoneParams.VER, "1.0");
                params.put(PhoneParams.CHANNEL_ID, Device.CUSTOMER_ID);
                params.put(PhoneParams.VERSION_ID, Device.APP_UPDATE_VERSION);
                params.put(PhoneParams.IMEI, DeviceInfor.getDeviceId());
                params.put(PhoneParams.DEVICE, DeviceInfor.deviceModel);
                params.put(PhoneParams.USER_NAME, Account.getInstance().getUserName());
                // Example: a Forget call sets forgetMode before this runs and sends is_bindme 0. A
                // Phone call on a fresh instance sends 1.
                params.put(PhoneParams.IS_BINDME, forgetMode ? "0" : "1");
                // is_mergeme is added only when mergeMe is true. Otherwise the key is absent
                // rather than 0.
                if (mergeMe) {
                    params.put(PhoneParams.IS_MERGEME, "1");
                }
                break;
            case TorbedorId:
                params.put(PasswordParams.USER_NAME, account);
                params.put(PasswordParams.PASSWORD, secretory);
                params.put(PasswordParams.IMEI, DeviceInfor.getDeviceId());
                params.put(PasswordParams.VER, "1.0");
                params.put(PasswordParams.CHANNEL_ID, Device.CUSTOMER_ID);
                params.put(PasswordParams.VERSION_ID, Device.APP_UPDATE_VERSION);
                params.put(PasswordParams.DEVICE, DeviceInfor.deviceModel);
                if (mergeMe) {
                    params.put(PasswordParams.IS_MERGEME, "1");
                }
                break;
            case AuthCode:
            	params.put(AuthCodeParams.USER_NAME, account);
            	params.put(AuthCodeParams.AUTH_CODE, secretory);
                params.put(AuthCodeParams.IMEI, DeviceInfor.getDeviceId());
                params.put(AuthCodeParams.VER, "1.0");
                params.put(AuthCodeParams.CHANNEL_ID, Device.CUSTOMER_ID);
                params.put(AuthCodeParams.VERSION_ID, Device.APP_UPDATE_VERSION);
                params.put(AuthCodeParams.REFRESH_MYTOKEN, "0");
                // AuthCode and Email always send is_mergeme 1 and never read mergeMe. p1 is the
                // current account's user id.
                params.put(AuthCodeParams.IS_MERGEME, "1");
                params.put(AuthCodeParams.P1, Account.getInstance().getUserId());
                break;
            /**邮箱 密码验证方式*/
            case Email:
            	params.put(EmailParams.EMAIL, account);
                params.put(EmailParams.PASSWORD, secretory);
                params.put(EmailParams.VER, "1.0");
                params.put(EmailParams.CHANNEL_ID, Device.CUSTOMER_ID);
                params.put(EmailParams.VERSION_ID, Device.APP_UPDATE_VERSION);
                params.put(EmailParams.IMEI, DeviceInfor.getDeviceId());
                params.put(EmailParams.DEVICE, DeviceInfor.deviceModel);
                params.put(EmailParams.REFRESH_MYTOKEN, "0");
                params.put(EmailParams.IS_MERGEME, "1");
                params.put(EmailParams.P1, Account.getInstance().getUserId());
                break;
        }
        /** 可以自己添加额外的参数*/
		if (extraParams != null && !extraParams.isEmpty()) {
			params.putAll(extraParams);
		}
        signParams(params);
        return params;
    }

    /**
     * 登录方法
     *
     * @param requestType {@link AccountRequest}
     * @param account     参数1
     * @param secretory   参数2
     */
    public void login(AccountRequest requestType, String account, String secretory) {
        // Any exception from doLogin, such as one thrown while building or sending, becomes
        // onResult(false, -1, "", false, false). Here the third argument is an empty string, not
        // null as in the listener.
        try {
            if (listener != null) {
                listener.onStart(); // 开始执行请求
            }
            doLogin(requestType, account, secretory);
        } catch (Exception e) {
            if (listener != null) {
                listener.onResult(false, -1, "", false, false);
            }
            e.printStackTrace();
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void doLogin(AccountRequest requestType, final String account, final String secretory) {
        // An empty account or secret ends the call silently. When called through login, the
        // listener has already had onStart and gets no onResult.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(secretory)) {
            return;
        }
        // Saved before the request goes out, so the listener's isUptimeUnchanged check compares
        // against this call.
        saveLocalUptime();
        String url = null;
        switch (requestType) {
            case Phone:/** 验证码登录 */
                pendingToken = account;
                bindState = AccountRequest.Phone;
                url = URL.buildUrl("https://api.bookshelf.example/user/login/phoneV2");
                break;
            case TorbedorId:
                pendingToken = account;
                bindState = AccountRequest.TorbedorId;
                url = URL.buildUrl(URL.LOGIN);
                break;
            // AuthCode does not set pendingToken, so it keeps whatever value an earlier call left.
            case AuthCode:
                bindState = AccountRequest.AuthCode;
                url = URL.buildUrl(URL.LOGIN_AUTHCODE);
                break;
            case Forget:/** 忘记密码 */
                pendingToken = account;
                // Must be set before buildParams runs so that this request's is_bindme is 0.
                forgetMode = true;
                bindState = AccountRequest.Forget;
                url = URL.buildUrl("https://api.bookshelf.example/user/login/phoneV2");
                break;
            case ChangePwd:/** 修改密码 */
                pendingToken = account;
                bindState = AccountRequest.ChangePwd;
                url = URL.buildUrl("https://api.bookshelf.example/user/login/phoneV2");
                break;
            case BundPhone:
                pendingToken = account;
                bindState = AccountRequest.BundPhone;
                url = URL.buildUrl("https://api.bookshelf.example/user/login/phoneV2");
                break;
            case PhoneBind:/** 绑定手机*/
                pendingToken = account;
                bindState = AccountRequest.PhoneBind;
                url = URL.buildUrl(URL.BIND_PHONE);
                break;
            case Email:
                pendingToken = account;
                bindState = AccountRequest.Email;
                url = URL.buildUrl("https://api.bookshelf.example/user/login/emailV2");
                break;
        }
        // This local map shadows the params field.
        Map<String, String> params = buildParams(requestType, account, secretory);
        // A new channel is created on every call, but all of them share httpListener.
        request = new HttpChannel(httpListener);
        String timestamp = params.get("timestamp");
        Map<String,String> head = new HashMap<String, String>();
        head.put("X-ZY-Sign", params.get("sign"));
        head.put("X-ZY-Client", URL.buildUserQuery());
        // Headers repeat the sign and timestamp entries that signParams left in the map, plus the
        // client query string.
        head.put("X-ZY-Timestamp", timestamp);
        request.sendWithHeaders(url, params, head);
    }

    /**
     * 设置登录状态回调
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Read only by the phone-style and TorbedorId parameter sets.
     */
    public void setMergeMe(boolean mergeMe) {
        this.mergeMe = mergeMe;
    }

    /**
     * 可以自己添加额外的参数
     */
    public void setExtraParams(Map<String, String> params){
    	// The caller's map is kept by reference, so changes the caller makes to it before login
    	// are sent.
    	extraParams = params;
    }
}
