/*
 * Records a click on the mine page's mid buttons. Block, block id and block type share one fixed
 * value, and the arrive key comes from the mine entry event.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ClickMineInviteUserEventModel(contentStr: String) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_mine_content"
        page = "我的"
        block = "midbuttons"
        page_type = "mine"
        page_number = "1"
        block_id = "midbuttons"
        block_type = "midbuttons"
        from_page_type = "mine"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        // The same text fills both text slots of the ContentParam, so the label and the id are
        // always equal.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0 ,contentStr, "button"))
    }
}
