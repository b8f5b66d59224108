/*
 * Store item that wraps one VipInfo, which holds a level, remaining days, an expiry string, a
 * renew flag and a renew time. Values are set through setters and read back unchanged.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StoreVipItem extends BaseStoreItemBean {
    private VipInfo mVipInfo;

    public VipInfo getVipInfo() {
        return mVipInfo;
    }

    public void setVipInfo(VipInfo mVipInfo) {
        this.mVipInfo = mVipInfo;
    }

    /**
     * Plain holder with no parsing or date logic: expiry and renew time stay strings, so any
     * comparison is up to the caller.
     */
    public static class VipInfo {

        private int mLevel;
        /**
         * An int count kept separate from mExpireAt, so the two are not checked against each
         * other.
         */
        private int mRemaningDays;
        private String mExpireAt;
        private boolean mIsRenewEnable;
        private String mRenewTime;

        public boolean isRenewEnable() {
            return mIsRenewEnable;
        }

        public void setIsRenewEnable(boolean isRenewEnable) {
            mIsRenewEnable = isRenewEnable;
        }

        public String getRenewTime() {
            return mRenewTime;
        }

        public void setRenewTime(String renewTime) {
            mRenewTime = renewTime;
        }

        public int getRemaningDays() {
            return mRemaningDays;
        }

        public void setRemaningDays(int remaningDays) {
            mRemaningDays = remaningDays;
        }

        public int getLevel() {
            return mLevel;
        }

        public void setLevel(int level) {
            mLevel = level;
        }

        public String getExpireAt() {
            return mExpireAt;
        }

        public void setExpireAt(String expireAt) {
            mExpireAt = expireAt;
        }

    }
}
