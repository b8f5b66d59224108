package com.torbedor.iReader.nativeBookStore.model;

/**
 * 书城弹窗广告：图片、跳转链接与投放时间段（"img_url"、"jump_url"、"start_time"、"end_time"）
 */
public class StorePopADBean {

    private String mImgUrl;
    private String mJumpUrl;
    private String mStartTime;
    private String mEndTime;

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }
}
