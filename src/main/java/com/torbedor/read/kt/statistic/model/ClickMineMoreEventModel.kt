/*
 * Builds the event for a tap on the mine page's moreVipItem entry. It is timestamped at
 * construction and tied to EnterMineEventModel's current arrive key.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ClickMineMoreEventModel(conStr:String) : EventModel() {
    var block_id:String = ""
    var block_type:String = ""
    var content:String?

    init {
        eventName = "click_mine_more_vip_content"
        page = "我的"
        page_type = "mine"
        block_id = "moreVipItem"
        block_type = "moreVipItem"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        // Unlike the mine item event, the third slot holds the fixed moreVipItem id instead of
        // conStr.
        val cp = ContentParam(conStr,0,"moreVipItem","button")
        content = ContentParam.toJsonStr(cp)
    }
}
