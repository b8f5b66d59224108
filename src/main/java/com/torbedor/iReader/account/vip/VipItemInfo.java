/*
 * Holds a name and description parsed from a JSON object. fromJson fills missing keys with empty
 * strings through optString. A null argument throws inside the try, so the method returns null
 * instead of an object.
 */
package com.torbedor.iReader.account.vip;

import org.json.JSONObject;

public class VipItemInfo {

    private String desc;

    private String name;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static VipItemInfo fromJson(JSONObject jsonObject) {
        try {
            VipItemInfo info = new VipItemInfo();
            info.setName(jsonObject.optString("name"));
            info.setDesc(jsonObject.optString("desc"));
            return info;
        } catch (Exception e) {

        }
        return null;
    }
}
