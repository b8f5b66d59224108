/*
 * Builds a click_window event for the compensation dialog's claim button. It uses a fixed window
 * text, "compensate" as the window type and config id, and content naming the "sure" action.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击：补偿弹窗
 */
class ClickCompensateEventModel : EventModel() {


    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    companion object {
        /**
         * Set from the clock once, when the companion object is first initialized, and shared by
         * all instances of this class.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "click_window"
        window_name = "内容文案：非常抱歉，原會員訂閱已下線，我們將賠償xxx代金券到您的帳戶，以便你能繼續閱讀站內豐富的內容 感謝理解，訂閱會員權益更新後將會重新亮相，敬請期待"
        window_type = "compensate"
        window_config_id = "compensate"
        page_type = "popup_window"
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =ShowRecommendBookEventModel.s_page_arrive_key
        val contentParam = ContentParam("領取代金券", 0, "sure","button")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
