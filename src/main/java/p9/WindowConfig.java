/*
 * Mutable window settings filled from a JSON string by parse, which sets each field from its key
 * or from a default.
 */
package p9;

import org.json.JSONException;
import org.json.JSONObject;

public class WindowConfig {

    public int size;
    public String url;
    public String html;
    public String title;
    public String style;
    public boolean mask;
    public boolean isClose;
    public boolean maskClose = true;
    public boolean maskTransparent;

    /**
     * Malformed JSON throws in the constructor before any field is set, so every field keeps its
     * prior value. On valid JSON, missing keys take the defaults; for example {} gives size 3 and
     * maskClose true.
     */
    public void parse(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            size = jsonObject.optInt("size", 3);
            url = jsonObject.optString("url", "");
            html = jsonObject.optString("html", "");
            title = jsonObject.optString("title", "");
            style = jsonObject.optString("style", "");
            mask = jsonObject.optBoolean("mask", false);
            isClose = jsonObject.optBoolean("is_close", false);
            maskClose = jsonObject.optBoolean("mask_close", true);
            maskTransparent = jsonObject.optBoolean("mask_transparent", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
