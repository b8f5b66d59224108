/*
 * Records a click on the freq page footer, with block, position and window fields fixed as
 * constants. The content text becomes both the block name and the first ContentParam field. It is
 * passed through showTextNonNull with "none" as the fallback. actId, defaulted the same way, fills
 * the third ContentParam argument.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils
import timeutil.TimeUtil

class ClickFreqFooterContentEvent(contentStr: String?, actId: String?) : EventModel() {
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
        eventName = "click_freq_footer_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        // Computed once so that block and content always carry the same text.
        val contentNew = StringUtils.showTextNonNull(contentStr, "none")
        block = contentNew
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentNew, 0, StringUtils.showTextNonNull(actId, "none" ), "cash_pull_new"))
    }
}
