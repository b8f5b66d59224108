package com.torbedor.iReader.account;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

/**
 * The signed-in user of the app: name, session token, profile and vip state. Everything is kept
 * in SPHelper, so the account survives a restart; the setters write through at once.
 */
public class Account {

    private static final String KEY_USER_NAME = "account_user_name";
    private static final String KEY_REG_TYPE = "account_reg_type";
    private static final String KEY_NICK = "account_nick";
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_AVATAR = "account_avatar";
    private static final String KEY_EMAIL = "account_email";
    private static final String KEY_MERGE_STATUS = "account_merge_status";
    private static final String KEY_ZYEID = "account_zyeid";
    private static final String KEY_PENDING_TOKEN = "account_pending_token";
    private static final String KEY_BIND_STATE = "account_bind_state";
    private static final String KEY_AMOUNT = "account_amount";
    private static final String KEY_LEVEL = "account_level";
    private static final String KEY_USER_MODE = "account_user_mode";
    private static final String KEY_SYNCED = "account_synced";
    private static final String KEY_PHONE_ACCOUNT = "account_phone_account";
    private static final String KEY_PHONE_LOGIN_TYPE = "account_phone_login_type";
    private static final String KEY_USER_INFO = "account_user_info";
    private static final String KEY_SUBSCRIPTION_SKU = "account_subscription_sku";

    /**
     * The server's public key; rsaEncrypt encrypts with it, so only the server can read the
     * result. It is the key ThirdPartyBindTask uses for the same server.
     */
    private static final String SERVER_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB";

    private static Account mAccount;

    private Context mContext;
    private AccountChangeListener mAccountListener;
    private PairListener mProfileListener;
    private boolean mRefreshFlag;

    public static Account getInstance() {
        if (mAccount == null) {
            synchronized (Account.class) {
                if (mAccount == null) {
                    mAccount = new Account();
                }
            }
        }
        return mAccount;
    }

    private Account() {
    }

    /**
     * A listener given here is used only when none was set before.
     */
    public void init(Context context, AccountChangeListener listener) {
        mContext = context;
        if (mAccountListener == null) {
            mAccountListener = listener;
        }
    }

    public void setAccountListener(AccountChangeListener listener) {
        mAccountListener = listener;
    }

    public void setProfileListener(PairListener listener) {
        mProfileListener = listener;
    }

    public void onResume() {
        if (mRefreshFlag && hasToken()) {
            refreshVipInfo();
        }
    }

    public void setRefreshFlag(boolean refresh) {
        mRefreshFlag = refresh;
    }

    // ---------------------------------------------------------------- user

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    public String getUserId() {
        return getUserName();
    }

    public String getUserID() {
        return getUserName();
    }

    public String getNickName() {
        return get(KEY_NICK);
    }

    public String getUserAvatar() {
        return get(KEY_AVATAR);
    }

    public String getEmail() {
        return get(KEY_EMAIL);
    }

    public String getSessionId() {
        return get(KEY_TOKEN);
    }

    public String getSid() {
        return getSessionId();
    }

    public boolean hasAccount() {
        return !TextUtils.isEmpty(getUserName());
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public boolean hasLoggedIn() {
        return hasAccount() && hasToken();
    }

    public boolean hasZyeid() {
        return !TextUtils.isEmpty(get(KEY_ZYEID));
    }

    public void setZyeid(String zyeid) {
        put(KEY_ZYEID, zyeid);
    }

    public boolean isSynced() {
        return SPHelper.getInstance().getBoolean(KEY_SYNCED + getUserName(), false);
    }

    public String getSubscriptionSku() {
        return get(KEY_SUBSCRIPTION_SKU);
    }

    /**
     * The user info JSON last saved by saveUserInfo, "" when there is none.
     */
    public String getUserInfo() {
        return get(KEY_USER_INFO);
    }

    public void saveUserInfo(String userInfo) {
        put(KEY_USER_INFO, userInfo);
    }

    /** The register type the last sign-in stored. */
    public String getUserType() {
        return get(KEY_REG_TYPE);
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * Switches to the user given and stores the fields of the sign-in answer. The account
     * listener is asked before and told after, when the user changes.
     */
    public void login(String userName, String regType, String nick, String token) {
        String oldUser = getUserName();
        boolean changed = !TextUtils.equals(oldUser, userName);
        if (changed && mAccountListener != null && !mAccountListener.onBeforeAccountChange(oldUser, userName)) {
            return;
        }
        put(KEY_USER_NAME, userName);
        put(KEY_REG_TYPE, regType);
        put(KEY_TOKEN, token);
        setNickName(nick);
        if (changed && mAccountListener != null) {
            mAccountListener.onAfterAccountChange(oldUser, userName);
        }
    }

    public void saveLoginInfo(String userName, String regType, String nick, String token) {
        login(userName, regType, nick, token);
    }

    public void setAccountInfo(String userName, String regType, String nick, String token, String avatar) {
        login(userName, regType, nick, token);
        setAvatar(avatar);
    }

    public void saveAccountInfo(String userName, String regType, String nick, String token, String avatar,
                                String email, int mergeStatus) {
        setAccountInfo(userName, regType, nick, token, avatar);
        put(KEY_EMAIL, email);
        SPHelper.getInstance().setInt(KEY_MERGE_STATUS, mergeStatus);
    }

    public void changeUser(String userName, String token) {
        login(userName, get(KEY_REG_TYPE), getNickName(), token);
    }

    public void changeUserWithNick(String userName, String token, String nick, String avatar) {
        login(userName, get(KEY_REG_TYPE), nick, token);
        if (avatar != null) {
            setAvatar(avatar);
        }
    }

    public void updateRequestInfo(String pendingToken, app.account.AccountRequest bindState) {
        put(KEY_PENDING_TOKEN, pendingToken);
        put(KEY_BIND_STATE, bindState == null ? null : bindState.name());
    }

    public void savePhoneRecord(String account, LoginType loginType) {
        put(KEY_PHONE_ACCOUNT, account);
        put(KEY_PHONE_LOGIN_TYPE, loginType == null ? null : loginType.name());
    }

    /**
     * Signs out: every field of the account is removed.
     */
    public void clearAccount() {
        String oldUser = getUserName();
        String[] keys = {KEY_USER_NAME, KEY_REG_TYPE, KEY_NICK, KEY_TOKEN, KEY_AVATAR, KEY_EMAIL,
                KEY_MERGE_STATUS, KEY_ZYEID, KEY_PENDING_TOKEN, KEY_BIND_STATE, KEY_AMOUNT, KEY_LEVEL,
                KEY_USER_MODE, KEY_PHONE_ACCOUNT, KEY_PHONE_LOGIN_TYPE, KEY_USER_INFO, KEY_SUBSCRIPTION_SKU};
        for (String key : keys) {
            SPHelper.getInstance().remove(key);
        }
        if (mAccountListener != null) {
            mAccountListener.onAfterAccountChange(oldUser, "");
        }
    }

    // ---------------------------------------------------------------- profile

    public void setNickName(String nick) {
        put(KEY_NICK, nick);
        if (mProfileListener != null) {
            mProfileListener.onPairReady(KEY_NICK, nick);
        }
    }

    public void setAvatar(String avatar) {
        put(KEY_AVATAR, avatar);
        if (mProfileListener != null) {
            mProfileListener.onPairReady(KEY_AVATAR, avatar);
        }
    }

    public void setUserAvatar(String avatar) {
        setAvatar(avatar);
    }

    public void setAmount(int amount) {
        SPHelper.getInstance().setInt(KEY_AMOUNT, amount);
    }

    public void setLevel(int level) {
        SPHelper.getInstance().setInt(KEY_LEVEL, level);
    }

    /**
     * The vip level of the user, -1 when not a vip.
     */
    public void setUserMode(int mode) {
        SPHelper.getInstance().setInt(KEY_USER_MODE, mode);
    }

    public void updateVip(int level) {
        setUserMode(level);
    }

    /**
     * setNickName and setAvatar write through already; this is kept for the callers that end an
     * edit with it.
     */
    public void save() {
        if (mProfileListener != null) {
            mProfileListener.onPairReady(KEY_NICK, getNickName());
        }
    }

    public void refreshUserInfo() {
        if (mProfileListener != null) {
            mProfileListener.onPairReady(KEY_NICK, getNickName());
            mProfileListener.onPairReady(KEY_AVATAR, getUserAvatar());
        }
    }

    /**
     * Asks the server for the user's vip state; AccountVipListener stores the level it gets.
     */
    public void refreshVipInfo() {
        if (!hasToken()) {
            return;
        }
        mRefreshFlag = false;
        RequestUtil.onGetData(true, false, URL.USER_INFO, new AccountVipListener(this));
    }

    // ---------------------------------------------------------------- request parameters

    /**
     * "usr=name" for the query of a request URL.
     */
    public String getQueryParams() {
        return "usr=" + Util.urlEncode(getUserName());
    }

    /**
     * The query parameters plus the session: "usr=name&zysid=token".
     */
    public String getUrlParams() {
        return getQueryParams() + "&zysid=" + getSid();
    }

    /**
     * Signs the content with the user's session token, so the server can tell that the request
     * comes from this session.
     */
    public String sign(String content) {
        return MD5.getMD5(getSessionId() + content);
    }

    public String getSign(String url) {
        return sign(url);
    }

    /**
     * Encrypts the MD5 digest of the content with the server's public key (RSA takes no more than
     * 117 bytes, so the digest is sent instead of the content).
     */
    public String rsaEncrypt(String content) {
        return RsaUtil.encryptWithPublicKey(MD5.getMD5(content), SERVER_PUBLIC_KEY);
    }

    /**
     * The key that the current user's local records are encoded with: records of one user don't
     * decode under another.
     */
    public String computeUserHash() {
        return MD5.getMD5(getUserName());
    }

    private String get(String key) {
        return SPHelper.getInstance().getString(key, "");
    }

    private void put(String key, String value) {
        SPHelper.getInstance().setString(key, value == null ? "" : value);
    }
}
