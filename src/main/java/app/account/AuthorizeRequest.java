/*
 * Sends a signed authorization request built from server-supplied key/value pairs and reports the
 * outcome to a StateListener as an integer state. parseParams turns a JSON object with a keys
 * array and a values object into the starting map. start adds user name, session id and timestamp,
 * signs the sorted parameters, adds the signature and posts to the QR-code URL. Responses and
 * failures pass through onResponse and notifyResult, and both drop their result once cancel has
 * set the cancelled flag.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import com.torbedor.net.HttpChannel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizeRequest {

    public HashMap<String, String> params;
    public HttpChannel httpRequest;
    public StateListener listener;
    /**
     * cancel only sets this flag; callbacks that arrive afterwards are ignored.
     */
    public boolean cancelled = false;

    public class RequestKeys {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String SIGN = "sign";
        public static final String TIMESTAMP = "timestamp";
    }

    public AuthorizeRequest(HashMap<String, String> params){
        this.params = params;
    }

    public void start(StateListener listener) {
        this.listener = listener;
        // With a null or empty map nothing is posted and the listener gets no state, although it
        // has been stored.
        if (params == null || params.isEmpty()) {
            return;
        }

        // states: 1 success, 2 request failed, 3 parse failed
        httpRequest = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                if (event == 5) {
                    onResponse((String) obj);
                } else if (event == 0) {
                    notifyResult(2);
                }
            }
        });


        // These fields are written into the map given to the constructor, so the caller's map is
        // changed in place.
        params.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(RequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String sortedParamStr = Util.getSortedParamStr(params);
        String sign = Account.getInstance().sign(sortedParamStr);
        params.put(RequestKeys.SIGN, sign);

        httpRequest.post(URL.buildFullUrl(URL.SET_QRCODE_URL),
                params);
    }

    public void cancel(){
        cancelled = true;
    }

    private void onResponse(String response) {
        if (cancelled) {
            return;
        }

        try {
            // A code other than 0 produces no callback here; only JSON errors map to state 3.
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            if (code == 0) {
                // The success toast is shown before the listener is told, and only when not
                // cancelled.
                APP.showToast(APP.getResources().getString(R.string.authorize_sucess));
                if (listener != null) {
                    listener.onState(1);
                }
            }
        } catch (JSONException e) {
            notifyResult(3);
        }
    }

    private void notifyResult(int state) {
        if (cancelled) {
            return;
        }

        if (listener != null) {
            listener.onState(state);
        }
    }

    public static HashMap<String, String> parseParams(JSONObject data) {
        HashMap<String, String> params = null;
        try {
            JSONArray keys = data.getJSONArray("keys");
            JSONObject values = data.getJSONObject("values");
            // Example: keys ["a"] with values {"a":"1"} gives {a=1}. A null keys array gives an
            // empty map, while any key or value that cannot be read makes the whole result null.
            int size = keys == null ? 0 : keys.length();
            params = new HashMap<String, String>();
            for (int i = 0; i < size; i++) {
                String key = keys.getString(i);
                String value = values.getString(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

}
