/*
 * Records a click in the reading-task retain dialog. isClose decides what the content JSON holds,
 * while the window and page fields are the same for both buttons.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * 阅读页阅读任务挽留弹框点击
 */
class ReadTimeTaskRetainDialogClick(isClose: Boolean,windowName: String, bookId: String, arrive_key: String) :
    EventModel() {

    var window_name = ""
    var content: String? = ""

    /***
     * 弹窗类型
     */
    val window_type = "reading_task_stay"

    /**
     * 弹窗配置ID
     */
    val window_config_id = "reading_task_stay"

    init {
        eventName = "click_window"
        from_page_type = "reading"
        from_page_key = bookId
        page_type = "popup_window"
        // Reads window_type, which must stay declared above this init block because property
        // initializers and init blocks run in declaration order.
        page_key = window_type
        page_number = "1"
        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = arrive_key
        this.window_name = windowName
        // For example, isClose=false with windowName "W" and bookId "12" gives ContentParam("W",
        // 0, "12", "sure"). isClose=true puts "close" in all three string slots.
        content = ContentParam.toJsonStr(ContentParam(if (isClose) "close" else windowName, 0,
            if (isClose)  "close" else bookId, if (isClose) "close" else "sure" ))
    }
}
