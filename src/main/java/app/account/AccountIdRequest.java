/*
 * Requests an account id for a user name and throttles the request to one every two minutes. The
 * throttle uses a static timestamp, so it applies across every instance of the class. When the
 * response has code 0 and a non-empty zyeid, parseAccount stores that id in the Account singleton
 * and posts an EventAccountReady event. An optional StatusCallback gets onStart just before the
 * send and onResult when the HTTP listener fires with event type 0 or 5.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.EventAccountReady;

import event.EventBusHelper;

import java.util.HashMap;
import java.util.Map;

import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

public class AccountIdRequest {
    /**
     * Static, so all instances share one throttle window. It starts at 0, which means the first
     * call in a process is not held back by it.
     */
    public static long lastRequestTime;
    /**
     * 2 * 60 * 1000 = 120,000 ms.
     */
    public static final int MIN_INTERVAL_MS = 2 * 60 * 1000;
    public HttpChannel request;public int resultCode;
    public StatusCallback callback;

    /**
     * Returns true only when code is 0 and body.zyeid is non-empty. resultCode holds the parsed
     * code even when the method returns false, and it keeps its old value if parsing throws first.
     */
    private boolean parseAccount(String xml) {
        try {
            JSONObject     root = new JSONObject(xml);
            resultCode = root.getInt(ResponseKeys.CODE);
            if (resultCode == 0) {
                JSONObject body = root.getJSONObject(ResponseKeys.BODY);
                String zyeid = body.getString(ResponseKeys.ZYEID);
                if (!TextUtils.isEmpty(zyeid)) {
                    Account.getInstance().setZyeid(zyeid);
                    EventBusHelper.post(new EventAccountReady());
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Map<String, String> buildParams(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.USER_NAME, account);
        AbsAccountRequest.signParams(params);
        return params;
    }

    public void request(String account) {
        long now = System.currentTimeMillis();
        // Math.abs also throttles when the clock has moved backwards by less than the window.
        // Example: last 1,000,000 and now 1,060,000 gives 60,000, which is below 120,000, so the
        // call returns with no callback at all.
        if (Math.abs(now - lastRequestTime) < MIN_INTERVAL_MS) {
            return;
        }
        // The time is stored before the send, so a request that fails still blocks retries for the
        // whole window.
        lastRequestTime = now;
        request = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int eventType, Object param) {
                switch (eventType) {
                    // Event 0 is reported as a failure with status -1. Event 5 carries the
                    // response string, and its parsed code goes out as the status.
                    case 0:
                        if (AccountIdRequest.this.callback != null) {
                            AccountIdRequest.this.callback.onResult(false, -1);
                        }
                        break;
                    case 5:
                        boolean success = parseAccount((String) param);
                        if (AccountIdRequest.this.callback != null) {
                            AccountIdRequest.this.callback.onResult(success, resultCode);
                        }
                        break;
                }
            }
        });
        Map<String, String> params = buildParams(account);
        if (callback != null) {
            callback.onStart();
        }

        request.send(URL.buildUrl(URL.SID_LOGIN), params);
    }

    public class ParamKeys {
        public static final String USER_NAME = "user_name";
    }

    public class ResponseKeys {
        public static final String BODY = "body";
        public static final String ZYEID = "zyeid";
        public static final String CODE = "code";
    }
}
