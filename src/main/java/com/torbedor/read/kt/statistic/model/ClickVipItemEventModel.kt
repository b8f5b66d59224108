/*
 * Builds the click_vip_item_content event for an item in the VIP item block, with content_type
 * vipItem; conStr, contNumber and contenId describe the clicked item.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickVipItemEventModel(conStr: String, contNumber: Int, contenId: String) : EventModel() {

    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null

    init {
        eventName = "click_vip_item_content"
        page = "VIP"
        page_type ="vip"
        block_id = "vipItem"
        block_type = "vipItem"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // contNumber 0 is reported as "1".
        content = ContentParam.toJsonStr(
            ContentParam(
                conStr,
                contNumber,
                contenId,
                "vipItem"
            )
        )
    }
}
