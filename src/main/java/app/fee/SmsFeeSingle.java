package app.fee;

import app.host.SmsSender;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsFeeSingle extends FeeItem {
    public String smsAddress;
    public String smsContent;

    @Override
    public boolean initFromJson(JSONObject json) {
        try {
            smsAddress = json.getString("SmsAddress");
            smsContent = json.getString("SmsContent");
            return true;
        } catch (JSONException e) {
            LOG.E("json", "FeeSMS4 initFormJson error");
            return false;
        }
    }

    @Override
    public void execute() {
        SmsSender.sendSms(smsAddress, smsContent);
    }
}
