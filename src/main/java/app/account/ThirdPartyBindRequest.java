/*
 * Binds a third-party login to the current account by posting the provider's ids and token along
 * with device details, reporting to a bind listener. bind checks the required ids, notifies start
 * and posts with httpListener2. httpListener2 turns each HTTP event into onBundComplete, or into
 * onBundCancel when isActive returns false. buildParams extends the parent's map with device,
 * channel, locale and bind flags.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import app.region.LanguageUtil;

import java.util.Map;

import org.json.JSONObject;

public class ThirdPartyBindRequest extends ThirdPartyAuthRequest {

    /**
     * Server code that means success; parseResult compares resultCode with it.
     */
    public static final int EVENT_SUCCESS = 0;

    // 0: request failed, 5: response received
    public OnHttpEventListener httpListener2 = (httpChannel, event, obj) -> {
        // A transport failure on an active request is reported with error number -1.
        if (event == 0) {
            if (isActive()) {
                if (bindListener != null) {
                    bindListener.onBundComplete(false, -1);
                }
            } else {
                if (bindListener != null) {
                    bindListener.onBundCancel();
                }
            }
        }else if(event == 5){
            if (isActive()) {
                // Parsing happens only while active, so a cancelled request never updates
                // resultCode.
                boolean success = parseResult((String)obj);
                if (bindListener != null) {
                    bindListener.onBundComplete(success, resultCode);
                }
            } else {
                if (bindListener != null) {
                    bindListener.onBundCancel();
                }
            }
        }
    };

    private boolean parseResult(String response) {
        try{
            JSONObject object = new JSONObject(response);
            // optInt yields 0 for a missing code, which equals EVENT_SUCCESS, so such a reply
            // counts as success; a reply that is not JSON returns false and leaves resultCode as
            // it was.
            resultCode = object.optInt("code");
            if (resultCode == EVENT_SUCCESS) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public Map<String, String> buildParams(String userId, int loginType, String openId, String token,
                                    String nick, String avatar, String phone) {
        // The parent's parameters come first, and keys added here overwrite any of the same name.
        Map<String, String> params = super.buildParams(userId, loginType, openId, token, nick, avatar, phone);
        params.put("imei", DeviceInfor.getDeviceId());
        params.put("ver", "1.0");
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.APP_UPDATE_VERSION);
        params.put("device", DeviceInfor.deviceModel);
        params.put("user_name", Account.getInstance().getUserName());
        params.put("is_bindme", "1");
        params.put("locale", LanguageUtil.getLanguageTag());
        // is_mergeme is sent only when mergeAccount is set, while is_bindme is sent as 1 on every
        // call.
        if (mergeAccount) {
            params.put("is_mergeme", "1");
        }
        return params;
    }

    @Override
    public void bind(String userId, int loginType,
                        String openId, String token,
                        String nick, String avatar,
                        String phone){
        // A missing user id, open id or token cancels the bind before anything is started or sent.
        if (TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(openId)
                || TextUtils.isEmpty(token)) {
            if (bindListener != null) {
                bindListener.onBundCancel();
            }
            return;
        }
        if (bindListener != null) {
            bindListener.onBundStart();
        }
        notifyStart();
        try{
            // An exception thrown while posting is reported as a failed bind with -1, after
            // onBundStart has already fired.
            RequestUtil.onPostData(true, "https://api.bookapp.example/user/bind/third",
                    buildParams(userId, loginType, openId, token, nick, avatar, phone), httpListener2);
        }catch (Exception e){
            if (bindListener != null) {
                bindListener.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }
}
