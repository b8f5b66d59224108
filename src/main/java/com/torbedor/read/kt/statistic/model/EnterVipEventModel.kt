/*
 * Builds the event logged when the VIP page is entered and marks it as a page-show event. Each new
 * instance copies the arrive key held in the companion, and setPageArriveKey stamps a fresh
 * millisecond key into both the companion and the instance.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 * @Description vip 页面进入的事件
 **/
class EnterVipEventModel(
    positionInt: Int,
    var fromPage: String = FROM_OTHER
) : EventModel() {

    val block_id = "none"
    val block_type = "none"
    val block_number = "1"

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        eventName = "enter_vip_page"
        page = "VIP"
        page_type = "vip"
        page_key = "none"
        // The position argument is kept only as text, so 3 becomes "3".
        page_number = positionInt.toString()
        block = "none"
        // Copied once at construction, so assigning fromPage later leaves from_page unchanged.
        from_page = fromPage
        event_time = EventClock.now().toString()
        page_arrive_key = s_page_arrive_key
    }

    companion object {

        // 书架
        const val FROM_BOOK_SHELF = "bookshelf"

        // 阅读
        const val FROM_READING = "reading"

        const val FROM_TAB = "tab"

        // 书城
        const val FROM_BOOK_STORE = "freq"

        // 我的
        const val FROM_MINE = "mine"

        // 其它
        const val FROM_OTHER = "other"

        /**
         * Set when the companion is first loaded, so instances built before any setPageArriveKey
         * call share that load-time key.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
