/*
 * Fetches an auth code for another app and blocks the calling thread until the request ends.
 * buildParams puts user name, session id, timestamp and app id into a sorted map and signs their
 * sorted string through the Account singleton. fetchAuthCode sends the map, then waits on lock
 * until the listener calls signalDone for event type 0 or 5. parseAuthCode stores the reply's code
 * in resultCode and, on code 0, the auth code in authCode, which fetchAuthCode returns.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;


import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

public class SignedAuthCodeRequest {
    public HttpChannel       request;
    public String            authCode;
    /**
     * Guarded by lock. It is checked before waiting, so a reply that arrives before the wait
     * starts does not leave the thread blocked.
     */
    public boolean           finished;
    public int               resultCode;
    public final Object      lock = new Object();
    public ActionCallback callback;

    /**
     * Returns true only when code is 0 and body.auth_code exists. getString throws on a missing
     * key, and that path returns false.
     */
    public boolean parseAuthCode(String xml) {
        try {

            JSONObject     root       = new JSONObject(xml);
            resultCode = root.getInt(ResponseKeys.CODE);
            if (resultCode == 0) {
                JSONObject body = root.getJSONObject(ResponseKeys.BODY);
                authCode = body.getString(ResponseKeys.AUTH_CODE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取账号授权码，阻塞等待请求结束
     *
     * @param sign        作为app_id发送
     * @return auth_code 未取得时可能为null
     */
    public String fetchAuthCode(String sign, String packageName, String packageHash) {
        Map<String, String> params = buildParams(sign);
        new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int eventType, Object param) {
                // Only event types 0 and 5 release the waiting thread. Any other event leaves it
                // blocked.
                switch (eventType) {
                    case 0:
                        signalDone();
                        break;
                    case 5:
                        parseAuthCode((String) param);
                        signalDone();
                        break;
                }
            }
        }).send(URL.buildUrl(URL.AUTH_CODE_URL), params);
        // Blocks the calling thread until signalDone sets finished and calls notifyAll.
        synchronized (lock) {
            if (!finished) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, and the method then returns authCode as it
                    // stands, which may be null.
                    e.printStackTrace();
                }
            }
        }
        return authCode;
    }

    private void signalDone() {
        synchronized (lock) {
            finished = true;
            lock.notifyAll();
        }
    }

    public Map<String, String> buildParams(String appId) {
        // TreeMap keeps the keys in sorted order for getSortedParamStr.
        SortedMap<String, String> map = new TreeMap<String, String>();
        map.put(ParamKeys.USER_NAME, Account.getInstance().getUserName());
        map.put(ParamKeys.SESSION_ID, Account.getInstance().getSessionId());
        map.put(ParamKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        map.put(ParamKeys.APP_ID, appId);

        // 增加签名
        String param = Util.getSortedParamStr(map);
        // The signature is computed over the four entries before sign is added, so sign is not
        // part of its own input.
        map.put(ParamKeys.SIGN, Account.getInstance().signParams(param));
        return map;
    }

    public class ParamKeys {
        public static final String APP_ID = "app_id";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_HASH = "package_hash";
        public static final String SIGN = "sign";
        public static final String USER_NAME = "user_name";
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String AUTH_CODE = "auth_code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
    }
}
