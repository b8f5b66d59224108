/*
 * Builds the page-show event for the ranking page, with block fields defaulting to empty strings
 * and is_page_show_event to "1".
 */
package com.torbedor.read.kt.statistic.model

class EnterRankingModel: EventModel(){
    /**
     * Stores a fresh timestamp key in the companion and stamps this event with it.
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

    /**
     * 区域ID
     */
    var block_id:String = ""
    /**
     * 区域类型
     */
    var block_type:String = ""

    var is_page_show_event:String = "1"

    init {
        setEventName("enter_ranking_page")
        setPage_type("ranking")
        setPosition("none")
        is_page_show_event = "1"
    }
}
