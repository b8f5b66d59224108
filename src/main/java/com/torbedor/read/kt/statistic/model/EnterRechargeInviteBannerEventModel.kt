/*
 * Builds a content event for the recharge page's top banner, filling block fields and a JSON
 * content string whose type depends on isCashType.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterRechargeInviteBannerEventModel(isCashType: Boolean): EventModel() {
    /**
     * 区域ID
     */
    var block_id:String? = null    //  top_banner
    /**
     * 区域类型
     */
    var block_type:String? = null  //  ad
    var content:String? = null

    init {
        setEventName("get_recharge_content")
        setPage("充值页")
        setPage_type("recharge")
        setPage_key("none")
        setPage_number("1")
        setBlock("Top Banner")
        block_id = "top_banner"
        block_type = "ad"
        setEvent_time(EventClock.now().toString())

        // Reuses the recharge event's key as last set, tying this banner to that page event.
        setPage_arrive_key(EnterRechargeEventModel.s_page_arrive_key)

        content = ContentParam.toJsonStr(ContentParam(
            "none",
            0,
            if (isCashType) "cash_invite_code" else "invite_code",
            "banner"
        ))
    }

}
