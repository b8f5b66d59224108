/*
 * Builds a page-show event for the invite code page; isCashType picks the cash or plain page type.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterInviteCodeEvent(var isCashType: Boolean) : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_invite_code_page")
        setPage("邀请码")
        setPage_type(if(isCashType)"cash_invite_code" else "invite_code")
        setPage_key("none")
        setEvent_time(EventClock.now().toString())

        // Stamps the shared companion key as it stands; only setPageArriveKey replaces it with a
        // fresh timestamp.
        setPage_arrive_key(s_page_arrive_key)
    }

}
