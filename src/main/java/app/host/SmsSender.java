/*
 * Sends text messages through SmsManager and reports the send result to one pending callback held
 * in static fields, or hands the number and body to an SMS app. sendWithCallback stores the
 * callback, registers a receiver for the result broadcast, sends, and queues a delayed message
 * with what 6 on the main handler. The receiver reports the result and clears the state; complete
 * reports failure instead. Both go through unregisterPending to drop the receiver and the queued
 * message. Because the state is static, only one send can be pending at a time.
 */
package app.host;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.telephony.SmsManager;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

/**
 * 系统短信发送与短信应用跳转。
 *
 * <p>{@link #sendWithCallback} 发送结果通过回调传回；
 * {@link #sendSms} 直接发送。</p>
 */
public class SmsSender {

    /** 短信发送结果 */
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_SUCCESS = 1;

    /** 回调接口 */
    public interface SmsCallback {
        void onResult(int resultCode, Object customData);
    }

    /** 当前待发送短信的回调 */
    public static SmsCallback callback;

    /** 附加数据 */
    public static Object callbackData;

    /** 发送结果广播接收器 */
    public static BroadcastReceiver receiver;

    /**
     * 取消未决的 receiver 和超时消息，保留回调与附加数据。
     */
    public static void cleanup() {
        // Keeps callback and callbackData, so the receiver can still report through them after
        // detaching itself.
        unregisterPending();
    }

    /**
     * 取消未决的 receiver 和超时消息，并以失败结果通知回调。
     */
    public static void complete() {
        // The receiver is removed first, so a late result broadcast cannot also call the callback.
        unregisterPending();

        // Callback and data are cleared after notifying, so a second call does nothing beyond
        // unregistering.
        if (callback != null) {
            callback.onResult(RESULT_FAILED, callbackData);
            callback = null;
            callbackData = null;
        }
    }

    /**
     * 取消未决的 receiver 和已入队的超时 msg.
     */
    public static void unregisterPending() {
        if (receiver != null) {
            // Nulling the field after one unregister stops a second call from unregistering the
            // same receiver again, which the platform rejects with an exception.
            HostBridgeFacade.getAppContext().unregisterReceiver(receiver);
            receiver = null;
        }
        // Drops the delayed message queued by sendWithCallback; the code 6 must match the what set
        // there.
        HostBridgeFacade.mainHandler().removeMessages(6);
    }

    /**
     * 重置所有状态。
     */
    public static void reset() {
        unregisterPending();
        callback = null;
        callbackData = null;
    }

    /**
     * 获取当前待发送短信回调.
     */
    public static SmsCallback getCallback() {
        return callback;
    }

    /**
     * 获取当前待发送短信回调数据.
     */
    public static Object getCallbackData() {
        return callbackData;
    }

    /**
     * 设置当前待发送短信回调数据.
     */
    public static Object setCallbackData(Object d) {
        return callbackData = d;
    }

    /**
     * 发送短信.
     *
     * @param address 目标号码
     * @param body    短信正文
     */
    public static void sendSms(String address, String body) {
        final SmsManager mSmsManager = SmsManager.getDefault();
        // Long bodies are split into parts. Every part is sent with the same broadcast intent and
        // a null delivery intent.
        ArrayList<String> msgs = mSmsManager.divideMessage(body);
        Intent intent = new Intent("com.torbedor.iReader.smssendresult");
        for (String msg : msgs) {
            // The same request code, intent and flags are used each time, so all parts share one
            // PendingIntent. The first result broadcast detaches the receiver, so only that result
            // reaches the callback.
            final PendingIntent sentPI = PendingIntent.getBroadcast(
                    HostBridgeFacade.getAppContext(), 0, intent, 0);
            mSmsManager.sendTextMessage(address, null, msg, null, sentPI);
        }
    }

    /**
     * 设置回调.
     */
    public static SmsCallback setCallback(SmsCallback v) {
        return callback = v;
    }

    /**
     * 发送短信, 处理结果通过回调接口.
     */
    public static void sendWithCallback(String address, String body, SmsCallback callback, Object callbackData) {
        SmsSender.callback = callback;
        SmsSender.callbackData = callbackData;

        // Runs after the new callback is stored, so an earlier pending receiver and delayed
        // message are dropped without notifying the old callback.
        unregisterPending();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Detaches this receiver and cancels the delayed message before reporting, so the
                // result is delivered once.
                cleanup();
                if (intent.getAction().equals("com.torbedor.iReader.smssendresult")) {
                    // Only Activity.RESULT_OK counts as success; any other result code is reported
                    // as RESULT_FAILED.
                    if (getResultCode() == Activity.RESULT_OK) {
                        getCallback().onResult(RESULT_SUCCESS, getCallbackData());
                    } else {
                        getCallback().onResult(RESULT_FAILED, getCallbackData());
                    }
                }
                setCallback(null);
                setCallbackData(null);
            }
        };

        // 注册广播，用于接收短信是否发送成功
        IntentFilter iff = new IntentFilter("com.torbedor.iReader.smssendresult");
        HostBridgeFacade.getAppContext().registerReceiver(receiver, iff);
        // Send errors are swallowed. In that case no result broadcast arrives, and the delayed
        // message stays queued.
        try {
            sendSms(address, body);
        } catch (Throwable e) {
        }

        // 超时消息
        Message msg = new Message();
        msg.what = 6;
        // The 20000 ms delay goes to the same handler that unregisterPending clears.
        HostBridgeFacade.mainHandler().sendMessageDelayed(msg, 20000L);
    }

    /**
     * 唤起短信应用.
     */
    public static void openSmsApp(String address, String body) {
        // smsto: with the number opens a compose screen, and the body is passed in the sms_body
        // extra.
        Uri uri = Uri.parse("smsto:" + address);
        Intent smsApp = new Intent(Intent.ACTION_SENDTO, uri);
        smsApp.putExtra("sms_body", body);
        startActivityWrapped(HostBridgeFacade.getCurrentContext(), smsApp);
    }

    /**
     * 记录日志后启动 Activity；intent 为空时不做任何事。
     */
    public static void startActivityWrapped(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
