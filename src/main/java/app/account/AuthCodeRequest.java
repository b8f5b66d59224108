/*
 * Requests an authorization code for an app id over HTTP and blocks the calling thread until the
 * reply arrives. fetchAuthCode posts the signed parameters from buildParams, then waits on lock.
 * The HTTP listener parses the reply into authorizationCode and resultCode, then sets finished
 * under lock before calling notifyAll. Checking finished inside the synchronized block means a
 * reply that lands before the wait begins is not missed. If no successful reply is parsed, the
 * caller gets whatever authorizationCode already held, null at first.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AuthCodeRequest {
    public ActionCallback callback;
    public HttpChannel httpRequest;
    public String authorizationCode;
    /**
     * Set from the reply's code field; 0 is the only value parseResponse treats as success.
     */
    public int resultCode;
    // 同步锁
    public final Object lock = new Object();

    public boolean finished;

    /**
     * 请求授权码，阻塞直到请求结束
     *
     * @return 返回授权code
     */
    public String fetchAuthCode(String appId, String packageName, String signMsgMd5){
        Map<String, String> params = buildParams(appId);
        HttpChannel request = new HttpChannel(listener);
        request.post(URL.appendURLParam(URL.OPEN_AUTHCODE_GENERATE), params);
        synchronized (lock){
            if(!finished){
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return authorizationCode;
    }

    private OnHttpEventListener listener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpChannel task, int event, Object data) {
            // Event 5 hands over the reply text to parse, while event 0 only releases the waiting
            // caller and leaves authorizationCode as it was; any other event is ignored and the
            // caller keeps waiting.
            switch (event) {
                case 0:
                    notifyFinished();
                    break;
                case 5:
                    parseResponse((String)data);
                    notifyFinished();
                    break;
            }
        }
    };

    private void notifyFinished() {
        synchronized (lock) {
            finished = true;
            lock.notifyAll();
        }
    }

    /**
     * Returns true only when code is 0 and body holds authorization_code; malformed JSON or a
     * missing key is caught and yields false, and resultCode may already be set by then.
     */
    public boolean parseResponse(String result){
        try {
            JSONObject json = new JSONObject(result);
            resultCode = json.getInt(Response.CODE);

            if (resultCode == 0) {
                JSONObject body = json.getJSONObject(Response.BODY);
                authorizationCode = body.getString(Response.AUTHORIZATION_CODE);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public Map<String, String> buildParams(String appId){
        // A TreeMap keeps the keys sorted, so the signed string and the posted map list the
        // parameters in the same ascending order.
        SortedMap<String, String> params = new TreeMap<String, String>();

        params.put(SignParams.USER_NAME, Account.getInstance().getUserName());
        params.put(SignParams.SESSION_ID, Account.getInstance().getSessionId());
        params.put(SignParams.TIMESTAMP, String.valueOf(System.currentTimeMillis()));

        // 被调用应用信息
        params.put(SignParams.APP_ID, appId);

        // 对请求参数按照参数名称首字母升序排序
        String str = Util.getSortedParamStr(params);

        // The signature covers the four parameters above; sign is added afterwards, so it is not
        // part of its own input.
        String sign = Account.getInstance().sign(str);
        params.put(SignParams.SIGN, sign);

        return params;
    }

    public class SignParams {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String APP_ID = "app_id";
        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_HASH = "package_hash";
        public static final String TIMESTAMP = "timestamp";
        public static final String SIGN = "sign";
    }

    public class Response {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";

        // body
        public static final String AUTHORIZATION_CODE = "authorization_code";
    }
}
