/*
 * Records the invite code block exposure, and page_type depends on isCashType. For example, true
 * gives "cash_invite_code".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *    desc   :邀请码区块
 */
class ShowInviteCodeBlockEvent(blockId:String,var isCashType:Boolean): EventModel() {
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_invite_code_block"
        page="邀请码"
        page_type=if (isCashType) "cash_invite_code" else "invite_code"
        page_key="none"
        page_number = "1"
        block = "invite_code"
        // The same block id fills both block_id and block_type.
        block_id= blockId
        block_type= blockId
        event_time = TimeUtil.currentTime().toString()

        // Copies the invite code page's arrival key as it stands when this event is built.
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
    }
}
