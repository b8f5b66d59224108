/*
 * Welfare-page top-right content event, stamped with the time when built and tied to the welfare
 * home page's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class showInviteFriendsEventModel(var isCashType:Boolean) : EventModel() {
    var content : String? = ""
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_top_right_content"
        block = "right_top"
        // block_id is "cash" for the cash type and "right_top" otherwise, while block_type stays
        // "right_top" in both cases.
        block_id = if(isCashType)  "cash"  else  "right_top"
        block_type = "right_top"
        page = "福利页"
        page_type = "welfare_v2"
        from_page_type = "welfare_v2"

        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

}
