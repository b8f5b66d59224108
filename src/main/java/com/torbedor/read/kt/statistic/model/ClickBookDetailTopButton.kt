package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 * Click event for the top button of the book detail page, preset to "bulkCharge"; the companion
 * factory fills in page_key, book id and book name.
 */
class ClickBookDetailTopButton : EventModel() {
    var book_id = ""
    var book_name = ""
    var button = ""

    init {
        eventName = "click_bookdetail_top_button"
        button = "bulkCharge"
        page_type = "bookdetail"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key
    }

    companion object {
        /**
         * Null arguments are stored as empty strings, and button keeps its preset value.
         */
        fun getClickBookDetailTopButton(
            page_key: String?,
            bookId: String?,
            bookName: String?,
        ): ClickBookDetailTopButton {
            val button = ClickBookDetailTopButton()
            button.page_key = page_key ?: ""
            button.book_id = bookId ?: ""
            button.book_name = bookName ?: ""
            return button
        }
    }
}
