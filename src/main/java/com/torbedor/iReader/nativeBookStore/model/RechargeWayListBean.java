package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * The pay ways of the recharge page, as the "body" of the charge page response ("recharge_list").
 * Field names are the JSON keys, so Gson fills them directly.
 */
@Keep
public class RechargeWayListBean {

    /**
     * 充值方式列表
     */
    public ArrayList<RechargeWay> recharge_list;

    public ArrayList<RechargeWay> getRechargeList() {
        return recharge_list;
    }

    /**
     * 充值方式
     */
    @Keep
    public static class RechargeWay {
        /**
         * 充值方式 ID，区分充值
         */
        public int id;
        /**
         * 充值方式文案
         */
        public String name;
        /**
         * 热门，推荐标签: 1 显示
         */
        public int is_hot;
        public String jump_url;
    }
}
