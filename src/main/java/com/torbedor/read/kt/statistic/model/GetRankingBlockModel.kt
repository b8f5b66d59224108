/*
 * Sets the fixed fields of the ranking block exposure event.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 排行块曝光埋点
 * */
class GetRankingBlockModel : EventModel() {
    /**
     * The block fields start empty and are assigned by whoever creates the event.
     */
    var block_id = ""
    var block_type = ""
    var is_page_show_event = "1"

    init {
        eventName = "get_ranking_block"
        page_type = "ranking"
        position = "none"
        page_arrive_key = EnterRankingModel.s_page_arrive_key
    }
}
