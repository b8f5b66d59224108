/*
 * Builds the "Mine" page event that reports the VIP status block.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class GetMineVipBuyEventModel(conStr: String, status: String) : EventModel() {
    var block_id = ""
    var block_type = ""
    var content: String? = null

    init {
        eventName = "get_mine_vip_status_content"
        page = "我的"
        page_type = "mine"
        block_id = "vipStatus"
        block_type = "vipStatus"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        // The caller's text and status are packed into a JSON content object of type "vipStatus".
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, status, "vipStatus"))
    }
}
