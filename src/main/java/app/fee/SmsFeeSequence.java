package app.fee;

import com.torbedor.iReader.app.APP;
import app.host.SmsSender;
import com.torbedor.iReader.tools.LOG;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsFeeSequence extends FeeItem implements Serializable {
    private static final long serialVersionUID = 5704536694389572697L;

    public String[] smsAddresses;
    public String[] smsContents;
    public int confirmWaitMillis;
    public int sendIndex;

    @Override
    public boolean initFromJson(JSONObject json) {
        try {
            smsAddresses = json.getString("SmsAddress").split(" ");
            smsContents = json.getString("SmsContent").split(" ");
            confirmWaitMillis = json.getInt("ConfirmWait") * 1000;
            sendIndex = 0;
            return true;
        } catch (JSONException e) {
            LOG.E("json", "FeeSMS3 initFormJson error");
            return false;
        }
    }

    @Override
    public void execute() {
        sendNext();
    }

    public void sendNext() {
        if (sendIndex >= smsAddresses.length) {
            APP.sendEmptyMessage(602);
            return;
        }
        SmsSender.sendWithCallback(
                smsAddresses[sendIndex],
                smsContents[sendIndex],
                new SmsFeeSequenceCallback(this),
                this);
        sendIndex++;
    }
}
