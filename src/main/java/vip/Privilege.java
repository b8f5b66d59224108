/*
 * Holds one VIP privilege's name and description, which parse reads from a JSON object.
 */
package vip;

import org.json.JSONObject;

public class Privilege {
    public String desc;
    public String name;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String s) {
        this.name=s;
    }

    /**
     * Missing keys become empty strings through optString. A null object throws inside the try and
     * yields null, so privilege lists can contain null entries.
     */
    public static Privilege parse(JSONObject object) {
        try {
            Privilege privilege = new Privilege();
            privilege.setName(object.optString("name"));
            privilege.setDesc(object.optString("desc"));
            return privilege;
        } catch (Exception e) {
            return null;
        }
    }
}
