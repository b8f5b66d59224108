/*
 * Builds the exposure event for a new-user block on the freq page, using fixed page fields, the
 * current time and the reading page's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 新人首页区域曝光事件
 */
class FreqNewUserShowEventModel(blockName: String, blockId: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "get_freq_block"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        block_id = blockId
        // Unlike the click event, the block name is stored without a "newUserSection-" prefix.
        block = blockName
        block_type = "newUserSection"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
