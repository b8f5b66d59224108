/*
 * Binds or logs in with a third-party account. startBind validates platform, uid and token, stamps
 * the request time, builds an encrypted bindinfo parameter, signs it with a timestamp and sends it
 * with signature headers. httpListener reports the reply as cancelled if another request has
 * stamped since; otherwise it runs the inherited parseLoginResponse and reports through
 * bindListener. setNick and setAvatar fill the inherited defaults, which go into the encrypted
 * payload and stand in for a null nick or avatar after a successful parse.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import app.region.Base64Codec;
import com.torbedor.iReader.tools.RsaUtil;
import app.widget2.LoginPopupHelper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ThirdBindRequest extends AbsAccountRequest {
    /**
     * Created on the first startBind and reused after that with the same listener.
     */
    public HttpChannel httpClient;
    public DownloadListener bindListener;
    public boolean reportResult;

    public class RequestKeys {
        public static final String VER = "ver";
        public static final String DEVICE = "device";
        public static final String LOCALE = "locale";
        public static final String IMEI = "imei";
        public static final String CHANNEL_ID = "channel_id";
        public static final String VERSION_ID = "version_id";
        public static final String IS_BINDME = "is_bindme";
        public static final String IS_MERGEME = "is_mergeme";

        public static final String IP = "ip";
        public static final String USER_NAME = "user_name";
        public static final String BINDINFO = "bindinfo";
    }

    public class BindInfoKeys {
        public static final String DES_KEY = "DesKey";
        public static final String DATA = "Data";

        public static final String PKG_NAME = "pkg_name";
        public static final String PLATFORM = "platform";
        public static final String AUTH_MODE = "auth_mode";
        public static final String UID = "uid";
        public static final String AUTH_TOKEN = "auth_token";
        public static final String EXPIRES_IN = "expires_in";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String REFRESH_EXPIRES_IN = "refresh_expires_in";
    }

    public void setNick(String nick) {
        defaultNick = nick;
    }

    public void setAvatar(String avatar) {
        defaultAvatar = avatar;
    }

    /**
     * Short form with no refresh token or refresh expiry.
     */
    public void startBind(String platform, int authMode, String uid, String authToken, String expiresIn) {
        startBind(platform, authMode, uid, authToken, expiresIn, null, null);
    }

    public void startBind(String platform, int authMode, String uid, String authToken, String expiresIn, String refreshToken, String refreshExpiresIn) {
        // An empty platform, uid or token cancels with no network call; otherwise the listener
        // hears onBundStart before anything is built.
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(authToken)) {
            if (bindListener != null) {
                bindListener.onBundCancel();
            }
            return;
        } else {
            if (bindListener != null) {
                bindListener.onBundStart();
            }
        }
        if (httpClient == null) {
            httpClient = new HttpChannel(httpListener);
        }
        // Stamped before sending; a later startBind or other request re-stamps, and this reply is
        // then reported as cancelled.
        saveLocalUptime();

        try {
            // Records the chosen platform up front; notifyBindComplete commits it with saveLogin
            // only on success.
            LoginPopupHelper.setSavedLogin(platform);
            Map<String, String> params = buildBindParams(platform, authMode, uid, authToken, expiresIn, refreshToken, refreshExpiresIn);
            // The same timestamp goes into the params, so it is hashed, and into the header.
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("timestamp", timestamp);
            String raw = Util.getSortedParamStr(params);
            String sign = Security.hash(raw);
            Map<String, String> headers = new HashMap<>();
            headers.put("X-ZY-Sign", sign);
            headers.put("X-ZY-Client", URL.buildUserQuery());
            headers.put("X-ZY-Timestamp", timestamp);
            httpClient.sendWithHeaders("https://api.bookapp.example/user/login/bindingV2", params, headers);
        } catch (Exception e) {
            // Any exception while building or sending reports completion with failure code -1.
            if (bindListener != null) {
                bindListener.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }

    public void setBindListener(DownloadListener listener) {
        this.bindListener = listener;
    }

    /**
     * The credentials are serialized to JSON and encrypted with a random numeric key, and that key
     * is RSA-encrypted; both go into one bindinfo JSON. Returns null if any step throws.
     */
    public Map<String, String> buildBindParams(String platform, int authMode, String uid, String authToken, String expiresIn, String refreshToken, String refreshExpiresIn) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            Random random = new SecureRandom();

            JSONObject infoObj = new JSONObject();
            infoObj.put(BindInfoKeys.PKG_NAME, DeviceInfor.getPackageName());
            infoObj.put(BindInfoKeys.PLATFORM, platform);
            // One platform value also sends an api_version field.
            if ("google_plus".equals(platform)) {
                infoObj.put("api_version", "v3");
            }
            infoObj.put(BindInfoKeys.AUTH_MODE, authMode);
            infoObj.put(BindInfoKeys.UID, uid);
            infoObj.put(BindInfoKeys.AUTH_TOKEN, authToken);
            infoObj.put(BindInfoKeys.EXPIRES_IN, expiresIn);
            // Nick, avatar, refresh token and refresh expiry are added only when non-empty.
            if (!TextUtils.isEmpty(defaultNick)) {
                infoObj.put(BindInfoKeys.NICK, defaultNick);
            }
            if (!TextUtils.isEmpty(defaultAvatar)) {
                infoObj.put(BindInfoKeys.AVATAR, defaultAvatar);
            }

            if (!TextUtils.isEmpty(refreshToken)) {
                infoObj.put(BindInfoKeys.REFRESH_TOKEN, refreshToken);
            }
            if (!TextUtils.isEmpty(refreshExpiresIn)) {
                infoObj.put(BindInfoKeys.REFRESH_EXPIRES_IN, refreshExpiresIn);
            }
            String content = infoObj.toString();

            // nextInt(89999999) yields 0 to 89999998, so adding 10000000 gives an eight-digit key
            // from 10000000 to 99999998.
            String deskey = String.valueOf(random.nextInt(89999999) + 10000000);
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB";
            // The random key travels RSA-encrypted under the embedded public key.
            String encDeskey = RsaUtil.encryptWithPublicKey(deskey, publicKey);

            JSONObject root = new JSONObject();
            root.put(BindInfoKeys.DES_KEY, encDeskey);
            // The payload's UTF-8 bytes are encrypted with that key and Base64-encoded into the
            // Data field.
            root.put(BindInfoKeys.DATA, Base64Codec.encode(Util.desEncrypt(content.getBytes("UTF-8"), deskey)));
            params.put(RequestKeys.BINDINFO, root.toString());
        } catch (Exception e) {
            return null;
        }
        return params;
    }

    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpChannel protocol, int event, Object data) {
            switch (event) {
                case 5: // 收到响应
                    // A reply whose stamp no longer matches is reported as a cancel and never
                    // parsed, so it cannot overwrite the account.
                    if (!isUptimeUnchanged()) {
                        if (null != bindListener) {
                            bindListener.onBundCancel();
                        }
                        return;
                    }
                    // On failure errorCode holds the server code, ERROR_CONFLICT, or 0 after a
                    // listener veto.
                    boolean success = parseLoginResponse((String) data);
                    LOG.I("LOG", "Ret:" + success + " mErrorno:" + errorCode);
                    if (null != bindListener) {
                        notifyBindComplete(success, errorCode);
                    }
                    break;
                case 0: // 请求失败
                    LOG.I("LOG", "---HTTP.EVENT_ON_ERROR---");
                    // Network errors pass the same stamp check before reporting -1.
                    if (!isUptimeUnchanged()) {
                        if (null != bindListener) {
                            bindListener.onBundCancel();
                        }
                        return;
                    }
                    if (null != bindListener) {
                        bindListener.onBundComplete(false, -1);
                    }
                    break;
            }
        }
    };

    /**
     * The saved login platform is committed before the listener hears success.
     */
    private void notifyBindComplete(boolean success, int errorCode) {
        if (bindListener != null) {
            if (success) {
                LoginPopupHelper.saveLogin();
            }
            bindListener.onBundComplete(success, errorCode);
        }
    }

    public void setReportResult(boolean reportResult) {
        this.reportResult = reportResult;
    }

}
