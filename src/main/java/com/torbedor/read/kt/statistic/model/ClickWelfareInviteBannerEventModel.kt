/*
 * Builds the click_welfare_content event for the invite entry in the welfare page's mid banner
 * block, fixed at block_number 2; only the content id and the invite type vary.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickWelfareInviteBannerEventModel(contentId: String, isCashType: Boolean) : EventModel() {


    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null
    var content: String? = null

    init {
        eventName = "click_welfare_content"
        page = "福利页"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block = "Mid Banner"
        block_id = "mid_banner"
        block_type = "ad"
        block_number = "2"
        // isCashType selects content_type cash_invite_code instead of invite_code, and content
        // stays "none".
        content = ContentParam.toJsonStr(
            ContentParam(
                "none", 0, contentId, if (isCashType) "cash_invite_code" else "invite_code"
            )
        )
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
