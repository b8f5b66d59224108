/*
 * Builds the click_mine_content event for tapping the earn-coins entry among the mine page's
 * middle buttons. Both block fields are midbuttons, the from-page type is mine with key "none",
 * and content names the earn_rewards button with enter_welfare.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

//【触发场景】：通过个人中心领金币功能入口，领金币功能入口
//【功能说明】：统计 领金币功能入口 「领金币」
class MineEnterWelfareHomeEventModel : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        setEventName("click_mine_content")
        setPage_number("1")
        setPage_type("mine")
        setPage("我的")
        block_id = "midbuttons"
        block_type = "midbuttons"


        setFrom_page_type("mine")
        //点击事件时间
        setEvent_time(TimeHelper.now().toString())


        // Read from EnterMineEventModel when the object is constructed.
        setPage_arrive_key(EnterMineEventModel.s_page_arrive_key);
        setFrom_page_key("none")
        content = ContentParam.toJsonStr(
            ContentParam(
                "earn_rewards",
                0,
                "enter_welfare",
                "button",
            )
        )
    }
}
