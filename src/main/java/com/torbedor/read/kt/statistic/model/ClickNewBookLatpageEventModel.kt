/*
 * Records a button tap on the recommended book's last page and reports itself as a popup window
 * event.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ClickNewBookLatpageEventModel(bookId:String,btn:String) : EventModel() {
    var button:String? = null
    init {
        eventName = "click_book_last_page"
        page_type = "strongly_recommend_book_last_page"
        page = "书尾页"
        page_key = bookId
        button = btn
        event_time = TimeSource.INSTANCE.now().toString()
        // The event uses ShowRecommendBookEventModel's key, not this class's own
        // s_page_arrive_key.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
    }

    companion object {
        /**
         * This key is set once, when the class loads, to the current milliseconds; nothing in this
         * file changes it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()//到达页面的唯一标识
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
