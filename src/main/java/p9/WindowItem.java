/*
 * One scheduled window entry read from a JSONObject: its id, start and end times, url and size.
 */
package p9;

import org.json.JSONObject;

public class WindowItem {

    public int id;
    public long startTime;
    public long endTime;
    public String url;
    public int windSize = 3;

    /**
     * Each missing key falls back to its default, so windSize becomes -1 when absent, replacing
     * the field's initial 3.
     */
    public void parse(JSONObject jsonObject) {
        try {
            id = jsonObject.optInt("id", -1);
            startTime = jsonObject.optLong("startTime", 0);
            endTime = jsonObject.optLong("endTime", 0);
            url = jsonObject.optString("url", "");
            windSize = jsonObject.optInt("windSize", -1);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
