/*
 * Coordinates third-party sign-in results. A caller on the main thread registers an AuthCallback
 * under a platform name; a platform response (handleWeChatResponse for WeChat) is turned into a
 * success, cancel or error, and dispatchPending hands it to that callback once and then drops it.
 * Stored tokens are read and cleared through AuthPrefs, keyed by the same platform names. The
 * class also holds platform name, scope and URL constants, and maps server login error numbers to
 * localized messages.
 */
package login.thirdparty;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.torbedor.iReader.account.Login.ui.DigitCounter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.HashMap;

public class ThirdPartyLogin {

    protected static final String PLACEHOLDER_A = "";

    public static final String PLACEHOLDER_B = "";

    public static final String APP_TAG = "ZY_iReader";

    protected static final String SITE_URL = "http://www.reader.example/";

    protected static final String PLACEHOLDER_E = "";

    protected static final String PLACEHOLDER_F = "";

    protected static final String PLACEHOLDER_G = "";

    protected static final String PLACEHOLDER_H = "";

    protected static final String PLACEHOLDER_I = "";

    protected static final String PLACEHOLDER_J = "";

    protected static final String PLACEHOLDER_K = "";

    protected static final String PLACEHOLDER_L = "";

    protected static final String PLACEHOLDER_M = "";

    /**
     * These platform names are the keys of pendingCallbacks and the pkg prefixes AuthPrefs puts
     * before its preference keys, so each must stay distinct and stable; renaming one leaves
     * tokens saved under the old prefix unreachable.
     */
    public static final String PLATFORM_ALIPAY = "alipay";

    public static final String PLATFORM_WEIBO = "weibo";

    public static final String PLATFORM_QQ = "qq";

    public static final String PLATFORM_WEIXIN = "weixin";

    /**
     * Passed by WeChatApiFactory.createUnregisteredApi as the app id to register.
     */
    public static final String PLATFORM_NONE = "";

    public static final String PLATFORM_FACEBOOK = "facebook";

    public static final String PLATFORM_GOOGLE_PLUS = "google_plus";

    public static final String PLATFORM_LINE = "line";

    public static final String PLATFORM_EMAIL = "email";

    public static final String PLATFORM_INSTAGRAM = "instagram";

    public static final String PLATFORM_AP_SHARE = "ap_share";

    // Scopes

    public static final String WECHAT_SCOPE = "snsapi_message,snsapi_userinfo,snsapi_friend";

    protected static final String HOME_URL = "http://www.reader.example";

    protected static final String FOLLOW_WEIBO_FLAG = "follow_app_official_microblog";

    /**
     * Two literals joined at compile time into one comma-separated list, so the value is still a
     * constant.
     */
    protected static final String WEIBO_SCOPE = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,"
            + "list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";

    protected static final String PLACEHOLDER_P = "";

    protected static final String PLACEHOLDER_Q = "";

    protected static final String PLACEHOLDER_R = "";

    protected static final String PLACEHOLDER_S = "";

    protected static final String PLACEHOLDER_T = "";

    protected static final String PLACEHOLDER_U = "";

    protected static final String PLACEHOLDER_V = "";

    protected static final String PLACEHOLDER_W = "";

    protected static final String PLACEHOLDER_X = "";

    protected static final String PLACEHOLDER_Y = "";

    protected static final String PLACEHOLDER_Z = "";

    /**
     * Monitor taken by the notify methods; it is a different monitor from the class lock that the
     * synchronized static methods take, so holding one does not exclude a thread holding the
     * other.
     */
    private static final Object LOCK = new Object();

    /**
     * At most one pending callback per platform name: a later registerCallback for the same name
     * replaces the earlier one, and dispatchPending removes the entry after its single delivery.
     * Reads and writes happen under the class lock or LOCK.
     */
    private static final HashMap<String, AuthCallback> pendingCallbacks = new HashMap<String, AuthCallback>();

    /**
     * Bundles one outcome (status, token, extra text, platform) so the three notify methods can
     * share dispatchPending; token is null for cancel and error.
     */
    private static class PendingResult {
        private int type;

        private AuthToken2 token;

        private String extra;

        private String platform;

        private PendingResult(String platform, int type, AuthToken2 token, String extra) {
            this.type = type;
            this.token = token;
            this.extra = extra;
            this.platform = platform;
        }
    }

    /**
     * Logout
     */
    public static final synchronized void logout(Context ctx, String pkg) {
        // Blanks this platform's uid, token, expiry and open-id entries rather than removing them,
        // so a later load returns a token whose empty uid AuthPrefs.isValid rejects.
        AuthPrefs.clearAccount(ctx, pkg);
    }

    /**
     * Get Token
     */
    public static final synchronized String getAccessToken(Context ctx, String pkg) {
        // load returns null only for a null ctx, so a platform that was never saved or was logged
        // out yields the stored default, an empty string, rather than this null branch.
        AuthToken2 token = AuthPrefs.load(ctx, pkg);
        if (token == null) {
            return "";
        }
        return token.accessToken;
    }

    public static final boolean isAuthorized(Context ctx, String pkg) {
        synchronized (ThirdPartyLogin.class) {
            return false;
        }
    }

    public static final synchronized void registerCallback(Context ctx, String pkg, AuthCallback callback) {
        // Must run on the main thread: elsewhere Looper.myLooper() differs from the main looper
        // (it is null on a thread without a looper), a RuntimeException is thrown and nothing is
        // stored.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("------------Thread is no Main-------------------");
        } else {
            pendingCallbacks.put(pkg, callback);
        }
    }


    /**
     * Returns true when resp is an auth response and a WeChat callback is pending, after
     * delivering exactly one outcome to it; otherwise returns false and leaves any callback in
     * place. resp must be non-null. The class lock is held here and the notify methods then take
     * LOCK, so both locks are held while onResult runs.
     */
    public static final synchronized boolean handleWeChatResponse(BaseResp resp) {
        if ((resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) && (pendingCallbacks.get(ThirdPartyLogin.PLATFORM_WEIXIN) != null)) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: /*请求成功*/ {
                    /**
                     * 获取Token信息
                     * 		ResRet["_wxapi_sendauth_resp_token"]
                     * 获取网络访问的Url
                     * 		ResRet["_wxapi_sendauth_resp_url"]
                     */
                    Bundle ResRet = new Bundle();
                    // toBundle copies the response fields into ResRet; note the crossing below,
                    // where the url-key value becomes accessToken and the token-key value becomes
                    // uid.
                    resp.toBundle(ResRet);

                    String accessId = ResRet.getString("_wxapi_sendauth_resp_url");
                    String openId = ResRet.getString("_wxapi_sendauth_resp_token");
                    // Success needs only a non-empty url value; uid may still be null, and such a
                    // token would fail AuthPrefs.isValid. ERR_OK with a missing or empty url value
                    // is reported as an error with empty extra.
                    if (accessId != null && !accessId.equals("")) {
                        // expiresIn stays 0 because nothing here sets it.
                        AuthToken2 token = new AuthToken2(PLATFORM_WEIXIN);
                        token.uid = openId;
                        token.accessToken = accessId;

                        // Success Callback
                        notifyAuthSuccess(PLATFORM_WEIXIN, token);
                    } else {
                        // Error Callback
                        notifyAuthError(PLATFORM_WEIXIN, "");
                    }
                }
                break;

                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    // Cancel Callback
                    notifyAuthCancel(PLATFORM_WEIXIN);
                }
                break;

                // Every other errCode becomes an error; the code value itself is not passed to the
                // callback.
                default: /*请求失败*/ {
                    // Error Callback
                    notifyAuthError(PLATFORM_WEIXIN, "");
                }
                break;
            }

            return true;
        }

        return false;
    }

    public static final String getAppKey(Context ctx, String pkg) {
        // Check Special Case
        String pid = ctx.getApplicationContext().getPackageName();

        // 包名不允许为空
        if (pid == null || pid.equals("")) {
            return "";
        }

        if (pkg.equals(PLATFORM_QQ)) {
        } else if (pkg.equals(PLATFORM_WEIXIN)) {
            if (pid == null || pid.equals("")) {
                return "";
            }

            if (pid.endsWith(".iReaderFree15")) {
            } else if (pid.endsWith(".iReaderFreeAz")) {
            } else if (pid.endsWith(".iReaderFree15.store")) {
            } else if (pid.endsWith(".iReader")) {
            } else if (pid.endsWith(".read")) {
            } else {
            }
        } else if (pkg.equals(PLATFORM_WEIBO)) {
            if (pid.endsWith(".iReaderFree15")) {
            } else if (pid.endsWith(".iReaderFreeAz")) {
            } else if (pid.endsWith(".iReaderFree15.store")) {
            } else if (pid.endsWith(".iReader")) {
            } else {
            }
        } else if (pkg.equals(PLATFORM_AP_SHARE)) {
            if (pid.endsWith(".iReaderFree15")) {
            } else if (pid.endsWith(".iReaderFreeAz")) {
            } else if (pid.endsWith(".iReaderFree15.store")) {
            } else if (pid.endsWith(".iReader")) {
            } else {
            }
        } else if (pkg.equals(PLATFORM_FACEBOOK)) {
        } else if (pkg.equals(PLATFORM_GOOGLE_PLUS)) {
        } else if (pkg.equals(PLATFORM_LINE)) {
        }
        return "";
    }

    public static final String getOAuthRedirect(Context ctx, String pkg) {
        if (pkg.equals(PLATFORM_WEIBO)) {
        }
        return "";
    }

    public static final String getOAuthSecret(Context ctx, String pkg) {
        if (pkg.equals(PLATFORM_WEIBO)) {
        }
        return "";
    }

    /**
     * Returns SITE_URL for every platform; pkg must be non-null because equals is called on it.
     */
    public static final String getHomeUrl(Context ctx, String pkg) {
        if (pkg.equals(PLATFORM_WEIBO)) {
            return SITE_URL;
        }

        return SITE_URL;
    }

    public static final void notifyAuthSuccess(String pkg, AuthToken2 token) {
        // The callback runs on the calling thread while LOCK is held, so a callback that waits on
        // another thread entering a notify method would deadlock.
        synchronized (LOCK) {
            dispatchPending(pkg, new PendingResult(pkg, AuthCallback.STATUS_SUCCESS, token, ""));
        }
    }

    public static final void notifyAuthCancel(String pkg) {
        synchronized (LOCK) {
            // Cancel carries no token and an empty extra.
            dispatchPending(pkg, new PendingResult(pkg, AuthCallback.STATUS_CANCEL, null, ""));
        }
    }

    public static final void notifyAuthError(String pkg, String extra) {
        synchronized (LOCK) {
            // extra is passed through to the callback unchanged.
            dispatchPending(pkg, new PendingResult(pkg, AuthCallback.STATUS_ERROR, null, extra));
        }
    }

    /**
     * Delivers at most once: the entry is removed even when no callback was registered. If
     * onResult throws, the remove is skipped and the callback stays registered.
     */
    private static void dispatchPending(String pkg, PendingResult ret) {
        AuthCallback listener = pendingCallbacks.get(pkg);
        if (listener != null) {
            // ret.platform is the pkg given to the notify method, so it always matches the map key
            // used for lookup.
            listener.onResult(ret.platform, ret.type, ret.token, ret.extra);
        }

        pendingCallbacks.remove(pkg);
    }

    /**
     * Maps a server login error number to a localized string through APP.getString. It returns
     * null for 0 and for any number without a case, so callers must handle null. Example: errno -1
     * gives the network-error tip and 30002 gives login_errno_30002; digitCounter matters only for
     * 30001.
     */
    public static String getLoginErrorMessage(DigitCounter digitCounter, int errno) {
        String str = null;

        switch (errno) {
            // 0 leaves str null, the same result as an unknown number.
            case 0:
                break;
            case -2:
                str = APP.getString(R.string.login_change_pwd_fail_switch);
                break;
            case -1:
                str = APP.getString(R.string.tip_net_error);
                break;
            case 30000:
                str = APP.getString(R.string.login_errno_30000);
                break;
            case 30001: {
                // 30001 chooses between two texts: login_errno_30001 only when digitCounter is
                // non-null and its value is exactly 10000, otherwise login_errno_30001_1, which is
                // also used for a null digitCounter.
                if (digitCounter != null && digitCounter.getValue() == 10000)
                    str = APP.getString(R.string.login_errno_30001);
                else
                    str = APP.getString(R.string.login_errno_30001_1);
            }
            break;
            case 30002:
                str = APP.getString(R.string.login_errno_30002);
                break;
            case 30003:
                str = APP.getString(R.string.login_errno_30003);
                break;
            case 30004:
                str = APP.getString(R.string.login_errno_30004);
                break;
            case 30005:
                str = APP.getString(R.string.login_errno_30005);
                break;
            case 30006:
                str = APP.getString(R.string.login_errno_30006);
                break;
            case 30007:
                str = APP.getString(R.string.login_errno_30007);
                break;
            case 30008:
                str = APP.getString(R.string.login_errno_30008);
                break;
            case 30020:
                str = APP.getString(R.string.login_errno_30020);
                break;
            case 30023:
                str = APP.getString(R.string.login_errno_30023);
                break;
            case 30021:
                str = APP.getString(R.string.login_errno_30021);
                break;
            case 30022:
                str = APP.getString(R.string.login_errno_30022);
                break;
            case 30030:
                str = APP.getString(R.string.login_errno_30030);
                break;
            case 30031:
                str = APP.getString(R.string.login_errno_30031);
                break;
            case 30032:
                str = APP.getString(R.string.login_errno_30032);
                break;
            case 30033:
                str = APP.getString(R.string.login_errno_30033);
                break;
            case 30034:
                str = APP.getString(R.string.login_errno_30034);
                break;
            case 30035:
                str = APP.getString(R.string.login_errno_30035);
                break;
            case 30040:
                str = APP.getString(R.string.login_errno_30040);
                break;
            case 30041:
                str = APP.getString(R.string.login_errno_30041);
                break;
            case 30042:
                str = APP.getString(R.string.login_errno_30042);
                break;
            case 30043:
                str = APP.getString(R.string.login_errno_30043);
                break;
            case 30044:
                str = APP.getString(R.string.login_errno_30044);
                break;
            case 30045:
                str = APP.getString(R.string.login_errno_30045);
                break;
            case 30046:
                str = APP.getString(R.string.login_errno_30046);
                break;
            case 30047:
                str = APP.getString(R.string.login_errno_30047);
                break;
            case 30050:
                str = APP.getString(R.string.login_errno_30050);
                break;
            case 30054: {
                str = APP.getString(R.string.login_errno_30054);
            }
            break;
            case 30055: {
                str = APP.getString(R.string.login_errno_30055);
            }
            break;
            case 30056: {
                str = APP.getString(R.string.login_errno_30056);
            }
            break;
            case 30057: {
                str = APP.getString(R.string.login_errno_30057);
            }
            break;
            case 30058: {
                str = APP.getString(R.string.login_errno_30058);
            }
            break;
            case 30059: {
                str = APP.getString(R.string.login_errno_30059);
            }
            break;
        }

        return str;
    }
}
