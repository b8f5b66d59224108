package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.SignTotal;

/**
 * 新用户签到: the store row (style "signIn") that shows the user's signTotal.
 */
public class NewUserSignBean extends BaseStoreItemBean {

    public SignTotal signTotal;

    /**
     * Builds the row for the given signTotal at the given data position. The rank fields take the
     * style, so the row is tracked as a "signIn" block.
     */
    public static NewUserSignBean build(SignTotal signTotal, int dataPosition) {
        NewUserSignBean bean = new NewUserSignBean();
        bean.signTotal = signTotal;
        bean.mStyle = "signIn";
        bean.mRankID = "signIn";
        bean.mRankName = "signIn";
        bean.mRankStyle = "signIn";
        bean.mRankType = "signIn";
        bean.mDataPosition = dataPosition;
        return bean;
    }
}
