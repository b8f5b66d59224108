/*
 * Records the reading-task retain dialog being shown. It carries the same page, window and
 * arrive-key fields as the click event, but no content.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * 阅读页阅读任务挽留弹框展示
 */
class ReadTimeTaskRetainDialogShow(windowName: String, bookId: String, arrive_key: String) :
    EventModel() {

    var window_name = ""

    /***
     * 弹窗类型
     */
    val window_type = "reading_task_stay"

    /**
     * 弹窗配置ID
     */
    val window_config_id = "reading_task_stay"

    init {
        eventName = "popup_window"
        from_page_type = "reading"
        from_page_key = bookId
        page_type = "popup_window"
        // Depends on window_type being declared above this block, since initializers run from top
        // to bottom.
        page_key = window_type
        page_number = "1"
        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = arrive_key
        this.window_name = windowName
    }
}
