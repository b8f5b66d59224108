package app.fee;

import com.torbedor.iReader.app.APP;
import app.host.SmsSender;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsFeeBatch extends FeeItem {
    public String[] smsAddresses;
    public String[] smsContents;
    public int sendIndex;
    public int confirmWaitMillis;

    @Override
    public boolean initFromJson(JSONObject json) {
        try {
            smsAddresses = json.getString("SmsAddress").split(" ");
            smsContents = json.getString("SmsContent").split(" ");
            sendIndex = Integer.parseInt(json.getString("SendSmsIndex"));
            confirmWaitMillis = json.getInt("ConfirmWait") * 1000;
            return true;
        } catch (JSONException e) {
            LOG.E("json", "FeeSMS2 initFormJson error");
            return false;
        }
    }

    @Override
    public void execute() {
        if (sendIndex >= smsAddresses.length) {
            APP.sendEmptyMessage(602);
            return;
        }
        SmsSender.sendWithCallback(
                smsAddresses[sendIndex],
                smsContents[sendIndex],
                new SmsFeeBatchCallback(this),
                this);
    }
}
