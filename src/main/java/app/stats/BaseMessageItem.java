/*
 * Wraps a subclass's JSON body in an envelope of msgid and bodydata when serialized.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessageItem extends ReportItem {

    int msgId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public abstract byte[] toBodyBytes();

    @Override
    public byte[] toBytes() {
        JSONObject json = new JSONObject();
        try {
            // The body bytes are parsed back as a JSON object before msgid is set, so body text
            // that is not an object yields an empty {} envelope.
            byte[] body = toBodyBytes();
            JSONObject bodyJson = new JSONObject(new String(body));
            json.put("msgid", getMsgId());
            json.put("bodydata", bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String report = json.toString();
        return report.getBytes();
    }
}
