package app.fee;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

public class UnionPayFee extends FeeItem {
    private String channel;
    private JSONObject orderJson;

    public UnionPayFee(String channel) {
        this.channel = channel;
    }

    @Override
    public boolean initFromJson(JSONObject json) {
        this.orderJson = json;
        if (orderJson == null) {
            return false;
        }
        if (channel.equalsIgnoreCase("TCL")) {
            return !TextUtils.isEmpty(orderJson.optString("Tn", ""));
        }
        return true;
    }

    @Override
    public void execute() {
        if (channel.equalsIgnoreCase("TCL")) {
            String tn = orderJson.optString("Tn", "");
            launchPayment("00", tn, null);
        }
    }

    private void launchPayment(String exMode, String tn, String extra) {
        if (APP.getCurrActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("reqOriginalId", 2);
        bundle.putString("ex_mode", exMode);
        bundle.putString("tn", tn);
        bundle.putString("extra", extra);
    }
}
