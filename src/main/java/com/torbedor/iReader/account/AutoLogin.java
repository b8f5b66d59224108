/*
 * Posts an auto-login request and, on failure, calls autoLogin again through retry until the
 * shared retryCount reaches MAX_RETRY_COUNT, then reports onResult(false, -1). Each attempt calls
 * recordStartTime, and a result is acted on only while isStartTimeUnchanged() returns true;
 * otherwise it is ignored. A successful parse logs the account in, stores zyeid, saves the
 * solution config when it is present and starts a nav config fetch.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import util.StringUtils;

/**
 * Automatic login with up to MAX_RETRY_COUNT retries. The retry count is static, so it is shared
 * across instances; it is reset after a successful login or once the retries are used up.
 */
public class AutoLogin extends BaseAccountTask {

    private static final int LOGIN_INTERVAL_MS = 120000;

    private static final int MAX_RETRY_COUNT = 3;

    private static int retryCount;

    private static long lastLoginTime;

    private VerifyCallback listener;

    public void autoLogin() {
        long startTimeMillis = System.currentTimeMillis();
        // lastLoginTime moves only when at least 120000 ms separate it from now; abs also covers a
        // clock set backwards. For example, a stored 100000 and a now of 150000 differ by 50000,
        // so the old value stays.
        if (Math.abs(startTimeMillis - lastLoginTime) >= LOGIN_INTERVAL_MS) {
            lastLoginTime = startTimeMillis;
        }
        recordStartTime();
        if (this.listener != null) {
            this.listener.onStart();
        }
        RequestUtil.onPostData("https://api.ireaderm.net/user/login/auto", null, (source, event, obj) -> handleAutoLoginResult(event, obj));
    }

    private void handleAutoLoginResult(int event, Object obj) {
        switch (event) {
            case 0:
                if (isStartTimeUnchanged()) {
                    // Event 0 counts as a failed attempt and goes through the same retry path as a
                    // failed parse.
                    retry();
                    return;
                }
                return;
            case 5:
                if (isStartTimeUnchanged()) {
                    boolean success = parseAutoLoginResponse((String) obj);
                    if (success) {
                        // Resetting the shared counter on success lets a later failure start with
                        // the full set of retries.
                        retryCount = 0;
                    }
                    if (!success) {
                        retry();
                        return;
                    } else if (this.listener != null) {
                        this.listener.onResult(success, this.code);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    private void retry() {
        // With MAX_RETRY_COUNT 3 there are at most four requests, the first call plus three
        // retries, before failure is reported. The counter then goes back to 0.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            autoLogin();
        } else {
            retryCount = 0;
            if (this.listener != null) {
                this.listener.onResult(false, -1);
            }
        }
    }

    public void setListener(VerifyCallback listener) {
        this.listener = listener;
    }

    private boolean parseAutoLoginResponse(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            this.code = jsonObj.optInt("code");
            if (this.code == 0) {
                JSONObject body = jsonObj.getJSONObject("body");
                String userName = body.optString("name");
                String accountType = body.optString("reg_type");
                String userToken = body.optString("token", "");
                String nick = body.optString("nick", "");
                String zyeid = body.optString("zyeid", "");
                int fid = body.optInt("fid", -1);
                String language = body.optString("language", "");
                // The solution is saved only when both fid and language came back, because -1 and
                // "" are the defaults for absent keys.
                if (!(fid == -1 || StringUtils.isEmpty(language))) {
                    SolutionConfig.getInstance().saveSolution(fid + "", language);
                }
                // A changeListener that returns false from onBeforeAccountChange stops the switch.
                // Nothing is stored, the method returns false, and the caller then retries.
                if (this.changeListener == null || this.changeListener.onBeforeAccountChange(Account.getInstance().getUserName(), userName)) {
                    Account.getInstance().login(userName, accountType, nick, userToken);
                    Account.getInstance().setZyeid(zyeid);
                    NavConfigMgr.getInstance().fetchNavConfig();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
