/*
 * Builds the analytics record for a click on a search-suggestion activity. pageType chooses both
 * the page labels and which model's arrival key is reused, and the shown text fills the block name
 * and the content.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils

import clock.EventClock

class ClickSearchSuggestActEvent(contentStr: String?, actId: String?, pageType: Int) : EventModel() {
    /**
     * The block, position and window fields are fixed vals assigned once in init.
     */
    val block_id: String
    val block_type: String
    val block_number: String
    val position_id: String
    val position_type: String
    val window_name: String
    val window_type: String
    val window_config_id: String
    val content: String

    init {
        block_id = "search"
        block_type = "search"
        block_number = "1"
        position_id = "none"
        position_type = "none"
        window_name = "none"
        window_type = "none"
        window_config_id = "none"
        eventName = "click_search_suggest_activity_content"
        // Only 0 gives the freq labels; any other value, including 1 and 2, gives the search
        // labels.
        page = if (pageType == 0) "书城" else "搜索"
        page_type = if (pageType == 0) "freq" else "search"
        page_key = "none"
        page_number = "1"
        // The orDefault result serves as both the block name and the content text.
        val showTextNonNull = StringUtils.orDefault(contentStr, "none")
        block = showTextNonNull
        event_time = EventClock.now().toString()
        // pageType 1 takes SearchEventModel's key and 2 takes SearchResultEventModel's; 0 or any
        // other value takes EnterBookMallEventModel's, which matches the freq labels only for 0.
        page_arrive_key = when (pageType) {
            1 -> SearchEventModel.s_page_arrive_key
            2 -> SearchResultEventModel.s_page_arrive_key
            else -> EnterBookMallEventModel.s_page_arrive_key
        }
        content = ContentParam.toJsonStr(ContentParam(showTextNonNull, 0, StringUtils.orDefault(actId, "none"), "cash_pull_new"))
    }
}
