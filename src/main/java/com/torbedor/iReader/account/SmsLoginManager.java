/*
 * Logs in by sending an SMS that carries a fresh UUID, then posting that UUID to the server until
 * the server reports a login, a non-retry error, or 30 seconds pass. startLogin must be called on
 * a thread with a Looper: it builds the handler, posts the timeout message and sends the SMS. The
 * SMS callback starts polling on a worker thread through SmsRetryTask, and SmsHttpListener calls
 * requestSms again while the server answers 30016. The result reaches the LoginCallback through
 * onLoginSucceeded or onLoginFailed, and both cancel the pending timeout message.
 */
package com.torbedor.iReader.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import app.host.SmsSender;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.http.HttpRequest2;

// 纯短信登录（isbind==1）
public class SmsLoginManager extends BaseAccountTask {

    /**
     * Negative codes are local errors; server codes such as 30016 reach onLoginFailed unchanged.
     */
    public static final int ERROR_FAILED = -1;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_NETWORK = -3;
    public static final int ERROR_NOT_LOGGED_IN = -4;

    private static final String DEFAULT_CHANNEL = "12114";
    /**
     * %s receives the unique id; this format is also the fallback when the configured one is empty
     * or cannot be used.
     */
    private static final String DEFAULT_CONTENT_FORMAT = "\u9605\u8bfb#REG:%s";
    /**
     * Bounds the whole login: both the delayed message and isTimedOut use this 30,000 ms.
     */
    private static final int TIMEOUT_MS = 30000;
    private static final int MSG_SUCCESS = 100;
    /**
     * Same value as the failure case in SmsHandler, carried with arg1 ERROR_TIMEOUT; SmsRetryTask
     * removes it by the literal 200.
     */
    private static final int MSG_TIMEOUT = 200;
    private static final int MIN_INTERVAL_MS = 3000;
    /**
     * Server code on which SmsHttpListener polls again instead of failing.
     */
    private static final int ERROR_CODE_RETRY = 30016;

    Handler handler;
    /**
     * Set by every failure, and requestSms stops polling once it is set; success leaves it false.
     */
    private boolean finished;
    /**
     * Starts at 0, so the first poll never sleeps.
     */
    private long lastRequestTime;
    /**
     * Separate from the base class start time, and used only by isTimedOut.
     */
    private long startTime2;
    private HttpRequest2 httpRequest;
    LoginCallback listener;
    String uniqueId;
    private OnHttpsEventListener httpListener = new SmsHttpListener(this);

    public SmsLoginManager() {
    }


    public void startLogin() {
        recordStartTime();
        createHandler();
        // The handler must exist before this posts the timeout message to it.
        scheduleTimeout();
        uniqueId = generateUniqueId();
        // The timeout clock starts here, so the 30 s also covers the SMS send.
        startTime2 = System.currentTimeMillis();

        if (listener != null) {
            listener.onLoginStart();
        }

        // SIM operator codes as strings; any value other than 0, 1 or 3, or an empty one, keeps
        // the unknown keys.
        final String CMCC = String.valueOf(0);
        final String UNICOM = String.valueOf(1);
        final String TELECOM = String.valueOf(3);

        String sendChannelKey = "login_sms_channel_unknow";
        String msgFormatKey = "login_sms_format_unknow";
        String operatorType = DeviceInfor.getSimOperator();
        if (!TextUtils.isEmpty(operatorType)) {
            if (UNICOM.equals(operatorType)) {
                sendChannelKey = "login_sms_channel_unicom";
                msgFormatKey = "login_sms_format_unicom";
            } else if (TELECOM.equals(operatorType)) {
                sendChannelKey = "login_sms_channel_telecom";
                msgFormatKey = "login_sms_format_telecom";
            } else if (CMCC.equals(operatorType)) {
                sendChannelKey = "login_sms_channel_cmcc";
                msgFormatKey = "login_sms_format_cmcc";
            }
        }

        String channel = null;
        String msgContent = null;
        // Channel and format come from SPHelper with built-in defaults. If String.format rejects
        // the stored format, msgContent stays null and the checks below fall back to the defaults.
        try {
            String msgFormat = SPHelper.getInstance().getString(msgFormatKey,
                    DEFAULT_CONTENT_FORMAT);
            channel = SPHelper.getInstance().getString(sendChannelKey, DEFAULT_CHANNEL);
            msgContent = String.format(msgFormat, uniqueId);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        if (TextUtils.isEmpty(msgContent)) {
            msgContent = String.format(DEFAULT_CONTENT_FORMAT, uniqueId);
        }

        LOG.E("LOG", "channel:" + channel);

        // SmsSendCallback decides the next step: code 1 starts polling and code 0 fails the login.
        SmsSender.sendWithCallback(channel, msgContent, new SmsSendCallback(this), null);
    }

    public void setListener(LoginCallback callback) {
        this.listener = callback;
    }

    /**
     * Blocks the calling thread so polls are at least 3000 ms apart: a repeat 1200 ms after the
     * last poll sleeps 1800 ms. It runs on the SmsRetryTask thread or on the thread that delivers
     * HTTP events.
     */
    void requestSms(String profileId) {
        if (finished) {
            return;
        }
        // isTimedOut has already reported the failure, so returning is enough here.
        if (isTimedOut()) {
            return;
        }

        try {
            long elapsed = System.currentTimeMillis() - lastRequestTime;
            // elapsed > 0 skips the sleep when the clock did not advance or went backwards.
            if (elapsed < MIN_INTERVAL_MS && elapsed > 0) {
                Thread.sleep(MIN_INTERVAL_MS - elapsed);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        lastRequestTime = System.currentTimeMillis();

        Map<String, String> params = buildParams();

        // Each poll gets a new request object, and all of them share the one listener.
        httpRequest = new HttpRequest2(httpListener);
        String url = URL.addCommonParamsIfNeeded("https://account.example/user/slogin/sms");
        httpRequest.postForm(url, params);
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(SmsRequestKeys.KEY_VER, "1.0");
        params.put(SmsRequestKeys.KEY_CHANNEL_ID, Device.CUSTOMER_ID);
        params.put(SmsRequestKeys.KEY_VERSION_ID, Device.DEFAULT_PARTNER_ID);
        // The imei field carries the encoded Android id.
        params.put(SmsRequestKeys.KEY_IMEI, DeviceInfor.getEncodedAndroidId());
        params.put(SmsRequestKeys.KEY_DEVICE, DeviceInfor.deviceModel);
        params.put(SmsRequestKeys.KEY_USER_NAME, Account.getInstance().getUserName());
        params.put(SmsRequestKeys.KEY_UNIQUE_ID, uniqueId);
        params.put(SmsRequestKeys.KEY_IS_BINDME, "1");
        signParams(params);
        return params;
    }

    private String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Unless success or failure removes it first, this reaches SmsHandler after 30 s as message
     * 200 with arg1 -2 and fails the login with a timeout.
     */
    private void scheduleTimeout() {
        Message msg = new Message();
        msg.what = MSG_TIMEOUT;
        msg.arg1 = ERROR_TIMEOUT;
        handler.sendMessageDelayed(msg, TIMEOUT_MS);
    }

    private void createHandler() {
        handler = new SmsHandler(this);
    }

    /**
     * Also fails the login itself: a login started at T and checked at T + 30,001 ms calls
     * onLoginFailed(ERROR_TIMEOUT).
     */
    private boolean isTimedOut() {
        long elapsed = System.currentTimeMillis() - startTime2;
        if (elapsed > TIMEOUT_MS) {
            onLoginFailed(ERROR_TIMEOUT);
            return true;
        }
        return false;
    }

    /**
     * Shows a toast for every code except not-logged-in and 0, and the listener gets no session
     * and false flags.
     */
    void onLoginFailed(int errorCode) {
        finished = true;
        if (errorCode != ERROR_NOT_LOGGED_IN && errorCode != 0) {
            APP.showToast(APP.getResources()
                    .getString(R.string.sms_login_fail));
        }
        handler.removeMessages(MSG_TIMEOUT);
        if (listener != null) {
            listener.onLoginResult(false, errorCode, null, false, false);
        }
    }

    /**
     * Runs on the handler thread after message 100 and reads the base task fields set while
     * parseLoginResponse succeeded; finished stays false.
     */
    final void onLoginSucceeded() {
        APP.showToast(APP.getResources()
                .getString(R.string.sms_login_succ));
        handler.removeMessages(MSG_TIMEOUT);
        if (listener != null) {
            if (listener != null) {
                listener.onLoginResult(true, 0, pcodeSid, isNewlyBind, mergedFlag);
            }
        }
    }

    class SmsRequestKeys {
        static final String KEY_VER = "ver";
        static final String KEY_CHANNEL_ID = "channel_id";
        static final String KEY_VERSION_ID = "version_id";
        static final String KEY_IMEI = "imei";
        static final String KEY_DEVICE = "device";
        static final String KEY_USER_NAME = "user_name";
        static final String KEY_UNIQUE_ID = "unique_id";
        static final String KEY_IS_BINDME = "is_bindme";
    }
}
