/*
 * Builds the click_vip_buy_content event for a buy button in the VIP item block; the caller
 * supplies the button text, its id and its position.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickVipBuyEventModel(conStr: String, contenId: String, pos: Int) : EventModel() {

    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null

    init {
        eventName = "click_vip_buy_content"
        page = "VIP"
        page_type ="vip"
        block_id = "vipItem"
        block_type = "vipItem"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // pos is reported one higher, so pos 2 gives content_number "3".
        content = ContentParam.toJsonStr(
            ContentParam(
                conStr,
                pos,
                contenId,
                "button"
            )
        )
    }
}
