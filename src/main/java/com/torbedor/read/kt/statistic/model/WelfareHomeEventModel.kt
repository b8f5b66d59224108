/*
 * Describes the welfare page view event and owns the arrive key that the other welfare events copy
 * into their payloads.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

/**
 * 进入福利首页
 */
class WelfareHomeEventModel: EventModel() {
    companion object {
        /**
         * Holds the time in milliseconds when the companion is first loaded, until
         * setPageArriveKey replaces it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    init {
        eventName = "enter_Welfare_Page"
        page_type = "welfare_v2"
        page_key = "welfare_v2"
        page_number = "1"
        page = "福利页"
        page_key = "none"
        event_time = ServerClock.now().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * Refreshes the shared key and this event's copy together, so welfare events created
     * afterwards carry the same new value.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

}
