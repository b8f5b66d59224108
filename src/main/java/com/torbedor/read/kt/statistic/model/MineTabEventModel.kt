/*
 * Builds the click_mine_recharge_button event for the recharge button on the mine page. button is
 * fixed to "recharge", and the arrive key is taken from EnterMineEventModel at construction.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

// 充值中心
class MineTabEventModel(buttonStr : String) : EventModel(null) {
    var button: String? = null

    init {
        setEventName("click_mine_recharge_button")

        setPage_type("mine")
        setPage_key("none")
        setPage_number("1")

        button = "recharge"
        setPage("我的")
        setPage_key("none")
        //点击事件时间
        setEvent_time(TimeHelper.now().toString())


        setPage_arrive_key(EnterMineEventModel.s_page_arrive_key);
    }

}
