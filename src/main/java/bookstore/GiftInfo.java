/*
 * Reads a gift's desc and pic from JSON, and a missing key gives an empty string.
 */
package bookstore;

import org.json.JSONObject;

public class GiftInfo {
    public String desc;
    public String pic;

    public static GiftInfo parse(JSONObject obj) {
        GiftInfo info = new GiftInfo();
        info.desc = obj.optString("desc");
        info.pic = obj.optString("pic");
        return info;
    }
}
