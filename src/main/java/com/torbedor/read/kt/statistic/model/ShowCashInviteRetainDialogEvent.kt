/*
 * Popup event for the cash invite retain dialog raised from the reading page. The book id becomes
 * page_key, and the title and activity id go into content with type "cash_pull_new".
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 退出阅读器弹窗
 */
class ShowCashInviteRetainDialogEvent(
    bookId: String,
    title: String,
    actId:String,
) : EventModel() {
    var window_name = ""
    /**
     * Window type and config id are fixed vals, so callers cannot change them.
     */
    val window_type = "stay_window_activity_cash_pull_new"
    val window_config_id = "stay_window_activity_cash_pull_new"
    var content = ""

    init {
        eventName = "popup_window"
        from_page_type = "reading"
        page_type = "popup_window"
        page_key = bookId
        page_number="1"
        event_time = TimeSource.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        window_name = "送你x现金"
        content = ContentParam.toJsonStr(ContentParam(title, 0, actId, "cash_pull_new"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
