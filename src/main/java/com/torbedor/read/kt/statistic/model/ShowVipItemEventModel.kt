/*
 * Builds an exposure event for one VIP item. The caller's string, number and id are packed into
 * content with the type "vipItem".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowVipItemEventModel(conStr: String, contNumber: Int, contenId: String) : EventModel() {

    var content: String? = null
    var block_id: String = ""
    var block_type: String = ""

    init {
        eventName = "get_vip_item_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipItem"
        block_type = "vipItem"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // contNumber is passed through unchanged, so the caller decides whether it counts from 0
        // or from 1.
        content = ContentParam.toJsonStr(ContentParam(conStr, contNumber, contenId, "vipItem"))
    }
}
