/*
 * Shared base for account requests: subclasses build parameter maps, sign them with signParams,
 * post them, and hand the response text to parseLoginResponse. On success, parseLoginResponse
 * writes the returned user into the Account singleton and then calls refreshAccountState. The
 * response fields code, pcodeSid, isNewlyBind and mergedFlag stay on the instance so listeners can
 * read them after parsing. A class-wide start time lets a task tell whether a newer attempt began
 * after its own recordStartTime call; every read and write of it locks on the class.
 */
package com.torbedor.iReader.account;

import android.os.SystemClock;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.tools.Util;

import java.util.Map;

import org.json.JSONObject;

import util.StringUtils;

public abstract class BaseAccountTask implements CountdownHandler {

    /**
     * Result codes stored in code or passed to callbacks; the listeners report RESULT_FAIL when a
     * request fails or its code can't be read, and parseLoginResponse sets RESULT_USER_MISMATCH.
     */
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_USER_MISMATCH = -2;
    public static final int RESULT_ERROR_OTHER = -10;

    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGN = "sign";

    /**
     * Set by subclasses before the reply arrives; during parsing, isLoginFlow reads loginType and
     * savePhoneRecord receives both account and loginType.
     */
    protected LoginType loginType;
    protected String account;
    /**
     * Filled in by parseLoginResponse and read by the listeners right after it returns; code holds
     * the server code or RESULT_USER_MISMATCH.
     */
    protected int code;
    protected boolean isNewlyBind;
    protected boolean mergedFlag;
    protected String pcodeSid;
    protected AccountChangeListener changeListener;

    /**
     * Shared by all tasks: the latest value from recordStartTime or markStartTime, compared
     * against each task's own startTime.
     */
    private static long lastStartTime;
    private long startTime;

    /**
     * Moves the shared value without touching any task's own startTime, so a task waiting on an
     * earlier start sees isStartTimeUnchanged() return false and drops its reply.
     */
    public static void markStartTime() {
        synchronized (BaseAccountTask.class) {
            lastStartTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Stamps this task and the shared value together under the class lock, making this the newest
     * attempt. Example: task A records 1000, then task B records 1500; A's later check compares
     * 1500 with 1000 and fails, while B's passes.
     */
    @Override
    public void recordStartTime() {
        synchronized (BaseAccountTask.class) {
            startTime = SystemClock.uptimeMillis();
            lastStartTime = startTime;
        }
    }

    @Override
    public boolean isStartTimeUnchanged() {
        synchronized (BaseAccountTask.class) {
            return lastStartTime == startTime;
        }
    }

    public void setChangeListener(AccountChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Parse login response JSON, populate Account singleton.
     * @param response JSON string from HTTP callback
     * @return true if login succeeded, false otherwise
     */
    protected boolean parseLoginResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when the field is missing, so a reply without a code counts as
            // success here and parsing continues into the body.
            code = json.optInt(ResponseKeys.CODE);
            if (code != 0) {
                return false;
            }

            // getJSONObject throws when body is missing, which lands in the catch and returns
            // false with code left at 0.
            JSONObject body = json.getJSONObject(ResponseKeys.BODY);
            String username = body.optString(ResponseKeys.NAME);
            String regType = body.optString(ResponseKeys.REG_TYPE);
            String token = body.optString(ResponseKeys.TOKEN, "");
            String nick = body.optString(ResponseKeys.NICK, "");
            String avatar = body.optString(ResponseKeys.AVATAR, "");
            String zyeid = body.optString(ResponseKeys.ZYEID, "");
            // pcodeSid stays null when absent, unlike the text fields above, which default to
            // empty.
            pcodeSid = body.optString(ResponseKeys.PCODE_SID, null);
            isNewlyBind = body.optBoolean(ResponseKeys.IS_NEWLY_BIND, false);
            mergedFlag = body.optBoolean(ResponseKeys.MERGED_FLAG, false);
            int amount = body.optInt(ResponseKeys.AMOUNT, -1);

            int fid = body.optInt(ResponseKeys.FID, -1);
            String language = body.optString(ResponseKeys.LANGUAGE, "");
            // Saved only when both are present, e.g. fid 12 with language "en" calls
            // saveSolution("12", "en"); a missing fid (-1) or an empty language leaves the stored
            // solution untouched.
            if (fid != -1 && !StringUtils.isEmpty(language)) {
                SolutionConfig.getInstance().saveSolution("" + fid, language);
            }

            // In the ChangePwd and BundPhone flows the returned user name must equal the current
            // one; otherwise code becomes -2 and nothing is saved, because this check runs before
            // any Account write.
            if (!isLoginFlow() && isOtherUser(username)) {
                code = RESULT_USER_MISMATCH;
                return false;
            }

            // Check with listener before switching account
            if (changeListener != null && isLoginFlow()
                && !changeListener.onBeforeAccountChange(Account.getInstance().getUserName(), username)) {
                // A veto leaves code at 0, so callers see failure together with a zero code.
                return false;
            }

            // Save the account fields
            Account.getInstance().setAccountInfo(username, regType, nick, token, avatar);
            Account.getInstance().setZyeid(zyeid);
            Account.getInstance().savePhoneRecord(account, loginType);
            Account.getInstance().setLevel(amount);

            // Runs after the new account is stored, so its hasAccount and hasZyeid checks see the
            // values just saved.
            refreshAccountState();
            return true;
        } catch (Exception e) {
            // Any parse or Account failure ends here with false; fields assigned before the
            // failure, such as code or pcodeSid, keep their new values.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True for every type except ChangePwd and BundPhone, including a null loginType, which is
     * what EmailTask leaves it as.
     */
    protected boolean isLoginFlow() {
        return loginType != LoginType.ChangePwd && loginType != LoginType.BundPhone;
    }

    protected boolean isOtherUser(String username) {
        return !Account.getInstance().getUserName().equals(username);
    }

    /**
     * The timestamp (epoch milliseconds) is added first so the hash covers it, then the hash is
     * stored under sign; the map is changed in place, and any key added after this call is not
     * covered.
     */
    public static void signParams(Map<String, String> params) {
        params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String sign = Security.hash(Util.getSortedParamStr(params));
        params.put(KEY_SIGN, sign);
    }

    /**
     * Ensure account state is valid: auto-login if there is no account, fetch the zyeid if missing.
     */
    public static void refreshAccountState() {
        // Starts an automatic login when no account exists; for an existing account without a
        // zyeid, fetches one for the current user name; with both present it does nothing.
        if (!Account.getInstance().hasAccount()) {
            new AutoLogin().autoLogin();
        } else if (!Account.getInstance().hasZyeid()) {
            new EyeIdFetcher().fetch(Account.getInstance().getUserName());
        }
    }

    public static String getCachedValue() {
        return SolutionConfig.getInstance().getSolutionId();
    }

    /**
     * Any value StringUtils.isEmpty flags is returned as "" instead.
     */
    public static String getCachedLanguage() {
        String lang = SolutionConfig.getInstance().getLanguage();
        return StringUtils.isEmpty(lang) ? "" : lang;
    }

    /**
     * JSON field names read by parseLoginResponse; CODE and BODY sit at the top level, the others
     * inside body.
     */
    public static class ResponseKeys {
        static final String CODE = "code";
        static final String MSG = "msg";
        static final String BODY = "body";
        static final String NAME = "name";
        static final String REG_TYPE = "reg_type";
        static final String NICK = "nick";
        static final String AVATAR = "avatar";
        static final String TOKEN = "token";
        static final String NEW_PHONE = "newphone";
        static final String PCODE_SID = "pcode_sid";
        static final String IS_NEWLY_BIND = "is_newly_bind";
        static final String MERGED_FLAG = "merged_flag";
        static final String ZYEID = "zyeid";
        static final String FID = "fid";
        static final String LANGUAGE = "language";
        static final String AMOUNT = "amount";
    }
}
