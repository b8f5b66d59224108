/*
 * Runs phone, user-name, auth-code, email and phone-bind logins. login records a fresh start time,
 * picks the endpoint for the login type, and builds a signed form with buildParams. It posts that
 * form with the task's LoginResponseListener, which later parses the reply through
 * parseLoginResponse and calls the callback. Set merge mode and extra parameters before login,
 * because buildParams reads them while building the form; a later recordStartTime or markStartTime
 * from any task makes this task's pending reply be ignored.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.net.OnHttpsEventListener;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpRequest2;

public class LoginTask extends BaseAccountTask {

    /**
     * Holds the most recent request; each login replaces it with a new HttpRequest2.
     */
    private HttpRequest2 httpRequest;
    private Map<String, String> params;
    private Map<String, String> extraParams;
    /**
     * Only the Forget case sets this, and nothing here resets it, so later calls on the same
     * instance also send is_bindme 0.
     */
    private boolean isForget;
    private boolean isMerge;
    protected LoginCallback callback;
    /**
     * One listener per task, shared by every request this task sends; it reads callback only when
     * events arrive.
     */
    protected OnHttpsEventListener httpListener = new LoginResponseListener(this);

    public void login(LoginType loginType, String account, String secret) {
        // Empty input returns before recordStartTime, so no request is sent, no callback fires and
        // earlier pending replies stay valid.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(secret)) {
            return;
        }
        // Must come before posting so this attempt becomes the newest and any older pending reply,
        // from this or another task, is dropped by its listener.
        recordStartTime();
        String url = null;

        switch (loginType) {
        case Phone:
            this.account = account;
            this.loginType = LoginType.Phone;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin/phone");
            break;
        case TorbedorId:
            this.account = account;
            this.loginType = LoginType.TorbedorId;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin");
            break;
        // this.account is not updated here, so savePhoneRecord later gets the previous value,
        // while the request itself still carries the argument as user_name.
        case AuthCode:
            this.loginType = LoginType.AuthCode;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin/authcode");
            break;
        // Forget, ChangePwd and BundPhone post to the same endpoint as Phone; they differ through
        // is_bindme and through isLoginFlow, which makes the last two require the reply's user
        // name to match the current one.
        case Forget:
            this.account = account;
            isForget = true;
            this.loginType = LoginType.Forget;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin/phone");
            break;
        case ChangePwd:
            this.account = account;
            this.loginType = LoginType.ChangePwd;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin/phone");
            break;
        case BundPhone:
            this.account = account;
            this.loginType = LoginType.BundPhone;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin/phone");
            break;
        // PhoneBind uses the bind endpoint but still counts as a login flow when parsed, so the
        // listener veto applies and no user-name match is required.
        case PhoneBind:
            this.account = account;
            this.loginType = LoginType.PhoneBind;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/sbind/phone");
            break;
        case Email:
            this.account = account;
            this.loginType = LoginType.Email;
            url = URL.addCommonParamsIfNeeded("https://accounts.example/user/slogin/email");
            break;
        default:
            break;
        }

        // Built after the switch so isForget is already set when is_bindme is chosen.
        Map<String, String> params = buildParams(loginType, account, secret);
        httpRequest = new HttpRequest2(httpListener);
        httpRequest.postForm(url, params);
    }

    /**
     * Wraps login with the start callback and turns any exception thrown during the call into a
     * failed result with RESULT_FAIL and an empty pcodeSid; problems in the later reply are
     * handled by the listener instead.
     */
    public void loginSafely(LoginType loginType, String account, String secret) {
        try {
            if (callback != null) {
                callback.onLoginStart();
            }
            login(loginType, account, secret);
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoginResult(false, RESULT_FAIL, "", false, false);
            }
            e.printStackTrace();
        }
    }

    /**
     * Kept by reference and merged into every later request after the type-specific keys, so an
     * extra key with the same name replaces them, and it is merged before signing so the sign
     * covers it.
     */
    public void setExtraParams(Map<String, String> params) {
        extraParams = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds is_mergeme=1 for the phone-family and user-name logins; AuthCode and Email send it
     * either way.
     */
    public void setMergeMode(boolean merge) {
        isMerge = merge;
    }

    private Map<String, String> buildParams(LoginType loginType, String account, String secret) {
        Map<String, String> params = new HashMap<String, String>();
        // locale is sent for every type, including any without a case below.
        params.put("locale", LanguageUtil.getCurrentLocaleCode());

        switch (loginType) {
        case Phone:
        case Forget:
        case ChangePwd:
        case BundPhone:
        case PhoneBind:
            // The phone-family types share one form: the Account's current user name goes
            // alongside the phone, and is_bindme is 0 once isForget is set and 1 otherwise.
            params.put(PhoneParams.PHONE, account);
            params.put(PhoneParams.PCODE, secret);
            params.put(PhoneParams.VER, "1.0");
            params.put(PhoneParams.CHANNEL_ID, Device.CUSTOMER_ID);
            params.put(PhoneParams.VERSION_ID, Device.DEFAULT_PARTNER_ID);
            params.put(PhoneParams.IMEI, DeviceInfor.getEncodedAndroidId());
            params.put(PhoneParams.DEVICE, DeviceInfor.deviceModel);
            params.put(PhoneParams.USER_NAME, Account.getInstance().getUserName());
            params.put(PhoneParams.IS_BINDME, isForget ? "0" : "1");
            if (isMerge) {
                params.put(PhoneParams.IS_MERGEME, "1");
            }
            break;
        case TorbedorId:
            params.put(TorbedorIdParams.USER_NAME, account);
            params.put(TorbedorIdParams.PASSWORD, secret);
            params.put(TorbedorIdParams.IMEI, DeviceInfor.getEncodedAndroidId());
            params.put(TorbedorIdParams.VER, "1.0");
            params.put(TorbedorIdParams.CHANNEL_ID, Device.CUSTOMER_ID);
            params.put(TorbedorIdParams.VERSION_ID, Device.DEFAULT_PARTNER_ID);
            params.put(TorbedorIdParams.DEVICE, DeviceInfor.deviceModel);
            if (isMerge) {
                params.put(TorbedorIdParams.IS_MERGEME, "1");
            }
            break;
        case AuthCode:
            params.put(AuthCodeParams.USER_NAME, account);
            params.put(AuthCodeParams.AUTH_CODE, secret);
            params.put(AuthCodeParams.IMEI, DeviceInfor.getEncodedAndroidId());
            params.put(AuthCodeParams.VER, "1.0");
            params.put(AuthCodeParams.CHANNEL_ID, Device.CUSTOMER_ID);
            params.put(AuthCodeParams.VERSION_ID, Device.DEFAULT_PARTNER_ID);
            params.put(AuthCodeParams.REFRESH_MYTOKEN, "0");
            params.put(AuthCodeParams.IS_MERGEME, "1");
            // p1 carries the current Account's user id, read at call time.
            params.put(AuthCodeParams.P1, Account.getInstance().getUserId());
            break;
        case Email:
            params.put(EmailParams.EMAIL, account);
            params.put(EmailParams.PASSWORD, secret);
            params.put(EmailParams.VER, "1.0");
            params.put(EmailParams.CHANNEL_ID, Device.CUSTOMER_ID);
            params.put(EmailParams.VERSION_ID, Device.DEFAULT_PARTNER_ID);
            params.put(EmailParams.IMEI, DeviceInfor.getEncodedAndroidId());
            params.put(EmailParams.DEVICE, DeviceInfor.deviceModel);
            params.put(EmailParams.REFRESH_MYTOKEN, "0");
            params.put(EmailParams.IS_MERGEME, "1");
            params.put(EmailParams.P1, Account.getInstance().getUserId());
            break;
        default:
            break;
        }

        if (extraParams != null && !extraParams.isEmpty()) {
            params.putAll(extraParams);
        }
        // Signing comes last so the timestamp and sign cover every key above, extras included.
        signParams(params);

        return params;
    }

    /**
     * Form field names per login type; the groups share most names, only PhoneParams has
     * is_bindme, and only the AuthCode and Email groups have p1 and refresh_mytoken.
     */
    class TorbedorIdParams {
        static final String USER_NAME = "user_name";
        static final String PASSWORD = "password";
        static final String IMEI = "imei";
        static final String DEVICE = "device";
        static final String CHANNEL_ID = "channel_id";
        static final String VERSION_ID = "version_id";
        static final String VER = "ver";
        static final String IS_MERGEME = "is_mergeme";
    }

    class PhoneParams {
        static final String PHONE = "phone";
        static final String PCODE = "pcode";
        static final String IMEI = "imei";
        static final String DEVICE = "device";
        static final String CHANNEL_ID = "channel_id";
        static final String VERSION_ID = "version_id";
        static final String VER = "ver";
        static final String USER_NAME = "user_name";
        static final String IS_BINDME = "is_bindme";
        static final String IS_MERGEME = "is_mergeme";
        static final String IP = "ip";
    }

    class AuthCodeParams {
        static final String USER_NAME = "user_name";
        static final String AUTH_CODE = "auth_code";
        static final String IMEI = "imei";
        static final String DEVICE = "device";
        static final String CHANNEL_ID = "channel_id";
        static final String VERSION_ID = "version_id";
        static final String VER = "ver";
        static final String REFRESH_MYTOKEN = "refresh_mytoken";
        static final String IS_MERGEME = "is_mergeme";
        static final String P1 = "p1";
    }

    class EmailParams {
        static final String EMAIL = "email";
        static final String PASSWORD = "password";
        static final String IMEI = "imei";
        static final String DEVICE = "device";
        static final String CHANNEL_ID = "channel_id";
        static final String VERSION_ID = "version_id";
        static final String VER = "ver";
        static final String REFRESH_MYTOKEN = "refresh_mytoken";
        static final String IS_MERGEME = "is_mergeme";
        static final String P1 = "p1";
    }
}
