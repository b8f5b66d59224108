/*
 * Binds third-party login credentials to the signed-in account. bindWithRefreshToken checks the
 * required values, calls onBundStart, records the start time, caches the platform and posts a
 * signed form. BindHttpListener later routes the reply through parseLoginResponse and
 * onBindResult. The credentials are sent as JSON DES-encrypted with a random 8-digit key, and that
 * key is RSA-encrypted with an embedded public key; both go in the bindinfo field. merge, nick and
 * avatar only take effect when set before bind.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Login.ui.LoginRecordHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpsEventListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * "Add third-party login to iReader account" — POST /user/slogin/binding.
 *
 * Reports start / completion / cancellation on {@link BindCallback}.
 *
 * <h3>Body wire format</h3>
 * <pre>{@code
 * {
 *   "pkg_name": "...",
 *   "platform": "qq",
 *   "auth_mode": 0,
 *   "uid": "...",
 *   "auth_token": "...",
 *   "expires_in": "...",
 *   "refresh_token": "...",   // optional
 *   "refresh_expires_in": ...
 * }
 * }</pre>
 */
public class ThirdPartyBindTask extends BaseAccountTask {

    /**
     * Keys of the bindinfo wrapper (DesKey, Data) and of the credential JSON that is encrypted
     * into Data.
     */
    class BindParams {
        static final String DES_KEY = "DesKey";
        static final String DATA = "Data";

        static final String UID = "uid";
        static final String PKG_NAME = "pkg_name";
        static final String PLATFORM = "platform";
        static final String AUTH_MODE = "auth_mode";
        static final String AUTH_TOKEN = "auth_token";
        static final String EXPIRES_IN = "expires_in";
        static final String REFRESH_TOKEN = "refresh_token";
        static final String REFRESH_EXPIRES_IN = "refresh_expires_in";
        static final String NICK = "nick";
        static final String AVATAR = "avatar";
    }

    /**
     * Top-level form fields sent alongside bindinfo.
     */
    class BindExtraParams {
        static final String BIND_INFO = "bindinfo";
        static final String IMEI = "imei";
        static final String DEVICE = "device";
        static final String CHANNEL_ID = "channel_id";
        static final String VERSION_ID = "version_id";
        static final String VER = "ver";
        static final String USER_NAME = "user_name";
        static final String IS_BINDME = "is_bindme";
        static final String IS_MERGEME = "is_mergeme";
        static final String IP = "ip";
        static final String LOCALE = "locale";
    }

    // -------------------- Instance state --------------------

    protected BindCallback callback;
    /**
     * Only the most recent request is kept, and it always uses the shared httpListener.
     */
    protected app.http.HttpRequest2 request;

    /**
     * When true, is_mergeme=1 is added to the form.
     */
    protected boolean merge;
    protected String nick;
    protected String avatar;

    /**
     * One listener per task, so every request from this task reports through the same callback and
     * start-time check.
     */
    private final OnHttpsEventListener httpListener = new BindHttpListener(this);

    // -------------------- Public API --------------------

    /**
     * Bind the given third-party credentials onto the currently signed-in
     * account.
     */
    public void bind(String platform, int authMode, String uid, String authToken, String tokenExpiresIn) {
        // Null refresh values mean neither refresh field is sent.
        bindWithRefreshToken(platform, authMode, uid, authToken, tokenExpiresIn, null, null);
    }

    /**
     * Same as {@link #bind(String, int, String, String, String)} but also
     * ships {@code refreshToken} + {@code refreshTokenExpiresIn} when they
     * are not empty.
     */
    public void bindWithRefreshToken(String platform, int authMode, String uid, String authToken,
                                     String tokenExpiresIn, String refreshToken, String refreshTokenExpiresIn) {
        // A missing platform, uid or auth token reports onBundCancel, with no onBundStart and no
        // request.
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(authToken)) {
            if (callback != null) callback.onBundCancel();
            return;
        }

        if (callback != null) callback.onBundStart();
        // Recorded after onBundStart and before the request, so BindHttpListener can check it when
        // the reply arrives.
        recordStartTime();

        try {
            // The platform is cached now, and saveCachedLogin is called only on success in
            // onBindResult.
            LoginRecordHelper.setCachedLogin(platform);

            Map<String, String> params = buildParams(platform, authMode, uid, authToken, tokenExpiresIn, refreshToken,
                    refreshTokenExpiresIn);
            request = new app.http.HttpRequest2(httpListener);
            request.postForm(URL.addCommonParamsIfNeeded("https://uc.bookapp.example/user/slogin/binding"), params);
        } catch (Exception e) {
            // A synchronous exception reports onBundComplete(false, -1), the same code
            // BindHttpListener uses for event 0.
            if (callback != null) callback.onBundComplete(false, -1);
            e.printStackTrace();
        }
    }

    public void setCallback(BindCallback callback) {
        this.callback = callback;
    }

    /**
     * Called by BindHttpListener; with no callback, the cached login is not saved either.
     */
    final void onBindResult(boolean success, int errorCode) {
        if (callback != null) {
            if (success) LoginRecordHelper.saveCachedLogin();
            callback.onBundComplete(success, errorCode);
        }
    }

    // -------------------- Optional parameters --------------------

    /**
     * Flag this bind as a "merge accounts" request (sends is_mergeme).
     */
    public void setMerge(boolean merge) {
        this.merge = merge;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // -------------------- Request assembly --------------------

    protected Map<String, String> buildParams(String platform, int authMode, String uid, String authToken,
                                              String tokenExpiresIn, String refreshToken, String refreshTokenExpiresIn) {
        HashMap<String, String> out = null;
        try {
            out = new HashMap<String, String>();
            // SecureRandom supplies the per-request symmetric key.
            Random rnd = new SecureRandom();

            // Plaintext payload
            JSONObject bind = new JSONObject();
            bind.put(BindParams.PKG_NAME, DeviceInfor.getPackageName());
            bind.put(BindParams.PLATFORM, platform);
            // Google+ binds send api_version "v3"
            if ("google_plus".equals(platform)) {
                bind.put("api_version", "v3");
            }
            // auth_mode is stored as a JSON number, the other credentials as strings.
            bind.put(BindParams.AUTH_MODE, authMode);
            bind.put(BindParams.UID, uid);
            bind.put(BindParams.AUTH_TOKEN, authToken);
            bind.put(BindParams.EXPIRES_IN, tokenExpiresIn);

            // Optional fields are only sent when the caller provided a value.
            if (!TextUtils.isEmpty(nick))
                bind.put(BindParams.NICK, nick);
            if (!TextUtils.isEmpty(avatar))
                bind.put(BindParams.AVATAR, avatar);
            if (!TextUtils.isEmpty(refreshToken))
                bind.put(BindParams.REFRESH_TOKEN, refreshToken);
            if (!TextUtils.isEmpty(refreshTokenExpiresIn))
                bind.put(BindParams.REFRESH_EXPIRES_IN, refreshTokenExpiresIn);

            String plain = bind.toString();

            // 8-digit random key, encrypted with the server's public key
            String bindkey = String.valueOf(rnd.nextInt(89999999) + 10000000);
            // nextInt(89999999) + 10000000 spans 10000000 to 99999999, so the key always has eight
            // digits; a draw of 0 gives 10000000. The key text is then RSA-encrypted under the
            // embedded public key and sent as DesKey.
            String encryptKey = RsaUtil.encryptWithPublicKey(bindkey,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB");

            JSONObject body = new JSONObject();
            body.put(BindParams.DES_KEY, encryptKey);
            // The plain JSON is turned into UTF-8 bytes, DES-encrypted with the 8-digit key text,
            // then Base64-encoded so it fits in a JSON string.
            body.put(BindParams.DATA, Base64Codec.encode(Util.desEncrypt(plain.getBytes("UTF-8"), bindkey)));
            // The form carries the credentials only inside this encrypted wrapper; the fields
            // below are device and account details.
            out.put(BindExtraParams.BIND_INFO, body.toString());

            out.put(BindExtraParams.IMEI, DeviceInfor.getEncodedAndroidId());
            out.put(BindExtraParams.VER, "1.0");
            out.put(BindExtraParams.CHANNEL_ID, Device.CUSTOMER_ID);
            out.put(BindExtraParams.VERSION_ID, Device.DEFAULT_PARTNER_ID);
            out.put(BindExtraParams.DEVICE, DeviceInfor.deviceModel);
            out.put(BindExtraParams.USER_NAME, Account.getInstance().getUserName());
            // is_bindme is always "1", while is_mergeme is added only when merge is set.
            out.put(BindExtraParams.IS_BINDME, "1");
            out.put(BindExtraParams.LOCALE, LanguageUtil.getCurrentLocaleCode());

            if (merge)
                out.put(BindExtraParams.IS_MERGEME, "1");

            // signParams runs after every field, including the optional is_mergeme, is in the map.
            signParams(out);
        } catch (Exception e) {
            // Any failure, such as in RSA or DES encryption, makes the method return null instead
            // of a partial map.
            out = null;
        }
        return out;
    }
}
