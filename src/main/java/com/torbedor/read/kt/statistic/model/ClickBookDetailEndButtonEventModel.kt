/*
 * Click event for a button in the bottom block of the book detail page; button, book_id and
 * book_name stay "none" until the caller assigns them.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickBookDetailEndButtonEventModel : EventModel() {
    var button = "none"
    var book_id = "none"
    var book_name = "none"

    init {
        eventName = "click_Bookdetail_End_Button"
        pointId = "641"
        page = "书籍详情页"
        block = "底部"
        page_type = "bookdetail"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key
    }
}
