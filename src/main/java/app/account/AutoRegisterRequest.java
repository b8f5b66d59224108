/*
 * Registers or logs in the device account automatically by posting device parameters to the
 * auto-login endpoint, retrying when that fails. register updates the register time, calls
 * saveLocalUptime, notifies the ResultCallback2 listener and then posts. The callback ignores any
 * event for which isUptimeUnchanged returns false. A transport error or a failed parse schedules
 * register again after two seconds through retryRunnable on the application handler. The exception
 * is a veto by the account change listener, in which case the listener gets onResult(false,
 * errorCode) instead. On success the account is saved, EventAccountReady is posted and new-user
 * flags are written to SPHelperTemp.
 */
package app.account;


import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import event.EventBusHelper;
import util.StringUtil;

public class AutoRegisterRequest extends AbsAccountRequest {
    /**
     * Static, so it is shared by all instances; register moves it forward only after at least
     * REFRESH_INTERVAL_MS has passed.
     */
    public static long lastRegisterTime;
    public static int retryCount;
    public static final int MAX_RETRIES = 3; // 最大重试次数
    public static final int REFRESH_INTERVAL_MS = 2 * 60 * 1000; // 两分钟（毫秒）
    public ResultCallback2 listener;
    /**
     * Set by parseRegisterResponse when the change listener refuses the switch, and reset at the
     * start of each parse.
     */
    private boolean changeVetoed;

    public void setListener(ResultCallback2 listener) {
        this.listener = listener;
    }

    /**
     * Kept in a field so scheduleRetry posts the same Runnable on every retry.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            LOG.debug("账号注册：重试-->注册");
            register();
        }
    };

    private void scheduleRetry() {
        IreaderApplication.getInstance().getHandler().postDelayed(retryRunnable, 2000L);
    }

    @Deprecated
    private void handleRetryLimit() {
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            register();
        } else {
            EventBusHelper.post(new EventAccountRegisterFailed());
            if (listener != null) {
                listener.onResult(false, -1);
            }
        }
    }

    /**
     * 尝试进行自动登录/注册request
     * 该方法会执行注册请求，并处理开始事件、错误事件、以及服务器响应。
     */
    public void register() {
        long currentTime = System.currentTimeMillis();
        // Example: with lastRegisterTime at 100,000 and a call at 250,000, the gap of 150,000 is
        // at least 120,000, so it becomes 250,000; a call at 180,000 would leave it at 100,000.
        // Math.abs also lets it move when the clock has gone back two minutes or more.
        if (Math.abs(currentTime - lastRegisterTime) >= REFRESH_INTERVAL_MS) {
            // 更新最后一次刷新时间戳
            lastRegisterTime = currentTime;
        }
        saveLocalUptime();
        if (listener != null) {
            listener.onStart();
        }
        Map<String, String> params = deviceParams();
        LOG.debug("账号注册：开始请求");
        // 0: request failed, 5: response received
        RequestUtil.onPostData("https://api.bookapp.example/user/login/auto", params, (httpChannel, event, obj) -> {
            if (event == 0) {
                if (!isUptimeUnchanged()) {
                    return;
                }
                LOG.debug("账号注册：EVENT_ON_ERROR，失败，延迟2s重试");
                scheduleRetry();
            } else if (event == 5) {
                if (!isUptimeUnchanged()) {
                    return;
                }
                boolean result = parseRegisterResponse((String) obj);
                // A veto is final: the listener is told of the failure and no retry is scheduled.
                if (!result && changeVetoed) {
                    if (listener != null) {
                        listener.onResult(false, errorCode);
                    }
                } else if (!result) {
                    LOG.debug("账号注册：parseResultError, 失败，延迟2s重试");
                    scheduleRetry();
                } else {
                    // 完全注册成功
                    EventBusHelper.post(new EventAccountReady());
                    if (listener != null) {
                        listener.onResult(result, errorCode);
                    }
                    // The date key includes the user name that parseRegisterResponse just saved,
                    // and the value uses the yyyy-MM-dd pattern in the default locale.
                    SPHelperTemp.getInstance().setBoolean("key_is_new_user", true);
                    SPHelperTemp.getInstance().setBoolean("key_is_new_user_above_920", true);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    SPHelperTemp.getInstance().setString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), sdf.format(new Date()));
                }
            }
        });
    }


    private boolean parseRegisterResponse(String response) {
        changeVetoed = false;
        try {
            JSONObject resp = new JSONObject(response);
            // optInt returns 0 when code is missing, so a reply without a code goes on to read
            // body.
            errorCode = resp.optInt("code");

            if (errorCode != 0) {
                return false;
            }

            // getJSONObject throws when body is absent; the catch returns false and a retry
            // follows.
            JSONObject body = resp.getJSONObject("body");
            String userName = body.optString("name");
            String type = body.optString("reg_type");
            String sessionId = body.optString("token", "");
            String nick = body.optString("nick", "");
            String zyeid = body.optString("zyeid", "");
            int fid = body.optInt("fid", -1);
            String language = body.optString("language", "");
            // login return the  solution id and language
            if (fid != -1 && !StringUtil.isEmpty(language)) {
                SalesSolutionConfig.getInstance().setSolutionAndLanguage("" + fid, language);
            }

            if (changeListener != null) {
                // A veto from the change listener returns false and marks the veto, so the caller
                // does not schedule another retry.
                boolean isChange = !changeListener.onBeforeAccountChange(Account.getInstance().getUserName(), userName, -1);
                if (isChange) {
                    changeVetoed = true;
                    return false;// cancel do not login
                }
            }

            Account.getInstance().saveLoginInfo(userName, type, nick, sessionId);
            Account.getInstance().setZyeid(zyeid);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


}
