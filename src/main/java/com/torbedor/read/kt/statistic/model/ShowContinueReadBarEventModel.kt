/*
 * Builds the record logged when the continue-reading bar pops up. Init fills fixed popup fields,
 * stamps the current time, reuses the book mall arrival key and packs the book name and id into
 * content.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowContinueReadBarEventModel(bookName:String,bookId:String): EventModel() {

    var content = "none"
    var requirements_name = "#继续阅读#"
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null


    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "continue_read"
        window_name = "continue_read"
        window_type = "continue_read"
        window_config_id = "continue_read"//固定参数
        from_page_type = "freq"
        event_time = TimeUtil.currentTime().toString()

        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key

        // Replaces the "none" default set above. The position is always 0 here.
        content = ContentParam.toJsonStr(ContentParam(bookName,0,bookId,"continue_read"))
    }





    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
