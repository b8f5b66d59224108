/*
 * Fetches the signed-in user's profile from the server and reports it to a UserKeys listener.
 * fetchInfo builds a signed, timestamped parameter map with buildParams, tells the listener it is
 * starting, and posts to the user-info URL. The HTTP callback sends a transport failure straight
 * to onResult(false) with errno -1, and sends a received body to handleResponse. handleResponse
 * stores the body on the Account singleton and, when a listener is set, copies nick, avatar, phone
 * and sex into the result Bundle through saveProfile. setListener has to be called before
 * fetchInfo, or onStart is not seen.
 */
package app.account;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AccountInfoFetcher {

    public HttpChannel httpRequest;
    /**
     * Receives onStart and onResult; every notification in this class is skipped while it is null.
     */
    public UserKeys listener;

    public AccountInfoFetcher() {
    }

    /**
     * Request parameter names; the first three are signed, and SIGN is added after the signature
     * is computed.
     */
    public class RequestKeys {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String SIGN = "sign";
        public static final String TIMESTAMP = "timestamp";
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String PHONE = "phone";
        public static final String SEX = "sex";
    }

    public void setListener(UserKeys listener) {
        this.listener = listener;
    }

    public void fetchInfo() {
        Map<String, String> params = buildParams();
        HttpChannel httpRequest = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                // 0: request failed, 5: response received
                if (event == 0) {
                    if (listener != null) {
                        // Transport failures have no server code, so -1 keeps them apart from
                        // codes parsed out of a response.
                        Bundle bundle = new Bundle();
                        bundle.putInt("errno", -1);
                        listener.onResult(false, bundle);
                    }
                } else if (event == 5) {
                    handleResponse((String) obj);
                }
            }
        });
        if (listener != null) {
            listener.onStart();
        }
        httpRequest.post(URL.buildUrl(URL.USER_INFO_QUERY),
                params);
    }

    public Map<String, String> buildParams() {
        // The TreeMap keeps keys in alphabetical order: session_id, timestamp, user_name, and
        // later sign.
        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(RequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));

        // The signature covers only the three fields put above, because SIGN is inserted
        // afterwards.
        String sortedParamStr = Util.getSortedParamStr(params);
        String sign = Account.getInstance().sign(sortedParamStr);
        params.put(RequestKeys.SIGN, sign);
        return params;
    }

    public boolean handleResponse(String response) {
        Bundle result = new Bundle();
        // If parsing throws before these are read, code stays 0 and msg stays empty, so a
        // malformed reply is reported as errno 0 with an empty errmsg.
        int code = 0;
        String msg = "";
        try {
            JSONObject resp = new JSONObject(response);
            code = resp.getInt(ResponseKeys.CODE);
            if (code == 0) {
                // getJSONObject throws when body is absent or is not an object, which leads to the
                // catch and the failure report below.
                JSONObject body = resp.getJSONObject(ResponseKeys.BODY);
                if (body != null) {
                    // The user info is saved even with no listener; only the Bundle fill and the
                    // callback depend on one.
                    Account.getInstance().saveUserInfo(body.toString());
                    if (listener != null) {
                        saveProfile(body.toString(), result);
                        listener.onResult(true, result);
                    }

                    // Returning here skips the failure report below, so a success produces one
                    // onResult call.
                    return true;
                }
            } else {
                msg = resp.optString(ResponseKeys.MSG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            result.putInt("errno", code);
            result.putString("errmsg", msg);
            listener.onResult(false, result);
        }
        return false;
    }

    private void saveProfile(String body, Bundle result) {
        try {
            // Missing fields come back as empty strings, and sex as 0, through the opt getters.
            JSONObject data = new JSONObject(body);
            String nick = data.optString(ResponseKeys.NICK);
            String avatar = data.optString(ResponseKeys.AVATAR);
            String phone = data.optString(ResponseKeys.PHONE);
            int sex = data.optInt(ResponseKeys.SEX);

            result.putString(ResponseKeys.NICK, nick);
            result.putString(ResponseKeys.AVATAR, avatar);
            result.putString(ResponseKeys.PHONE, phone);
            // The sex value is stored under its own key, next to the nick string just put
            // there.
            result.putInt(ResponseKeys.SEX, sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
