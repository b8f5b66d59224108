/*
 * Parses a gift group and its nested gift_info array into a GiftGroup, with one GiftInfo per array
 * element kept in array order.
 */
package bookstore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftGroup {
    public String desc;
    public String name;
    public boolean finished;
    public boolean drawable;
    public String giftId;
    public List<GiftInfo> gifts = new ArrayList<>();

    public static GiftGroup parse(JSONObject obj) throws Exception{
        GiftGroup group = new GiftGroup();
        group.desc = obj.optString("desc");
        group.name = obj.optString("name");
        group.finished =obj.optBoolean("is_finished", false);
        group.drawable = obj.optBoolean("is_draw");
        // Read as an int and then turned into text, so a missing gift_id becomes "0".
        group.giftId = String.valueOf(obj.optInt("gift_id"));
        JSONArray array = obj.optJSONArray("gift_info");
        for(int i = 0; i< array.length(); i++){
            // getJSONObject throws if an element is not an object, hence the throws clause.
            GiftInfo info = GiftInfo.parse(array.getJSONObject(i));
            group.gifts.add(info);
        }
        return group;
    }
}
