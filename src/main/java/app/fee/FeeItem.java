package app.fee;

import com.torbedor.iReader.app.APP;
import app.host.SmsSender;

import org.json.JSONObject;

public abstract class FeeItem {
    public int requestId;

    public abstract boolean initFromJson(JSONObject json);
    public abstract void execute();

    public void requestAsync(String message) {
        APP.showCallbackDialog(message, FeeItem::onRequestDone, null);
    }

    private static void onRequestDone(Object result) {
        SmsSender.reset();
        APP.removeMessages(606);
        APP.sendEmptyMessage(603);
    }

    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
}
