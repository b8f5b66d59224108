/*
 * Parses a story card into a StoryItem, including the jump link taken from its nested button_info
 * object.
 */
package bookstore;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class StoryItem extends LoadMoreBean {
    public int index;
    public String picUrl;
    public String desc;
    public String title;
    public boolean corner;
    public String jumpUrl;
    public String campaignId;

    public static StoryItem parse(JSONObject obj){
        StoryItem item = new StoryItem();
        item.picUrl = obj.optString("pic_url");
        item.desc = obj.optString("desc");
        // The card title is read from the name key.
        item.title = obj.optString("name");
        // Defaults to false when is_corner is absent.
        item.corner = obj.optBoolean("is_corner",false);
        JSONObject buttonInfo = obj.optJSONObject("button_info");
        item.jumpUrl = buttonInfo.optString("jump_url");
        item.campaignId = obj.optString("campaign_id");
        return item;
    }
}
