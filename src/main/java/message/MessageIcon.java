/*
 * Describes one message-entry icon and its badge counts, converts it to and from JSON, and turns a
 * collection of them into a JSON array string. toJsonObject writes six keys and fromJsonObject
 * reads them back. fromJsonObject accepts number either as a plain integer or as a user_system
 * pair.
 */
package message;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图标展示实体类
 */
public class MessageIcon {

    /**
     * 用户图标类型比如 评论，喜欢
     */
    public static final int TYPE_USER = 0;
    /**
     * 系统类型
     */
    public static final int TYPE_SYSTEM = 1;

    /**
     * 控制显示或者隐藏icon
     */
    public boolean isShow;
    /**
     * icon上面的小红点数量
     */
    public int number;
    /**
     * 系统消息数
     */
    public int systemNum;
    /**
     * 用户图标对应数量
     */
    public int userNum;
    /**
     * 图标
     */
    public String url;
    /**
     * 类型 1=系统 0=用户
     */
    public int type;

    /**
     * number is written as an int, so reading it back takes the plain-integer path in
     * fromJsonObject and restores userNum and systemNum from their own keys.
     */
    public JSONObject toJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isShow", isShow);
            jsonObject.put("url", url);
            jsonObject.put("type", type);
            jsonObject.put("number", number);
            jsonObject.put("userNum", userNum);
            jsonObject.put("systemNum", systemNum);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing isShow defaults to true. For a non-integer number, "3_5" gives userNum 3,
     * systemNum 5 and number 8. If that split also fails, fields set before the failure stay and
     * the rest keep their defaults: "3_x" leaves userNum 3, systemNum 0 and number 0.
     */
    public static MessageIcon fromJsonObject(JSONObject jsonObject) {
        MessageIcon icon = new MessageIcon();
        icon.isShow = jsonObject.optBoolean("isShow", true);
        icon.url = jsonObject.optString("url");
        icon.type = jsonObject.optInt("type");
        String numberString = jsonObject.optString("number");
        try {
            icon.number = Integer.parseInt(numberString);
            icon.systemNum = jsonObject.optInt("systemNum");
            icon.userNum = jsonObject.optInt("userNum");
        } catch (Exception e) {
            // number 形如 "用户数_系统数"
            try {
                String[] split = numberString.split("_");
                icon.userNum = Integer.parseInt(split[0]);
                icon.systemNum = Integer.parseInt(split[1]);
                icon.number = icon.userNum + icon.systemNum;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return icon;
    }

    /**
     * Entries keep the collection's iteration order, and an empty collection gives "[]".
     */
    public static String toJsonString(Collection<MessageIcon> icons) {
        JSONArray jsonArray = new JSONArray();
        for (MessageIcon icon : icons) {
            jsonArray.put(icon.toJsonObject());
        }
        return jsonArray.toString();
    }

}
