/*
 * Handles the reply to HuaFuBaoOrder's order-id request. A success event is parsed as a JSON
 * object, and its status and random are written onto the order. Status "ok" in any letter case
 * sends message 609 carrying the order in a Bundle; every other outcome sends 602 with the order's
 * requestId.
 */
package app.fee;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;
import org.json.JSONTokener;

class OrderIdListener implements OnHttpEventListener {
    final HuaFuBaoOrder owner;

    OrderIdListener(HuaFuBaoOrder feeHuaFuBao) {
        this.owner = feeHuaFuBao;
    }

    @Override
    public void onHttpEvent(HttpChannel channel, int type, Object object) {
        switch (type) {
            case 5:
                try {
                    String data = (String) object;
                    JSONTokener jsonParser = new JSONTokener(data);
                    // A reply that is not a JSON object fails this cast and lands in the catch, as
                    // does a missing status or random key.
                    JSONObject rootObject = (JSONObject) jsonParser.nextValue();
                    owner.status = rootObject.getString("status");
                    owner.random = rootObject.getString("random");
                    if (owner.status.equalsIgnoreCase("ok") == true) {
                        Message msg = new Message();
                        msg.what = 609;
                        Bundle data2 = new Bundle();
                        data2.putSerializable("feeHuaFuBao", owner);
                        msg.setData(data2);
                        APP.sendMessage(msg);
                    } else {
                        APP.sendMessage(602,
                                owner.requestId, 0);
                    }
                } catch (Exception ex) {
                    LOG.E("ireader2", "reqOrderID error:json");
                    APP.sendMessage(602, owner.requestId,
                            0);
                }
                break;
            case 0:
                // On failure, the event object is logged as the error text.
                String data = (String) object;
                LOG.E("ireader2", "reqOrderID error:" + data);
                APP.sendMessage(602,
                        owner.requestId, 0);
                break;
        }
    }
}
