/*
 * A named link with display settings, filled from one JSON object by fromJson.
 */
package app.booklist.model;

import org.json.JSONObject;

/**
 * enabled stays true, as inherited from NamedLink, because fromJson never reads it.
 */
public class HomeEntry extends NamedLink {
    private int showType;
    private int showDefault;
    private String showCategory;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowDefault() {
        return showDefault;
    }

    public void setShowDefault(int showDefault) {
        this.showDefault = showDefault;
    }

    public String getShowCategory() {
        return showCategory;
    }

    public void setShowCategory(String showCategory) {
        this.showCategory = showCategory;
    }

    /**
     * Missing keys give 0 or an empty string; a null entry throws NullPointerException on the
     * first opt call, and the catch turns that into a null return after printing the stack trace.
     */
    public static HomeEntry fromJson(JSONObject entry) {
        try {
            HomeEntry item = new HomeEntry();
            item.name = entry.optString("name");
            item.showType = entry.optInt("showType");
            item.showDefault = entry.optInt("showDefault");
            item.showCategory = entry.optString("showCategory");
            item.url = entry.optString("url");
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
