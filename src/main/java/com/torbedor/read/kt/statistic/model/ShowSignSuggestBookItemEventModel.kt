/*
 * Records one book block inside the sign-in suggestion window as "get_suggest_book_window_block",
 * with page fields that match that window's page key. The caller's text, number and id go into the
 * content JSON with the type "book", and the arrive key is the welfare home page's.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowSignSuggestBookItemEventModel(
    contentStr: String,
    content_number: Int,
    contentId: String,
) : EventModel() {

    var content: String? = ""


    var block_id: String? = null
    var block_type: String? = null

    init {
        setEventName("get_suggest_book_window_block")
        block = "book"

        block_id = "book"
        block_type = "book"

        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"

        event_time = "${TimeSource.currentTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                content_number,
                contentId,
                "book"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
