/*
 * Records the popup_window event for the book suggestion shown after a successful sign-in. Every
 * window field is fixed to "sign_success_suggest_book", and the arrive key comes from the welfare
 * home page.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowSignSuggestBookEventModel() :
    EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        setEventName("popup_window")

        page_type = "popup_window"

        page_key = "sign_success_suggest_book"

        window_name = "sign_success_suggest_book"
        window_type = "sign_success_suggest_book"
        window_config_id="sign_success_suggest_book"

        event_time = "${TimeSource.currentTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
