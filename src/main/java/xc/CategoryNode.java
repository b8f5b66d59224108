/*
 * Category entry that adds display settings to NodeBase's name, url and enabled flag, built from
 * JSON by parse.
 */
package xc;

import org.json.JSONObject;

public class CategoryNode extends NodeBase {
    public int showType;
    public String showCategory;
    public int    showDefault;

    public void setShowDefault(int showDefault) {
        this.showDefault = showDefault;
    }

    public String getShowCategory() {
        return showCategory;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowCategory(String showCategory) {
        this.showCategory = showCategory;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowDefault() {
        return showDefault;
    }

    /**
     * Absent keys become 0 or the empty string through the opt getters. A null object throws
     * inside the try, so the method returns null.
     */
    public static CategoryNode parse(JSONObject jo) {
        try {
            CategoryNode node = new CategoryNode();
            node.name = jo.optString("name");
            node.showType = jo.optInt("showType");
            node.showDefault = jo.optInt("showDefault");
            node.showCategory = jo.optString("showCategory");
            node.url = jo.optString("url");
            return node;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
