/*
 * Holds a user's VIP account state parsed from a JSON object: expiry, level, renew time, remaining
 * days and the auto-renew flag. A level below zero means not VIP, which is the test that both
 * isVip and isValidLevel apply.
 */
package com.torbedor.iReader.account.vip;

import org.json.JSONObject;

public class VipAccountInfo {

    private String expireAt;

    private int level;

    private String renewTime;

    private int remainingDays;

    private boolean renewEnabled;

    public VipAccountInfo() {

    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRenewTime() {
        return renewTime;
    }

    public void setRenewTime(String renewTime) {
        this.renewTime = renewTime;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public boolean isRenewEnabled() {
        return renewEnabled;
    }

    public void setRenewEnabled(boolean renewEnabled) {
        this.renewEnabled = renewEnabled;
    }

    /**
     * Null counts as not VIP. When the "level" key is missing, fromJson stores -1, so such info
     * also fails this check.
     */
    public static boolean isVip(VipAccountInfo vipInfo) {
        return vipInfo != null && vipInfo.getLevel() >= 0;
    }

    public static boolean isValidLevel(int level) {
        return level >= 0;
    }

    /**
     * Missing keys fall back to the optString, optInt and optBoolean defaults (empty string, 0,
     * false), except level, which defaults to -1. A null argument throws inside the try, so the
     * method returns null instead of an object.
     */
    public static VipAccountInfo fromJson(JSONObject jsonObject) {
        try {
            VipAccountInfo info = new VipAccountInfo();
            info.setExpireAt(jsonObject.optString("expire_at"));
            info.setLevel(jsonObject.optInt("level", -1));
            info.setRenewTime(jsonObject.optString("renew_time"));
            info.setRemainingDays(jsonObject.optInt("remaining_days"));
            info.setRenewEnabled(jsonObject.optBoolean("is_renew_enabled"));
            return info;
        } catch (Exception e) {

        }
        return null;
    }
}
