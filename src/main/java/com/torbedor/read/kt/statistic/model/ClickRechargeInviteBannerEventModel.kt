/*
 * Records a tap on the recharge page's top banner with a close action. isCashType picks
 * "cash_invite_code" over "invite_code" as content's last value, and the page arrive key is the
 * reader page's.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class ClickRechargeInviteBannerEventModel constructor(isCashType: Boolean) : EventModel() {

    var block_id: String? = "top_banner"
    var block_type: String? = "ad"
    var content: String? = null


    init {
        setEventName("click_recharge_content")

        setPage("充值页")
        setPage_type("recharge")
        setPage_key("none")
        setPage_number("1")

        setBlock("Top Banner")

        setEvent_time(TimeProvider.currentTime().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        content = ContentParam.toJsonStr(ContentParam("none", 0, "close", if (isCashType) "cash_invite_code" else "invite_code"))

    }


}
