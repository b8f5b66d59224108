package push;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.thirdplatform.push.PushHelper;
import com.torbedor.iReader.thirdplatform.push.PushNotifier;

/**
 * 推送注册设置：服务器最后一次接受的推送 token，以及注册时的用户、渠道(p2)和合作方(p3)，
 * 由 PushCidReporter 在注册成功后写入 SPHelper (PushHelper's keys).
 */
public class PushSettings {
    public static PushSettings instance;

    public static PushSettings getInstance() {
        if (instance == null) {
            synchronized (PushSettings.class) {
                if (instance == null) {
                    instance = new PushSettings();
                }
            }
        }
        return instance;
    }

    /**
     * 用户、渠道或合作方与上次注册时不同，则用保存的 token 重新向服务器注册。
     * Nothing is sent without a stored token or a user name; the stored values are only replaced
     * when the server accepts the new registration.
     */
    public void refresh() {
        String token = SPHelper.getInstance().getString(PushHelper.KEY_CID, "");
        String userName = Account.getInstance().getUserName();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userName)) {
            return;
        }
        String registeredUser = SPHelper.getInstance().getString(PushHelper.KEY_USER, "");
        String registeredP2 = SPHelper.getInstance().getString(PushHelper.KEY_P2, "");
        String registeredP3 = SPHelper.getInstance().getString(PushHelper.KEY_P3, "");
        if (userName.equals(registeredUser) && Device.CUSTOMER_ID.equals(registeredP2)
                && Device.DEFAULT_PARTNER_ID.equals(registeredP3)) {
            return;
        }
        PushNotifier.getInstance().requestPushData("iReaderAndroid", token,
                PushHelper.TYPE_DEFAULT, userName);
    }
}
