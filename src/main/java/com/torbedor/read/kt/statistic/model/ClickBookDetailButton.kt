/*
 * Represents a click on a button of the new book detail page; the constructor fixes the event
 * name, page and book_type, and the companion factory fills in the fields the caller supplies.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickBookDetailButton : EventModel() {
    var book_id = ""
    var book_type = ""
    var book_name = ""
    var button = ""

    init {
        eventName = "click_bookdetail_button"
        page_type = "newbookdetail"
        page = "newbookdetail"
        book_type = "书城书"
        event_time = EventClock.now().toString()
    }

    companion object {
        /**
         * Null arguments become empty strings; book_id is not set here and stays empty.
         */
        fun getClickBookDetailButton(
            page_key: String?,
            bookName: String?,
            button: String?,
            s_page_arrive_key: String?,
        ): ClickBookDetailButton {
            val event = ClickBookDetailButton()
            event.page_key = page_key ?: ""
            event.book_name = bookName ?: ""
            event.button = button ?: ""
            event.page_arrive_key = s_page_arrive_key ?: ""
            return event
        }
    }
}
