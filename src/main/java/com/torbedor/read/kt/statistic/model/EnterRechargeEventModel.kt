/*
 * Builds the page-show event for the recharge page, whose companion key the invite banner event
 * also reads.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterRechargeEventModel: EventModel() {
    /**
     * Run before building the banner event so both share one key.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_Recharge_Page")
        setPointId("637")
        setPage("充值页")
        setPage_type("recharge")
        setEvent_time(EventClock.now().toString())
    }
}
