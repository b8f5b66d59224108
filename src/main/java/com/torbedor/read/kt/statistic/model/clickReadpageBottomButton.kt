/*
 * Click event for a reading-page bottom button that carries the book, chapter and button, with
 * page number fixed.
 */
package com.torbedor.read.kt.statistic.model

class clickReadpageBottomButton(val book_type: String, val book_name: String, val chapter: String, val cid: String,
                                val button: String) : EventModel() {

    init {
        eventName = "click_readpage_bottom_button"
        page_number = "1"
    }
}
