/*
 * Records a click on the top-right invite entry of the welfare page.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

/**
 * 邀请码点击
 */
class clickInviteFriendsEventModel(
    var isCashType: Boolean
): EventModel() {
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_top_right_content"
        block = "right_top"
        // When isCashType is true, block_id and the content id are both "cash"; when false, they
        // are "right_top" and "invite_friends". block_type stays "right_top" in both cases.
        block_id = if (isCashType) "cash" else "right_top"
        block_type = "right_top"
        page = "福利页"
        page_type = "welfare_v2"
        from_page_type = "welfare_v2"
        event_time = ServerClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam("invite_friends", 0, if (isCashType) "cash" else "invite_friends", "button"))
    }
}
