/*
 * Sends password reset and change requests. Each of the three public methods fills a HashMap of
 * form fields, signs it with BaseAccountTask.signParams, creates a fresh HttpRequest2 bound to the
 * shared PasswordChangeListener, calls callback.onStart and then posts the form. The result
 * reaches callback through that listener. setListener must be called before a request for onStart
 * and onResult to be delivered.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpsEventListener;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpRequest2;

public class PasswordChanger extends BaseAccountTask {

    /**
     * A single listener instance serves every request, so the results of overlapping calls all go
     * to the same callback field.
     */
    private OnHttpsEventListener eventListener = new PasswordChangeListener(this);

    /**
     * Replaced on each call, so only the most recent request is referenced.
     */
    private HttpRequest2 httpRequest;

    /**
     * Package-private so that PasswordChangeListener can read it. While it is null, start and
     * result events are dropped.
     */
    StatusCallback callback;

    public enum ResetType {
        RestByPcodeSid,
        ChangeByOldPwd,
        ChangeByPcode
    }

    /**
     * Sends only pcode_sid and the new password, without the session and device fields that the
     * two change methods add.
     */
    public void resetPassword(String pcodeSid, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("pcode_sid", pcodeSid);
        params.put("password", newPassword);
        // signParams is called once every field is in the map. A field put after this call would
        // be sent but not passed through signing.
        BaseAccountTask.signParams(params);
        this.httpRequest = new HttpRequest2(this.eventListener);
        if (this.callback != null) {
            this.callback.onStart();
        }
        this.httpRequest.postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/user/spassword/ssreset"), params);
    }

    /**
     * Same sid-based request as resetPassword, plus session_id, device model, version id and
     * channel id.
     */
    public void changePasswordBySid(String pcodeSid, String newPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("pcode_sid", pcodeSid);
        params.put("password", newPwd);
        params.put(PasswordRequestKeys.KEY_SESSION_ID, Account.getInstance().getSessionId());
        params.put(PasswordRequestKeys.KEY_DEVICE, DeviceInfor.deviceModel);
        params.put(PasswordRequestKeys.KEY_VERSION_ID, Device.DEFAULT_PARTNER_ID);
        params.put(PasswordRequestKeys.KEY_CHANNEL_ID, Device.getCustomerId());
        BaseAccountTask.signParams(params);
        this.httpRequest = new HttpRequest2(this.eventListener);
        if (this.callback != null) {
            this.callback.onStart();
        }
        this.httpRequest.postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/user/spassword/change_by_sid"), params);
    }

    /**
     * Identifies the user by the current user_name and sends old_pwd and new_pwd, with the same
     * session and device fields as changePasswordBySid.
     */
    public void changePassword(String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("old_pwd", oldPwd);
        params.put("new_pwd", newPwd);
        params.put(PasswordRequestKeys.KEY_SESSION_ID, Account.getInstance().getSessionId());
        params.put(PasswordRequestKeys.KEY_DEVICE, DeviceInfor.deviceModel);
        params.put(PasswordRequestKeys.KEY_VERSION_ID, Device.DEFAULT_PARTNER_ID);
        params.put(PasswordRequestKeys.KEY_CHANNEL_ID, Device.getCustomerId());
        BaseAccountTask.signParams(params);
        this.httpRequest = new HttpRequest2(this.eventListener);
        if (this.callback != null) {
            this.callback.onStart();
        }
        this.httpRequest.postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/user/spassword/change"), params);
    }

    public void setListener(StatusCallback listener) {
        this.callback = listener;
    }

    class PasswordRequestKeys {

        static final String KEY_PCODE_SID = "pcode_sid";

        static final String KEY_PASSWORD = "password";

        static final String KEY_USER_NAME = "user_name";

        static final String KEY_PHONE = "phone";

        static final String KEY_PCODE = "pcode";

        static final String KEY_OLD_PWD = "old_pwd";

        static final String KEY_NEW_PWD = "new_pwd";

        static final String KEY_DEVICE = "device";

        static final String KEY_SESSION_ID = "session_id";

        static final String KEY_VERSION_ID = "version_id";

        static final String KEY_CHANNEL_ID = "channel_id";

        PasswordRequestKeys() {
        }
    }

    class PasswordResponseKeys {

        static final String KEY_CODE = "code";

        static final String KEY_MSG = "msg";

        static final String KEY_BODY = "body";

        PasswordResponseKeys() {
        }
    }
}
