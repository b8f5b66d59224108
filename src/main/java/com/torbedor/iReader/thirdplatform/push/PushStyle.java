/*
 * Display style of a push. It holds the overall title, content and background colours, a type
 * string that defaults to TYPE_STYLED, and optional per-item StyleInfo entries. parseStyle fills
 * these from a style JSON object with short keys. The colour getters turn the stored strings into
 * ARGB ints.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public class PushStyle implements Serializable {

  public static final int TYPE_PLAIN = 0;

  public static final int TYPE_IMAGE = 1;

  public static final int TYPE_STYLED = 4;

  public static final int TYPE_CUSTOM = 5;

  public static final int LAYOUT_NONE = 0;

  public static final int LAYOUT_TOP = 1;

  public static final int LAYOUT_MIDDLE = 2;

  public static final int LAYOUT_BOTTOM = 3;

  public static final int LAYOUT_FULL = 4;

  public String titleColor;/*标题的字颜色*/

  public String contentColor;

  public String backgroundColor;

  /**
   * One entry of the style "info" array.
   */
  public class StyleInfo {
    public int index;

    public int type;

    public String skipUrl;

    public String backgroundColor;

    public String contentColor;

    public String titleColor;

    public String imageUrl;

    public String leftButtonText;

    public String leftButtonLink;

    public String rightButtonText;

    public String rightButtonLink;
  }

  public String type = String.valueOf(
      PushStyle.TYPE_STYLED);

  public List<StyleInfo> items;

  /**
   * True only when all three overall colours are non-empty; their format is not checked.
   */
  public boolean isComplete() {
    return !StringUtils.isEmpty(titleColor) &&
        !StringUtils.isEmpty(contentColor) &&
        !StringUtils.isEmpty(backgroundColor);
  }

  /**
   * True when type is the text "5", which is TYPE_CUSTOM.
   */
  public boolean isCustomType() {
    return !(StringUtils.isEmpty(type)) &&
        type.equals(String.valueOf(PushStyle.TYPE_CUSTOM));
  }

  public int getContentColor() {
    // An empty colour gives 0, which is fully transparent. Otherwise Color.parseColor is used, so
    // "#FF0000" gives 0xFFFF0000 and an unparseable string throws IllegalArgumentException.
    return StringUtils.isEmpty(contentColor) ? 0 : Color.parseColor(contentColor);
  }

  public int getTitleColor() {
    return StringUtils.isEmpty(titleColor) ? 0 : Color.parseColor(titleColor);
  }

  public int getBackgroundColor() {
    return StringUtils.isEmpty(backgroundColor) ? 0 : Color.parseColor(backgroundColor);
  }

  /**
   * Always replaces type, using "4" when typeStr is empty. Colours and items change only when
   * jsonStyle is present. items is rebuilt only for a non-empty "info" array; otherwise it keeps
   * its earlier value.
   */
  public void parseStyle(String typeStr, JSONObject jsonStyle) {

    type = typeStr;
    if (TextUtils.isEmpty(type)) {
      type = String.valueOf(PushStyle.TYPE_STYLED);
    }
    if (jsonStyle != null) {
      // Keys: "tfc" is the title colour, "cfc" the content colour and "bc" the background; a
      // missing key stores "".
      titleColor = jsonStyle.optString("tfc", "");
      contentColor = jsonStyle.optString("cfc", "");
      backgroundColor = jsonStyle.optString("bc", "");
      JSONArray array = jsonStyle.optJSONArray("info");
      if (array != null && array.length() > 0) {
        items = new ArrayList<StyleInfo>();
        int len = array.length();
        for (int i = 0; i < len; i++) {
          try {
            JSONObject child = array.getJSONObject(i);
            StyleInfo styleInfo = new StyleInfo();

            // index and type are required: getInt throws when either is missing or non-numeric,
            // and the catch drops only that entry. The other fields fall back to "".
            styleInfo.index = child.getInt("index");

            styleInfo.type = child.getInt("type");
            styleInfo.skipUrl = child.optString("skipUrl");
            styleInfo.backgroundColor = child.optString("bc");
            styleInfo.contentColor = child.optString("cfc");
            styleInfo.titleColor = child.optString("tfc");

            styleInfo.imageUrl = child.optString("img");
            styleInfo.leftButtonText = child.optString("leftButtonText");
            styleInfo.leftButtonLink = child.optString("leftButtonLink");
            styleInfo.rightButtonText = child.optString("rightButtonText");
            styleInfo.rightButtonLink = child.optString("rightButtonLink");

            items.add(styleInfo);
          } catch (JSONException e) {
            /*do nothing*/
          }
        }
      }
    }
  }
}
