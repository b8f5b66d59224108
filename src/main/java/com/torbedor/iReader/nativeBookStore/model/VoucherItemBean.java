/*
 * Holds one voucher entry read from JSON. parse fills a new bean with gift date, expiry, use
 * status, gift type, used amount and coupon value, and callers then read it through getters. The
 * row type is not part of the JSON and is set only through setType.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * 代金券子项
 */
public class VoucherItemBean {

    /**
     * Values for mType; a bean built by parse keeps the default 0, which is TYPE_NORMAL, until
     * setType is called.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DATE = 1;

    //单项是否是日期类型
    private int mType;

    private String mAvailableDate;
    private String mExpirationTime;
    private int mGiftType;
    private int mUseStatus;
    private int mUseAmount;
    /**
     * Coupon value; parse reads it with optInt, so it always fits in an int before being widened
     * to long.
     */
    private long mValue;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getAvailableDate() {
        return mAvailableDate;
    }

    public void setAvailableDate(String mAvailableDate) {
        this.mAvailableDate = mAvailableDate;
    }

    public String getExpirationTime() {
        return mExpirationTime;
    }

    public void setExpirationTime(String mExpirationTime) {
        this.mExpirationTime = mExpirationTime;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public void setGiftType(int mGiftType) {
        this.mGiftType = mGiftType;
    }

    public int getUseStatus() {
        return mUseStatus;
    }

    public void setUseStatus(int mUseStatus) {
        this.mUseStatus = mUseStatus;
    }

    public int getUseAmount() {
        return mUseAmount;
    }

    public long getValue() {
        return mValue;
    }

    public void setValue(long mValue) {
        this.mValue = mValue;
    }

    /**
     * Missing keys don't throw: optString gives an empty string and optInt gives 0 for an absent
     * or non-numeric value.
     */
    public static VoucherItemBean parse(JSONObject jsonObject) {
        VoucherItemBean bean = new VoucherItemBean();
        bean.setAvailableDate(jsonObject.optString("gift_date"));
        bean.setExpirationTime(jsonObject.optString("expiration_time"));
        bean.setUseStatus(jsonObject.optInt("use_status"));
        bean.setGiftType(jsonObject.optInt("gift_type"));
        // There is no setter for the used amount, so parse assigns the field directly; outside the
        // class it can only be read through getUseAmount.
        bean.mUseAmount = jsonObject.optInt("use_amount");
        bean.setValue(jsonObject.optInt("coupon"));
        return bean;
    }
}
