/*
 * Builds a ranking-page click event: init sets defaults, then the companion factory overwrites
 * page, block_type and the other fields with the caller's values. Use the factory, since only it
 * fills in the time, the arrive key and the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class clickRankingContent : EventModel() {

    var block_type: String = ""
    var block_id: String = ""
    var content: String? = ""

    init {
        eventName = "click_ranking_content"
        page_type = "ranking"
        page = "排行榜"
        block_type = "ranking"
        position = "none"
    }

    companion object {
        fun getClickRankingContent(pageParam: String, pageKey: String, pageNumber: Int, blockParam: String,
                                   blockId: String, blockType: String, contentParam: ContentParam, fromPageParam: FromPageParam? = null): EventModel {
            val event = clickRankingContent()
            event.page = pageParam
            event.page_key = pageKey
            // The page number is sent one higher as text, so pageNumber 0 becomes "1".
            event.page_number = (pageNumber + 1).toString()
            event.block_id = blockId
            event.block = blockParam
            event.block_type = blockType
            event.event_time = TimeProvider.currentTime().toString()
            event.page_arrive_key = EnterRankingModel.s_page_arrive_key
            event.content = ContentParam.toJsonStr(contentParam)
            // Source-page fields are set only when fromPageParam is given, and any null member
            // becomes empty text.
            fromPageParam?.let { it ->
                event.from_page = it.fromPage ?: ""
                event.from_page_type = it.fromPageType ?: ""
                event.from_page_key = it.fromPageKey ?: ""
            }
            return event
        }
    }
}
