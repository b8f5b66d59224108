/*
 * Builds the page-show event for the subscribe page with fixed name, page and page number fields.
 */
package com.torbedor.read.kt.statistic.model

class EnterSubscribePage: EventModel() {
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        // Refreshes this class's key but stamps the last-page event's key instead.
        setPage_arrive_key(EnterOldBookLastPageEventModel.s_page_arrive_key)
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_subscribe_page")
        setPage("subscribe")
        setPage_type("subscribe")
        setPage_number("1")
    }

}
