/*
 * Message with id 1 whose body carries the device id, user id and app version. These values are
 * captured from Account and Device when the item is constructed and emitted under the keys dev_id,
 * userId and appVer.
 */
package app.stats;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoItem extends BaseMessageItem {

    private String devId;
    private String userId;
    private String appVer;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    @Override
    public byte[] toBodyBytes() {

        JSONObject jsonObj = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an unset field is absent from the body
            // rather than written as null.
            jsonObj.put("dev_id", devId);
            jsonObj.put("userId", userId);
            jsonObj.put("appVer", appVer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String reportStr = jsonObj.toString();
        return reportStr.getBytes();
    }

    public DeviceInfoItem() {
        super();

        setMsgId(1);

        Account account = Account.getInstance();
        // The dev_id value comes from the account's user id, and the userId value below from the
        // account's user name.
        String deviceId = account.getUserId();
        setDevId(deviceId);

        String userId = account.getUserName();
        setUserId(userId);

        String appVer = Device.APP_VERSION;
        setAppVer(appVer);
    }
}
