/*
 * Popup event for the compensation notice. It stores the notice text as window_name and links to
 * this class's own companion arrive key.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 内容补偿
 */
class ShowCompensateEventModels : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var window_type: String? = null
    var window_config_id: String? = null
    var window_name: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        window_type = "compensate"
        window_config_id = "compensate"
        window_name = "内容文案：非常抱歉，原會員訂閱已下線，我們將賠償xxx代金券到您的帳戶，以便你能繼續閱讀站內豐富的內容 感謝理解，訂閱會員權益更新後將會重新亮相，敬請期待"
        event_time = TimeSource.now().toString()
        // The companion key is set once at class load, so every instance shares it.
        page_arrive_key= s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }


}
