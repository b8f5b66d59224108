/*
 * Page-show event for the bookshelf bottom banner block. It marks bookshelf_v2 as the source page
 * and adds no content payload.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowBottomBannerEventModel : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "get_bookshelf_v2_bottom_banner_block"
        page = "书架"
        block = "bottom"
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        page_type = "bookshelf"
        page_number="1"
        from_page_type="bookshelf_v2"
        event_time = TimeSource.now().toString()
        // Links the event to the bookshelf visit through EnterBookShelfEventModel's shared key.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

}
