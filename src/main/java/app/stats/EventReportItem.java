/*
 * Message with id 2 whose body reports one event as event_id and value, plus raised_time when a
 * non-zero raise time has been set.
 */
package app.stats;

import com.torbedor.iReader.tools.LOG;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportItem extends BaseMessageItem {

    private String eventId;
    private long raisedTime;
    private String value;

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared across
     * callers; the text follows the device's default time zone.
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(time);
        return sdf.format(d);
    }

    @Override
    public byte[] toBodyBytes() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("event_id", eventId);
            jsonObj.put("value", value);
            // Zero is treated as unset, so the key is left out instead of formatting the epoch.
            if (raisedTime != 0) {
                String timeStr = formatTime(raisedTime);
                jsonObj.put("raised_time", timeStr);
            }
        } catch (JSONException e) {
            // On failure only this tag is logged, and the partly filled object is still returned.
            LOG.I("EventReportDataItem", "toBytes");
        }

        String reportStr = jsonObj.toString();
        return reportStr.getBytes();
    }

    public EventReportItem() {
        setMsgId(2);
    }

    public long getRaisedTime() {
        return raisedTime;
    }

    public void setRaisedTime(long raisedTime) {
        this.raisedTime = raisedTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
