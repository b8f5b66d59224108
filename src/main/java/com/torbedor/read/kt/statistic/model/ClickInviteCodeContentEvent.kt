/*
 * Records a click on the invite-code page, where the cash flag chooses page_type. The given block
 * id doubles as block type, and the content text fills both text slots of a button ContentParam.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 页面埋点
 */
class ClickInviteCodeContentEvent(blockId: String, contentStr: String, isCashType: Boolean) :
    EventModel() {
    var block_id: String?
    var block_type: String?
    var content: String?
    var isCashType = false


    init {
        this.isCashType = isCashType
        eventName = "click_invite_code_content"
        page = "邀请码"
        // For example, isCashType true gives "cash_invite_code", and false gives "invite_code".
        page_type = if (this.isCashType) "cash_invite_code" else "invite_code"
        page_key = "none"
        page_number = "1"


        block = "invite_code"
        block_id = blockId
        block_type = blockId
        event_time = TimeUtil.currentTime().toString()
        // Links the click to the arrive key of the current invite-code page visit.
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))

    }
}
