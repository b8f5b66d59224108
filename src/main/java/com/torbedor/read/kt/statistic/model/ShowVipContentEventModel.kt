/*
 * Builds an exposure event for the VIP status block. Its content combines the given string and
 * status, and its arrive key comes from EnterVipEventModel.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowVipContentEventModel(conStr: String, status: String) : EventModel() {

    var content: String? = null
    var block_id: String = ""
    var block_type: String = ""

    init {
        eventName = "get_vip_status_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipStatus"
        block_type = "vipStatus"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // The content number is fixed at 0, and status goes in the third argument slot with the
        // type "vipStatus".
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, status, "vipStatus"))
    }
}
