/*
 * Records a click on the buy-VIP item of the mine page. It uses a fixed block id and type and
 * takes its arrive key from the mine entry event. The content JSON is built from the label text
 * and the given id as a button.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ClickMineBuyEventModel(conStr: String, contendId: String) : EventModel() {
    var block_id = ""
    var block_type = ""
    var content: String?

    init {
        eventName = "click_mine_buy_vip_content"
        page = "我的"
        page_type = "mine"
        block_id = "buyVipItem"
        block_type = "buyVipItem"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, contendId, "button"))
    }
}
