/*
 * Tree node for navigation entries read from JSON. It adds an id, an image URL, an int show flag
 * and child nodes to NodeBase. parse reads one object and recurses into its "children" array.
 */
package xc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavItem extends NodeBase {

    /**
     * 是否显示
     */
    public int            show;
    /**
     * Starts as an empty list so parse can add to it, and stays non-null unless setChildren is
     * passed null.
     */
    public List<NavItem>  children = new ArrayList<>();
    public int            id;
    public String imgUrl;

    public void setId(int id) {
        this.id = id;
    }

    public List<NavItem> getChildren() {
        return children;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public int isShow() {
        return show;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setIsShow(int show) {
        this.show = show;
    }

    public int getId() {
        return id;
    }

    public void setChildren(List<NavItem> children) {
        this.children = children;
    }

    /**
     * Missing keys become 0 or empty strings. Children that parse to null are skipped. A
     * non-object element in "children" makes getJSONObject throw in this call, so this whole node
     * returns null and its own parent drops it along with its subtree.
     */
    public static NavItem parse(JSONObject jo) {
        try {
            NavItem item = new NavItem();
            item.id = jo.optInt("id");
            item.name = jo.optString("name");
            item.url = jo.optString("url");
            item.imgUrl = jo.optString("img_url");
            item.show = jo.optInt("is_show");
            JSONArray jsonArray = jo.optJSONArray("children");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    NavItem child = parse(jsonArray.getJSONObject(i));
                    if (child != null) {
                        item.children.add(child);
                    }
                }
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
