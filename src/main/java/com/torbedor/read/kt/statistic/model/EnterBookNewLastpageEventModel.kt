/*
 * Builds the book last-page event keyed by the book id. It reports as a popup event and borrows
 * the recommendation event's current arrival key rather than its own companion key.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class EnterBookNewLastpageEventModel(bookId: String) : EventModel() {
    companion object{
        var s_page_arrive_key:String=System.currentTimeMillis().toString()
    }

    init {
        setEventName("enter_book_last_page")
        setPage_type("strongly_recommend_book_last_page")
        setPage("书尾页")
        setPage_key(bookId)
        setEvent_time(TimeProvider.now().toString())
        setPage_arrive_key(ShowRecommendBookEventModel.s_page_arrive_key)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
