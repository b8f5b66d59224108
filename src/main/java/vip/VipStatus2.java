/*
 * Holds a user's VIP status read from the user_vip_info object: level, expiry, renew time,
 * remaining days, auto-renew flag and product id. parse maps the JSON keys through the setters.
 * isValid then decides by level whether a parsed status counts.
 */
package vip;

import org.json.JSONObject;

@Deprecated
public class VipStatus2 {
    public String getExpireAt() {
        return expireAt;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public boolean isRenewEnabled() {
        return renewEnabled;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRenewTime(String renewTime) {
        this.renewTime = renewTime;
    }
    public String getRenewTime() {
        return renewTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String renewTime;
    public String expireAt;
    public int remainingDays;
    public boolean renewEnabled;
    public String productId;
    public int level;

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setRenewEnabled(boolean renewEnabled) {
        this.renewEnabled = renewEnabled;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * True only for a non-null status whose level is 0 or above. Because parse stores -1 when
     * level is absent, a status whose JSON lacks level is invalid.
     */
    public static boolean isValid(VipStatus2 status2) {
        return null != status2 && isValidLevel(status2.getLevel());
    }

    /**
     * level 非负即视为合法
     */
    public static boolean isValidLevel(int level) {
        return level >= 0;
    }

    public static VipStatus2 parse(JSONObject object) {
        if (null == object) {
            return null;
        }
        try {
            VipStatus2 status = new VipStatus2();
            status.setExpireAt(object.optString("expire_at"));
            // The -1 default marks an absent level; the other keys fall back to empty strings, 0
            // or false.
            status.setLevel(object.optInt("level", -1));
            status.setRenewTime(object.optString("renew_time"));
            status.setRemainingDays(object.optInt("remaining_days"));
            status.setRenewEnabled(object.optBoolean("is_renew_enabled"));
            status.setProductId(object.optString("product_id"));
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
