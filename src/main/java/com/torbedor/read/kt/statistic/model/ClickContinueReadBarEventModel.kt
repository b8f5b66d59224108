/*
 * Builds a click_window event for the continue-reading bar. "continue_read" serves as the page
 * key, window name, window type and config id, and content is built from the book name, book id
 * and clickType.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击继续阅读事件
 */
class ClickContinueReadBarEventModel(bookName: String, bookId: String, clickType: String) : EventModel() {


    var window_name: String? = null
    var requirements_name: String = "#继续阅读#"
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String = "none"

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "continue_read"
        window_name = "continue_read"
        window_type = "continue_read"
        window_config_id = "continue_read"
        from_page_type = "freq"
        event_time =TimeProvider.currentTime().toString()
        // The arrival key comes from WelfareHomeEventModel's companion and is read once, here at
        // construction.
        page_arrive_key =WelfareHomeEventModel.s_page_arrive_key
        val contentParam = ContentParam(bookName, 0, bookId, clickType)
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }


}
