/*
 * Describes the start-screen page-arrival event, filling its page fields and timestamp at
 * construction and always reporting itself as a page-show event.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 闪屏页广告
 */
class StartAppAdEventModel : EventModel() {

    companion object {
        /**
         * Shared by every instance and overwritten on each setPageArriveKey call, so it holds the
         * latest arrival key.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_start_screen_page"
        page = "Start Screen"
        page_type = "startscreen"
        page_key = "startscreen"
        block = "none"
        event_time = TimeProvider.now().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key;
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

}
