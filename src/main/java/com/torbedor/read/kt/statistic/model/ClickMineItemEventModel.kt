/*
 * Builds the analytics event for a tap on an item in the mine page's midbuttons block. It stamps
 * the current time and copies whatever arrive key EnterMineEventModel holds at construction.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ClickMineItemEventModel(contentStr:String) : EventModel() {
    var block_id:String?
    var block_type:String?
    var content:String?

    init {
        eventName = "click_mine_content"
        page = "我的"
        block = "midbuttons"
        page_type = "mine"
        page_number = "1"
        block_id = "midbuttons"
        block_type = "midbuttons"
        from_page_type = "mine"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        // contentStr fills both the first and the third ContentParam slot, and 0 is passed as the
        // number.
        val cp = ContentParam(contentStr,0,contentStr,"button")
        content = ContentParam.toJsonStr(cp)
    }
}
