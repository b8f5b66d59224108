/*
 * Holds the display style of a push message: a style code kept as a string, global title, content
 * and background colour strings, and a list of entries with their own colours, image, jump link
 * and two button texts and links. parse fills it from a style code and a JSON object with the keys
 * tfc, cfc, bc and info. The colour getters turn the stored strings into ARGB ints through
 * Color.parseColor and return 0 when a colour is unset.
 */
package push;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtil;

public class MessageStyle implements Serializable {
    public static final long serialVersionUID = 8856256153642669334L;

    public static final int STYLE_0 = 0;
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;
    public static final int STYLE_4 = 4;
    public static final int STYLE_5 = 5;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_4 = 4;
    /**
     * Stays "4" until parse is called; parse also falls back to "4" for an empty code.
     */
    public String style = String.valueOf(STYLE_4);

    /**
     * Remains null until parse meets a non-empty info array.
     */
    public List<Item> items;
    public String backgroundColor;
    public String titleColor;
    public String contentColor;

    /**
     * Inner non-static class, so each Item keeps a reference to its MessageStyle and serializing
     * an Item also serializes that outer object.
     */
    public class Item implements Serializable {
        public int index;
        public int type;
        public String skipUrl;
        public String backgroundColor;
        public String titleColor;
        public String contentColor;
        public String image;
        public String leftButtonText;
        public String leftButtonLink;
        public String rightButtonText;
        public String rightButtonLink;
    }

    /**
     * 获取全局背景色
     */
    public int getBackgroundColor() {
        // Color.parseColor throws IllegalArgumentException for an unknown format, which reaches
        // the caller; "#FF0000", for example, gives 0xFFFF0000.
        return StringUtil.isNullString(backgroundColor) ? 0
                : Color.parseColor(backgroundColor);
    }

    public boolean isStyle5() {
        // True only when style is exactly "5"; null or empty gives false.
        return StringUtil.isNullString(style)?false:style.equals(String.valueOf(STYLE_5));
    }
    /**
     * 获取全局标题色
     */
    public int getTitleColor() {
        return StringUtil.isNullString(titleColor) ? 0
                : Color.parseColor(titleColor);
    }
    /**
     * 获取全局内容色
     */
    public int getContentColor() {
        return StringUtil.isNullString(contentColor) ? 0
                : Color.parseColor(contentColor);
    }
    /**标题色、内容色和背景色均已设置时返回 true*/
    public boolean hasNoColor(){
        return !StringUtil.isNullString(titleColor)
                && !StringUtil.isNullString(contentColor)
                && !StringUtil.isNullString(backgroundColor);
    }

    public void parse(String style,JSONObject object) {
        this.style = style;
        if (TextUtils.isEmpty(style)) {
            this.style = String.valueOf(STYLE_4);
        }
        // A null object returns after the style is set, leaving colours and items as they were.
        if (object == null) {
            return;
        }
        // Missing keys become empty strings, which the getters report as 0.
        titleColor = object.optString("tfc", "");
        contentColor = object.optString("cfc", "");
        backgroundColor = object.optString("bc", "");
        JSONArray infoArray = object.optJSONArray("info");
        // An absent or empty info array leaves items untouched, so items from an earlier parse
        // survive.
        if (infoArray != null && infoArray.length() > 0) {
            items = new ArrayList<>();
            int len = infoArray.length();
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject jb = infoArray.getJSONObject(i);
                    Item item = new Item();
                    // getInt throws when index or type is missing or not numeric; the catch then
                    // drops only that entry and the loop goes on.
                    item.index = jb.getInt("index");
                    item.type = jb.getInt("type");
                    item.skipUrl = jb.optString("skipUrl");
                    item.backgroundColor = jb.optString("bc");
                    item.contentColor = jb.optString("cfc");
                    item.titleColor = jb.optString("tfc");
                    item.image = jb.optString("img");
                    item.leftButtonText = jb.optString("leftButtonText");
                    item.leftButtonLink = jb.optString("leftButtonLink");
                    item.rightButtonText = jb.optString("rightButtonText");
                    item.rightButtonLink = jb.optString("rightButtonLink");
                    items.add(item);
                } catch (JSONException e) {
                }
            }
        }
    }
}
