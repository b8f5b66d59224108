/*
 * Shared base for account requests that parses a login or bind JSON reply into the singleton
 * Account and discards stale replies. Stale replies are caught by comparing a per-instance uptime
 * stamp with a class-wide one. A subclass calls saveLocalUptime before sending and
 * isUptimeUnchanged when the reply arrives. A later saveLocalUptime or saveGlobalUptime from any
 * request moves the shared stamp, so the older reply reads as outdated. parseLoginResponse records
 * errorCode, may refuse a conflicting user, lets changeListener veto the switch, saves the account
 * and then calls ensureAccountSynced; static helpers sign parameter maps and gather device
 * identifiers.
 */
package app.account;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbsAccountRequest implements UptimeTracker {

    /**
     * Sentinel for a missing fid; the solution and language pair is stored only when fid differs
     * from it.
     */
    public static final int NO_VALUE = -1;
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGN = "sign";
    public static final int ERROR_UNKNOWN = -10;
    /**
     * Set by parseLoginResponse when a non-binding request (ChangePwd or BundPhone) gets back a
     * user name other than the current account's.
     */
    public static final int ERROR_CONFLICT = -2;

    /**
     * Stamp of the most recent request start across all instances, read and written under the
     * class lock.
     */
    public static long lastGlobalUptime;
    /**
     * Stamp this instance took at its last saveLocalUptime; a fresh instance holds 0.
     */
    public long localUptime;

    /**
     * Request kind: ChangePwd and BundPhone count as not binding an account, every other value,
     * null included, counts as binding.
     */
    public AccountRequest bindState;

    /**
     * Fallbacks used after a successful parse when the reply's nick or avatar is null.
     */
    public String defaultNick;
    public String defaultAvatar;
    /**
     * Passed with bindState to Account.updateRequestInfo after a successful parse.
     */
    public String pendingToken;
    public int errorCode;
    public String pcodeSid;
    public boolean newlyBound;
    public boolean mergedFlag;
    public AccountChangeListener changeListener; // 账号绑定前后帐号变化监听器

    public static class ResponseKeys {
        public static final String CODE = "code";
        public static final String BODY = "body";
        public static final String NAME = "name";
        public static final String REG_TYPE = "reg_type";
        public static final String TOKEN = "token";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String THIRD_BIND_EMAIL = "third_bind_email";
        public static final String FID = "fid";
        public static final String LANGUAGE = "language";
        public static final String PCODE_SID = "pcode_sid";
        public static final String IS_NEWLY_BIND = "is_newly_bind";
        public static final String MERGED_FLAG = "merged_flag";
        public static final String AMOUNT = "amount";
        public static final String ZYEID = "zyeid";
        public static final String MERGE_STATUS = "mergeStatus";
        public static final String NEWPHONE = "newphone";
        public static final String MSG = "msg";
    }

    /**
     * Moves the shared stamp without touching any localUptime, so every outstanding request then
     * fails isUptimeUnchanged unless uptimeMillis returns the same value.
     */
    public synchronized static void saveGlobalUptime() {
        lastGlobalUptime = SystemClock.uptimeMillis();
    }

    /**
     * True only if no saveLocalUptime or saveGlobalUptime has run since this instance's own
     * saveLocalUptime.
     */
    @Override
    public boolean isUptimeUnchanged() {
        synchronized (AbsAccountRequest.class) {
            return lastGlobalUptime == localUptime;
        }
    }

    /**
     * Example: with bindState ChangePwd this returns false, so a reply for another user name
     * becomes a conflict instead of switching accounts.
     */
    public boolean isBoundAccount() {
        return bindState != AccountRequest.ChangePwd && bindState != AccountRequest.BundPhone;
    }

    @Override
    public void saveLocalUptime() {
        synchronized (AbsAccountRequest.class) {
            // Both stamps are set together under the class lock, making this request the newest
            // and invalidating replies to any earlier one.
            lastGlobalUptime = localUptime = SystemClock.uptimeMillis();
        }
    }

    public void setChangeListener(AccountChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    public boolean isDifferentUser(String newUserName) {
        return !Account.getInstance().getUserName().equals(newUserName);
    }

    /**
     * errorCode takes the server code on each parsed reply; if the text is not JSON, errorCode
     * keeps its earlier value and false is returned.
     */
    public boolean parseLoginResponse(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt(ResponseKeys.CODE);
            this.errorCode = code;
            if (code == 0) {
                // getJSONObject throws when body is missing, which lands in the catch and returns
                // false.
                JSONObject body = obj.getJSONObject(ResponseKeys.BODY);
                String userName = body.optString(ResponseKeys.NAME);
                String regType = body.optString(ResponseKeys.REG_TYPE);
                String token = body.optString(ResponseKeys.TOKEN, "");
                String nick = body.optString(ResponseKeys.NICK, "");
                String avatar = body.optString(ResponseKeys.AVATAR, "");
                String zyeid = body.optString(ResponseKeys.ZYEID, "");
                String bindEmail = body.optString(ResponseKeys.THIRD_BIND_EMAIL, "");
                // pcodeSid, newlyBound and mergedFlag are set before the conflict check, so they
                // reflect this reply even when the method returns false.
                pcodeSid = body.optString(ResponseKeys.PCODE_SID, null);
                newlyBound = body.optBoolean(ResponseKeys.IS_NEWLY_BIND, false);
                mergedFlag = body.optBoolean(ResponseKeys.MERGED_FLAG, false);
                int amount = body.optInt(ResponseKeys.AMOUNT, -1);
                int fid = body.optInt(ResponseKeys.FID, NO_VALUE);
                String language = body.optString(ResponseKeys.LANGUAGE, "");
                int mergeStatus = body.optInt(ResponseKeys.MERGE_STATUS, -1);

                // 假如有FID和language对应的值存入到SalesSolutionConfig
                if (fid != NO_VALUE && !util.StringUtil.isEmptyString(language)) {
                    // fid is passed as its decimal string, e.g. 12 becomes "12".
                    SalesSolutionConfig.getInstance().setSolutionAndLanguage(fid + "", language);
                }
                // A non-binding request must get back the current user; otherwise nothing is saved
                // and errorCode becomes ERROR_CONFLICT.
                if (!isBoundAccount() && isDifferentUser(userName)) {
                    errorCode = ERROR_CONFLICT;
                    return false;
                } else {
                    if (changeListener != null && isBoundAccount()) {
                        // The listener sees old name, new name and mergeStatus before anything is
                        // written; a false return aborts with errorCode still 0.
                        if (!changeListener.onBeforeAccountChange(Account.getInstance().getUserName(), userName, mergeStatus)) {
                            return false;
                        }
                    }
                    if (util.StringUtil.isNullString(nick)) {// 无配置就用默认的
                        nick = defaultNick;
                    }
                    if (util.StringUtil.isNullString(avatar)) {// 无配置就用默认的
                        avatar = defaultAvatar;
                    }
                    Account.getInstance().saveAccountInfo(userName, regType, nick, token, avatar, bindEmail, mergeStatus);
                    Account.getInstance().setZyeid(zyeid);
                    Account.getInstance().updateRequestInfo(pendingToken, bindState);
                    Account.getInstance().setAmount(amount);
                    // Runs last so its hasAccount, hasToken and hasZyeid checks see the values
                    // just saved.
                    ensureAccountSynced();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With no account it starts auto-registration and stops; otherwise an ImeiLogin when there is
     * no token and an id request when there is no zyeid, both possibly in one call.
     */
    public static void ensureAccountSynced() {
        if (!Account.getInstance().hasAccount()) {
            AutoRegisterRequest request = new AutoRegisterRequest();
            request.register();
            return;
        }
        if (!Account.getInstance().hasToken()) {
            app.login.ImeiLogin imeiLogin = new app.login.ImeiLogin();
            imeiLogin.login(Account.getInstance().getUserName());
        }
        // The zyeid is fetched (get_on_empty_set) while the account has none.
        if (!Account.getInstance().hasZyeid()) {
            AccountIdRequest finishSync = new AccountIdRequest();
            finishSync.request(Account.getInstance().getUserName());
        }
    }

    public static void signParams(Map<String, String> params) {
        // The timestamp is added before hashing, so it is covered by the sign; an existing sign
        // entry would also be hashed before being overwritten.
        params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String raw = Util.getSortedParamStr(params);
        String sign = Security.hash(raw);
        params.put(KEY_SIGN, sign);
    }

    public static String getSolutionValue() {
        return SalesSolutionConfig.getInstance().getSolutionIdOrDefault();
    }

    /**
     * Unlike getSolutionValue, which defers to the config's own default, this maps an id
     * StringUtil treats as empty to "".
     */
    public static String getSolutionString() {
        String result = SalesSolutionConfig.getInstance().solutionId;
        if (util.StringUtil.isEmptyString(result)) {
            result = "";
        }
        return result;
    }

    /**
     * The device identifiers the account requests send: the advertising id (a fetch is started but
     * not waited for, so it may still be empty) and the device id. Dev builds send none.
     */
    protected static Map<String, String> deviceParams() {
        // The fetch is only started when the current id is empty.
        if (TextUtils.isEmpty(DeviceInfor.getAdvertisingId())) {
            DeviceInfor.fetchAdvertisingId(APP.getAppContext());
        }
        Map<String, String> params = new HashMap<>();
        if (!Util.isDevFlavour()) {
            params.put("aaid", DeviceInfor.getAdvertisingId());
            params.put("device_id", DeviceInfor.getDeviceId());
        }
        return params;
    }
}
