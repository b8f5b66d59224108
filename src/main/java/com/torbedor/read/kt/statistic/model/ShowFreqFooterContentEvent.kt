/*
 * Records a footer-content display on the freq page. The block fields are plain constants, while
 * init sets the shared EventModel fields, stamps the time and reuses the book mall arrival key.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtil
import timeutil.TimeUtil

class ShowFreqFooterContentEvent(showText:String?,actId:String?):EventModel() {
    val block_id = "none"
    val block_type = "bottom"
    val block_number = "bottom"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String

    init {
        eventName = "get_freq_footer_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        // The same normalized text feeds both block and the first field of content, so the two
        // always match.
        val showTextNonNull = StringUtil.defaultIfEmpty(showText, "none")
        block = showTextNonNull
        event_time = TimeUtil.currentTime().toString()

        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key

        content = ContentParam.toJsonStr(ContentParam(showTextNonNull,0,StringUtil.defaultIfEmpty(actId, "none"),"cash_pull_new"))

    }
}
