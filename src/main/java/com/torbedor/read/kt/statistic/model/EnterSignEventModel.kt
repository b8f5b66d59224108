/*
 * Builds the page-show event for the sign page with fixed page fields and the current time.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterSignEventModel : EventModel() {
    override fun setPageArriveKey() {
        // Replaces the companion key shared by every instance, then stamps this event.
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
        setEventName("enter_sign_page")
        setPage("签到页")
        setPage_type("sign")
        setPage_key("none")
        setEvent_time(EventClock.now().toString())
    }
}
