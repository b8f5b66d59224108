/*
 * Records a click on the reader page's activity entrance. The numeric entrance id and book id
 * become strings, and the content name goes into a ContentParam together with "none" and "button".
 * The event also reports itself as a pop window event.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

class ReadpageActivityClickEventModel(
    /**活动入口 id
     */
    blockId: Int,
    /**内容名称
     */
    contentStr: String,
    bookID: Int
) : EventModel() {
    var block_id: String? = null

    var block_type: String? = null

    var content: String? = null

    init {
        eventName = "click_readpage_activity_entrance_content"
        block = "top"
        page_type = "reading"
        page_key = bookID.toString()

        block_id = blockId.toString()

        block_type = "turntable"

        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                "none",
                "button"
            )
        )
    }
    /**
     * Overrides EventModel's answer with true for every instance, whatever arguments were given.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
