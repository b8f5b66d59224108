/*
 * Defines the book-mall page-view event with a fixed name, point id and page type. Its companion
 * arrival key is shared across instances and replaced with the current millisecond time whenever
 * setPageArriveKey runs.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class EnterBookMallEventModel: EventModel() {
    companion object{
        var s_page_arrive_key:String=System.currentTimeMillis().toString()
    }

    init {
        setEventName("enter_Bookmall_Page")
        setPointId("635")
        setPage_type("freq")
        setEvent_time(TimeProvider.now().toString())
    }

    override fun setPageArriveKey() {
        s_page_arrive_key=System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
