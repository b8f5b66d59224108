/*
 * Records the cash-activity hint shown among search suggestions as
 * "get_search_suggest_activity_content". The block, position and window values are fixed, while
 * the page, arrive key and content follow the pageType code the caller passes.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils
import time.TimeSource

/**
 * 统计搜索推荐的现金活动提示
 */
class ShowSearchSuggestActEvent : EventModel {

    val block_id = "search"
    val block_type = "search"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String


    companion object {
        /**
         * The pageType codes are 0 for the book mall page, 1 for the default search page and 2 for
         * the search result page.
         */
        const val page_freq = 0
        const val page_search_default = 1
        const val page_search_result = 2
    }

    constructor(searchWord: String?, actId: String?, pageType: Int) : super() {
        setEventName("get_search_suggest_activity_content")
        // Only page_freq (0) gives "书城" and "freq". Both search codes share "search", so pageType
        // 2 gives page_type "search".
        page = if (pageType == 0) "书城" else "搜索"
        page_type = if (pageType == 0) "freq" else "search"
        page_key = "none"
        page_number = "1"
        // The search word, defaulted to "none" through StringUtils.orDefault, is used both as the
        // block and as the content string.
        val showTextNonNull = StringUtils.orDefault(searchWord, "none")
        block = showTextNonNull
        event_time = "${TimeSource.currentTime()}"
        // Any value other than 1 or 2, including 0, falls through to the book mall's arrive key.
        page_arrive_key = when (pageType) {
            page_search_default -> {
                SearchEventModel.s_page_arrive_key
            }
            page_search_result -> {
                SearchResultEventModel.s_page_arrive_key
            }
            else -> {
                EnterBookMallEventModel.s_page_arrive_key
            }
        }
        content = ContentParam.toJsonStr(
            ContentParam(
                showTextNonNull,
                0,
                StringUtils.orDefault(
                    actId, "none"
                ),
                "cash_pull_new"
            )
        )
    }
}
