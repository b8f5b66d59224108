package app.login;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.Map;

import org.json.JSONObject;

import app.account.AbsAccountRequest;

/**
 * Device login for an account that has a user name but no token: the device's ids are sent to
 * /user/login/token (ReaderApi.loginByToken, the same device_id/aaid form as the auto register)
 * and the token it answers is stored for that user.
 */
public class ImeiLogin extends AbsAccountRequest {

    /**
     * @param userName the account the token is for; an answer for another user is not stored
     */
    public void login(final String userName) {
        saveLocalUptime();
        Map<String, String> params = deviceParams();
        // 0: request failed, 5: response received
        RequestUtil.onPostData("https://api.bookapp.example/user/login/token", params, (httpChannel, event, obj) -> {
            if (event == 5 && isUptimeUnchanged()) {
                if (!parseTokenResponse(userName, (String) obj)) {
                    LOG.debug("设备登录：失败 " + errorCode);
                }
            }
        });
    }

    private boolean parseTokenResponse(String userName, String response) {
        try {
            JSONObject resp = new JSONObject(response);
            errorCode = resp.optInt(ResponseKeys.CODE);
            if (errorCode != 0) {
                return false;
            }
            JSONObject body = resp.getJSONObject(ResponseKeys.BODY);
            String name = body.optString(ResponseKeys.NAME);
            String token = body.optString(ResponseKeys.TOKEN, "");
            if (TextUtils.isEmpty(token) || !TextUtils.equals(name, userName) || isDifferentUser(name)) {
                return false;
            }
            Account.getInstance().changeUser(name, token);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
