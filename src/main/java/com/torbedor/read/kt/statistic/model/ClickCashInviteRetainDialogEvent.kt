/*
 * Builds a click_window event for the cash invite retain dialog opened from the reader. The book
 * id becomes page_key and the activity id becomes the content id.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 现金活动通用能力_推新人弹窗点击行为
 */
class ClickCashInviteRetainDialogEvent(bookId:String, contentStr: String, actId: String) : EventModel() {

    var window_name: String = ""
    val window_type: String = "stay_window_activity_cash_pull_new"
    val window_config_id: String = "stay_window_activity_cash_pull_new"
    var content: String? = ""

    init {
        eventName = "click_window"
        from_page_type = "reading"
        page_type = "popup_window"
        page_key = bookId
        page_number = "1"
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterReadPage.s_page_arrive_key
        window_name = "送你x现金"
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, actId,"cash_pull_new"))

    }

    /**
     * Answers true to EventModel's pop-window check, in line with the popup_window page type set
     * in init.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
